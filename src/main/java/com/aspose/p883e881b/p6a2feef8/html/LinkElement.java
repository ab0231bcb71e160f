/*
 * Exposes a link element whose properties are plain attributes, with getHref as the one reader
 * that reshapes the value. Boolean properties depend only on whether the attribute is present. The
 * visitor receives no callback for a link, and its children are not visited.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class LinkElement extends StyleNode {
	public LinkElement(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	public final boolean isDisabled() {
		// Presence alone decides the result; the attribute's value is never read.
		return hasAttribute("disabled");
	}

	public final void setDisabled(boolean value) {
		setBooleanAttribute("disabled", value);
	}

	public final String getCharset() {
		return getAttribute("charset", StringHelper.Empty);
	}
	public final void setCharset(String value) {
		setAttribute("charset", value);
	}

	// Returns the link with escaped ampersands turned back into plain ones.
	public final String getHref() {
		String href = getAttribute("href", StringHelper.Empty);
		// For example, "p?a=1&amp;b=2" is returned as "p?a=1&b=2"; the stored attribute is left
		// unchanged.
		if (href != null && StringHelper.indexOf(href, "&amp;") != -1)
			href = StringHelper.replace(href, "&amp;", "&");
		// Replacement is a single pass, so a doubly escaped "a&amp;amp;b" comes back as "a&amp;b",
		// not "a&b".
		return href;
	}

	/**
	 * Stored as given. A value set with "&amp;" therefore comes back from getHref with a plain
	 * "&".
	 */
	public final void setHref(String value) {
		setAttribute("href", value);
	}

	public final String getHreflang() {
		return getAttribute("hreflang", StringHelper.Empty);
	}
	public final void setHreflang(String value) {
		setAttribute("hreflang", value);
	}

	public final String getMedia() {
		return getAttribute("media", StringHelper.Empty);
	}
	public final void setMedia(String value) {
		setAttribute("media", value);
	}

	public final String getRel() {
		return getAttribute("rel", StringHelper.Empty);
	}
	public final void setRel(String value) {
		setAttribute("rel", value);
	}

	public final String getRev() {
		return getAttribute("rev", StringHelper.Empty);
	}
	public final void setRev(String value) {
		setAttribute("rev", value);
	}

	public final String getTarget() {
		return getAttribute("target", StringHelper.Empty);
	}
	public final void setTarget(String value) {
		setAttribute("target", value);
	}

	public final String getType() {
		return getAttribute("type", StringHelper.Empty);
	}
	public final void setType(String value) {
		setAttribute("type", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
	}
}
