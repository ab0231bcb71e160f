/*
 * Holds fixed element name lists for HTML tree construction as public string arrays, compared as
 * plain strings. The entries carry no namespace, and MathML and SVG names sit beside the HTML
 * ones.
 */
package com.aspose.html.dom.markup.constants;

/**
 * Element name tables of the HTML tree construction: scopes, implied end tags, special elements.
 */
public final class DocumentContext {
	/**
	 * Only static tables here, so no instances.
	 */
	private DocumentContext() {
	}

	/**
	 * The MathML names mi, mo, mn, ms, mtext and annotation-xml and the SVG names foreignObject
	 * and desc sit among the HTML names; foreignObject keeps its capital O.
	 */
	public static final String[] DEFAULT_SCOPE = { "applet", "caption", "html", "marquee", "object", "table", "td",
			"template", "th", "mi", "mo", "mn", "ms", "mtext", "annotation-xml", "foreignObject", "desc" };

	/**
	 * Arrays are mutable, so writing to an entry changes it for every user of the table.
	 */
	public static final String[] LIST_SCOPE = { "ol", "ul" };

	public static final String[] BUTTON_SCOPE = { "button" };

	public static final String[] TABLE_SCOPE = { "html", "table", "template" };

	public static final String[] IMPLIED_END_TAGS = { "dd", "dt", "li", "optgroup", "option", "p", "rb", "rp", "rt",
			"rtc" };

	public static final String[] FOSTER_PARENT_TARGETS = { "table", "tbody", "tfoot", "thead", "tr" };

	/**
	 * The last seven names repeat the MathML and SVG entries of DEFAULT_SCOPE.
	 */
	public static final String[] SPECIAL = { "address", "applet", "area", "article", "aside", "base", "basefont",
			"bgsound", "blockquote", "body", "br", "button", "caption", "center", "col", "colgroup", "dd", "details",
			"dir", "div", "dl", "dt", "embed", "fieldset", "figcaption", "figure", "footer", "form", "frame",
			"frameset", "h1", "h2", "h3", "h4", "h5", "h6", "head", "header", "hgroup", "hr", "html", "iframe", "img",
			"input", "keygen", "li", "link", "listing", "main", "marquee", "menu", "meta", "nav", "noembed",
			"noframes", "noscript", "object", "ol", "p", "param", "plaintext", "pre", "script", "search", "section",
			"select", "source", "style", "summary", "table", "tbody", "td", "template", "textarea", "tfoot", "th",
			"thead", "title", "tr", "track", "ul", "wbr", "xmp", "mi", "mo", "mn", "ms", "mtext", "annotation-xml",
			"foreignObject", "desc" };
}
