/*
 * Implements HTML tree construction as a set of singleton modes, each an anonymous subclass whose
 * process method takes one token and a DomBuilder. The builder holds all the state the modes
 * share: the open element stack, the active formatting list and its markers, the template-mode
 * stack, the head and form pointers, the frameset-ok flag, foster parenting and the document mode.
 * A mode passes a token on in one of two ways. Calling another mode's process applies that mode's
 * rules while the builder's mode stays as it is. Calling tb.transition and then tb.processToken
 * switches the mode and reprocesses the token. A false return marks a token that was dropped.
 */
package com.aspose.html.dom.markup.builder;

import com.aspose.html.dom.markup.builder.states.TokeniserState;
import com.aspose.html.util.StringArrays;
import com.aspose.xml.dom.DocumentType;
import com.aspose.xml.dom.Element;

import java.util.Locale;

/**
 * The insertion modes of HTML tree construction. Each mode takes a token and changes the tree,
 * the stack of open elements and the builder's mode; a token a mode hands on is processed again
 * in the mode it switched to.
 */
public abstract class InsertionMode {
	/**
	 * Namespace URIs that isHtml, isIntegrationPoint and the foreign-content rules compare against
	 * Element.getNamespaceUri; XHTML is also the namespace every insertHtml call passes.
	 */
	static final String XHTML = "http://www.w3.org/1999/xhtml";
	static final String SVG = "http://www.w3.org/2000/svg";
	static final String MATHML = "http://www.w3.org/1998/Math/MathML";

	/**
	 * Head elements that take no content: IN_HEAD inserts each one and pops it at once.
	 */
	private static final String[] HEAD_VOIDS = { "base", "basefont", "bgsound", "link", "meta" };
	/**
	 * Start tags that IN_BODY and IN_TEMPLATE hand to IN_HEAD, and that AFTER_HEAD processes
	 * inside the reopened head.
	 */
	private static final String[] HEAD_CONTENT = { "base", "basefont", "bgsound", "link", "meta", "noframes",
			"script", "style", "template", "title" };
	/**
	 * End tags that BEFORE_HTML and BEFORE_HEAD do not drop: they fall through to the implied html
	 * or head element and are then reprocessed.
	 */
	private static final String[] BEFORE_END_TAGS = { "head", "body", "html", "br" };
	private static final String[] BLOCKS = { "address", "article", "aside", "blockquote", "center", "details",
			"dialog", "dir", "div", "dl", "fieldset", "figcaption", "figure", "footer", "header", "hgroup", "main",
			"menu", "nav", "ol", "p", "search", "section", "summary", "ul" };
	/**
	 * Also holds button, listing and pre, whose start tags have their own IN_BODY branches; every
	 * name here closes through closeElement once it is in scope.
	 */
	private static final String[] BLOCK_ENDS = { "address", "article", "aside", "blockquote", "button", "center",
			"details", "dialog", "dir", "div", "dl", "fieldset", "figcaption", "figure", "footer", "header",
			"hgroup", "listing", "main", "menu", "nav", "ol", "pre", "search", "section", "summary", "ul" };
	private static final String[] HEADINGS = { "h1", "h2", "h3", "h4", "h5", "h6" };
	/**
	 * FORMATTING_ENDS adds a and nobr, whose start tags have their own branches; every one of
	 * these end tags goes to the adoption agency.
	 */
	private static final String[] FORMATTING = { "b", "big", "code", "em", "font", "i", "s", "small", "strike",
			"strong", "tt", "u" };
	private static final String[] FORMATTING_ENDS = { "a", "b", "big", "code", "em", "font", "i", "nobr", "s",
			"small", "strike", "strong", "tt", "u" };
	private static final String[] MARKER_ELEMENTS = { "applet", "marquee", "object" };
	/**
	 * VOIDS reconstruct formatting and clear frameset-ok before they are inserted; MEDIA_VOIDS do
	 * neither.
	 */
	private static final String[] VOIDS = { "area", "br", "embed", "img", "keygen", "wbr" };
	private static final String[] MEDIA_VOIDS = { "param", "source", "track" };
	/**
	 * Start tags that IN_BODY drops. frame and head are listed too, so a stray head start tag in
	 * the body is ignored like a table part.
	 */
	private static final String[] TABLE_PARTS = { "caption", "col", "colgroup", "frame", "head", "tbody", "td",
			"tfoot", "th", "thead", "tr" };
	/**
	 * Characters count as table text only while the current element has one of these names.
	 */
	private static final String[] TABLE_CONTEXT = { "table", "tbody", "template", "tfoot", "thead", "tr" };
	private static final String[] TABLE_IGNORED_ENDS = { "body", "caption", "col", "colgroup", "html", "tbody",
			"td", "tfoot", "th", "thead", "tr" };
	private static final String[] SECTIONS = { "tbody", "tfoot", "thead" };
	private static final String[] CAPTION_CLOSERS = { "caption", "col", "colgroup", "tbody", "td", "tfoot", "th",
			"thead", "tr" };
	private static final String[] CELLS = { "td", "th" };
	private static final String[] SELECT_IN_TABLE = { "caption", "table", "tbody", "tfoot", "thead", "tr", "td",
			"th" };
	/**
	 * Start tags that end foreign content: the foreign elements are popped and the tag is then
	 * processed as HTML.
	 */
	private static final String[] FOREIGN_BREAKOUT = { "b", "big", "blockquote", "body", "br", "center", "code",
			"dd", "div", "dl", "dt", "em", "embed", "h1", "h2", "h3", "h4", "h5", "h6", "head", "hr", "i", "img",
			"li", "listing", "menu", "meta", "nobr", "ol", "p", "pre", "ruby", "s", "small", "span", "strong",
			"strike", "sub", "sup", "table", "tt", "u", "ul", "var" };
	private static final String[] MATHML_TEXT_POINTS = { "mi", "mo", "mn", "ms", "mtext" };
	private static final String[] SVG_HTML_POINTS = { "foreignObject", "desc", "title" };
	/**
	 * These are compared with a lower-cased public id, which is why they are all lower case. Each
	 * one is a prefix, so any suffix after it still matches.
	 */
	private static final String[] QUIRKS_PUBLIC_PREFIXES = { "+//silmaril//dtd html pro v0r11 19970101//",
			"-//as//dtd html 3.0 aswedit + extensions//", "-//advasoft ltd//dtd html 3.0 aswedit + extensions//",
			"-//ietf//dtd html", "-//metrius//dtd metrius presentational//", "-//microsoft//dtd internet explorer",
			"-//netscape comm. corp.//dtd", "-//o'reilly and associates//dtd html", "-//softquad",
			"-//spyglass//dtd html 2.0 extended//", "-//sq//dtd html 2.0 hotmetal + extensions//",
			"-//sun microsystems corp.//dtd hotjava", "-//w3c//dtd html 3", "-//w3c//dtd html 4.0 frameset//",
			"-//w3c//dtd html 4.0 transitional//", "-//w3c//dtd html experimental", "-//w3c//dtd w3 html//",
			"-//w3o//dtd w3 html", "-//webtechs//dtd mozilla html" };
	private static final String[] QUIRKS_WITHOUT_SYSTEM = { "-//w3c//dtd html 4.01 frameset//",
			"-//w3c//dtd html 4.01 transitional//" };
	private static final String[] LIMITED_QUIRKS = { "-//w3c//dtd xhtml 1.0 frameset//",
			"-//w3c//dtd xhtml 1.0 transitional//" };

	/**
	 * Returns false when the token is dropped, and otherwise true or the result of reprocessing
	 * it; a mode may change the builder's mode before it returns.
	 */
	public abstract boolean process(Token t, DomBuilder tb);

	/**
	 * An end tag no rule names: the elements above the nearest open element of that name are
	 * closed with it, unless a special element comes first, which makes the tag ignored.
	 */
	public boolean processAnyOtherEndTag(Token t, DomBuilder tb) {
		String name = t.getTag().getName();
		Element match = null;
		// The walk stops at whichever the stack's iterator reaches first: an element with the
		// tag's name or a special element. The order the iterator yields therefore decides which
		// element is matched.
		for (java.util.Iterator<Element> it = tb.getOpenElements().iterator(); it.hasNext();) {
			Element node = it.next();
			if (name.equals(localName(node))) {
				match = node;
				break;
			}
			if (tb.isSpecial(node)) {
				tb.reportUnexpectedToken(this);
				return false;
			}
		}
		// No element of that name is open and no special element was met, so the tag is dropped
		// without a report.
		if (match == null)
			return false;
		tb.generateImpliedEndTags(name);
		// The current element is compared with the match only after implied end tags are
		// generated; a mismatch is reported, but the close still goes ahead.
		if (tb.currentElement() != match)
			tb.reportUnexpectedToken(this);
		tb.stackContains(match);
		return true;
	}

	static String localName(Element element) {
		return element.getQualifiedName().getLocalName();
	}

	static boolean isWhitespace(Token t) {
		return t.isCharacter() && t.getCharacter().isWhitespace();
	}

	/**
	 * Returns false when nothing is open, so callers need no separate empty-stack check.
	 */
	static boolean currentIs(DomBuilder tb, String... names) {
		Element current = tb.currentElement();
		return current != null && StringArrays.contains(localName(current), names);
	}

	/**
	 * Characters that begin with white space and go on with more: the white space is processed in
	 * this mode, then the rest as a token of its own.
	 */
	final boolean splitWhitespace(Token t, DomBuilder tb) {
		if (!t.isCharacter())
			return false;
		// Example: the data "  x" gives spaces 2 and length 3. The "  " is processed by this
		// mode's own rules, and "x" goes through tb.processToken to the builder's current mode.
		// Data that is all spaces, or has no leading space, returns false, which also keeps the
		// nested process call from splitting again.
		int spaces = t.getCharacter().leadingSpaces();
		String data = t.getCharacter().getData();
		if (spaces == 0 || spaces == data.length())
			return false;
		process(new Token.CharacterToken(data.substring(0, spaces)), tb);
		tb.processToken(new Token.CharacterToken(data.substring(spaces)));
		return true;
	}

	static void insertVoid(Token t, DomBuilder tb) {
		// The element is popped right after it is inserted, so it never stays current and takes no
		// children.
		insertHtml(t.getStartTag(), tb);
		tb.popElement();
	}

	/**
	 * Inserts an element in the XHTML namespace; a form-associated one takes the current form
	 * element as its form owner.
	 */
	static Element insertHtml(Token.StartTagToken tag, DomBuilder tb) {
		// Every HTML element insert in this class goes through here, so the namespace passed is
		// always XHTML.
		return tb.insertForeignStartTag(tag, XHTML);
	}

	static void resetMode(DomBuilder tb) {
		tb.resetInsertionMode(tb.isFragmentParsing());
	}

	static boolean hasTemplate(DomBuilder tb) {
		return openTemplate(tb) != null;
	}

	/**
	 * The topmost HTML template on the stack, or null; an SVG or MathML element of that name is
	 * no template.
	 */
	static Element openTemplate(DomBuilder tb) {
		for (java.util.Iterator<Element> it = tb.getOpenElements().iterator(); it.hasNext();) {
			Element node = it.next();
			// An element named template in the SVG or MathML namespace fails isHtml and is passed
			// over.
			if (localName(node).equals("template") && isHtml(node))
				return node;
		}
		return null;
	}

	/**
	 * Closes the elements through the nearest one of that name after closing the implied ones.
	 */
	static void closeElement(Token t, DomBuilder tb, InsertionMode mode) {
		String name = t.getTag().getName();
		// closeAllImplied runs before the check, so the report concerns whatever is left on top
		// after it.
		tb.closeAllImplied();
		if (!currentIs(tb, name))
			tb.reportUnexpectedToken(mode);
		tb.stackHasName(name);
	}

	static String emptyIfNull(String value) {
		return value == null ? "" : value;
	}

	static byte quirksMode(Token.DoctypeToken doctype) {
		// Ids are lower-cased with Locale.ROOT so that matching does not depend on the default
		// locale, as it would for a Turkish dotted i.
		String publicId = doctype.getPublicId() == null ? null : doctype.getPublicId().toLowerCase(Locale.ROOT);
		String systemId = doctype.getSystemId() == null ? null : doctype.getSystemId().toLowerCase(Locale.ROOT);
		// A forced-quirks flag, or a name other than exactly "html" (null included), decides the
		// result before any id is looked at.
		if (doctype.isForceQuirks() || !"html".equals(doctype.getName()))
			return 1;
		if (publicId != null) {
			if (publicId.equals("-//w3o//dtd w3 html strict 3.0//en//") || publicId.equals("-/w3c/dtd html 4.0 transitional/en")
					|| publicId.equals("html"))
				return 1;
			// The checks run in order and the first hit returns: the exact ids, then
			// QUIRKS_PUBLIC_PREFIXES, then QUIRKS_WITHOUT_SYSTEM, then LIMITED_QUIRKS.
			for (String prefix : QUIRKS_PUBLIC_PREFIXES) {
				if (publicId.startsWith(prefix))
					return 1;
			}
			// Example: the public id "-//W3C//DTD HTML 4.01 Transitional//EN" lower-cases to a
			// match here. With no system id the result is 1; with one it is 2, the same value a
			// LIMITED_QUIRKS match gives.
			for (String prefix : QUIRKS_WITHOUT_SYSTEM) {
				if (publicId.startsWith(prefix))
					return (byte) (systemId == null ? 1 : 2);
			}
			for (String prefix : LIMITED_QUIRKS) {
				if (publicId.startsWith(prefix))
					return 2;
			}
		}
		// Reached only when no public-id rule has returned; the system id is compared in lower
		// case as well.
		if ("http://www.ibm.com/data/dtd/v11/ibmxhtml1-transitional.dtd".equals(systemId))
			return 1;
		return 0;
	}

	public static final InsertionMode INITIAL = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			// Set on every token this mode sees, including a token it hands on to BEFORE_HTML.
			tb.setFramesetOk(true);
			if (splitWhitespace(t, tb))
				return true;
			if (isWhitespace(t))
				return true;
			if (t.isComment()) {
				tb.insertDocComment(t.getComment());
				return true;
			}
			if (t.isDoctype()) {
				Token.DoctypeToken doctype = t.getDoctype();
				// what the doctype leaves out reads as empty in the node
				DocumentType node = tb.getDocument().createDocumentType(emptyIfNull(doctype.getName()),
						emptyIfNull(doctype.getPublicId()), emptyIfNull(doctype.getSystemId()), null);
				tb.getDocument().appendChild(node);
				// The mode is set from the doctype before the switch, so later rules see it, such
				// as the table start tag in IN_BODY.
				tb.getDocument().setMode(quirksMode(doctype));
				tb.transition(BEFORE_HTML);
				return true;
			}
			tb.reportUnexpectedToken(this);
			// Without a doctype the document gets 1, the same value quirksMode returns for a
			// forced-quirks doctype. The token is then reprocessed in BEFORE_HTML.
			tb.getDocument().setMode((byte) 1);
			tb.transition(BEFORE_HTML);
			return tb.processToken(t);
		}
	};

	public static final InsertionMode BEFORE_HTML = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (splitWhitespace(t, tb))
				return true;
			if (t.isDoctype()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isComment()) {
				tb.insertDocComment(t.getComment());
				return true;
			}
			if (isWhitespace(t))
				return true;
			// An explicit html start tag keeps its attributes; the implied element made below is
			// created from a name alone.
			if (t.isStartTag("html")) {
				tb.insertStartTag(t.getStartTag());
				tb.transition(BEFORE_HEAD);
				return true;
			}
			// End tags other than head, body, html and br are dropped; those four fall through to
			// the implied html element.
			if (t.isEndTag() && !t.isEndTag(BEFORE_END_TAGS)) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			tb.insertElement("html");
			tb.transition(BEFORE_HEAD);
			// The token is reprocessed in BEFORE_HEAD, now under the new html element.
			return tb.processToken(t);
		}
	};

	public static final InsertionMode BEFORE_HEAD = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (splitWhitespace(t, tb))
				return true;
			if (isWhitespace(t))
				return true;
			if (t.isComment()) {
				tb.insertComment(t.getComment());
				return true;
			}
			if (t.isDoctype()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			// An html start tag uses IN_BODY's rule, which copies its attributes onto the open
			// html element where that element lacks them.
			if (t.isStartTag("html"))
				return IN_BODY.process(t, tb);
			if (t.isStartTag("head")) {
				// The head pointer set here is the element AFTER_HEAD later pushes back for stray
				// head content; the implied head below sets it the same way.
				tb.setHeadElement(tb.insertStartTag(t.getStartTag()));
				tb.transition(IN_HEAD);
				return true;
			}
			if (t.isEndTag() && !t.isEndTag(BEFORE_END_TAGS)) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			tb.setHeadElement(tb.insertElement("head"));
			tb.transition(IN_HEAD);
			return tb.processToken(t);
		}
	};

	public static final InsertionMode IN_HEAD = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (splitWhitespace(t, tb))
				return true;
			// Unlike the modes before it, IN_HEAD inserts white space into the tree.
			if (isWhitespace(t)) {
				tb.insertCharacter(t.getCharacter());
				return true;
			}
			if (t.isComment()) {
				tb.insertComment(t.getComment());
				return true;
			}
			if (t.isDoctype()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isStartTag("html"))
				return IN_BODY.process(t, tb);
			if (t.isStartTag(HEAD_VOIDS)) {
				insertVoid(t, tb);
				return true;
			}
			// title, noframes, style and script differ only in the tokeniser state each one hands
			// to tb.returnToTemplateMode.
			if (t.isStartTag("title")) {
				tb.returnToTemplateMode(TokeniserState.RCDATA);
				return true;
			}
			if (t.isStartTag("noframes", "style")) {
				tb.returnToTemplateMode(TokeniserState.RAWTEXT);
				return true;
			}
			if (t.isStartTag("noscript")) {
				tb.insertStartTag(t.getStartTag());
				tb.transition(IN_HEAD_NOSCRIPT);
				return true;
			}
			if (t.isStartTag("script")) {
				tb.returnToTemplateMode(TokeniserState.SCRIPT_DATA);
				return true;
			}
			if (t.isEndTag("head")) {
				tb.popElement();
				tb.transition(AFTER_HEAD);
				return true;
			}
			// Besides the element, this pushes a formatting marker and a template-mode entry. The
			// template end tag below removes both, and switchTemplateMode replaces the entry in
			// place.
			if (t.isStartTag("template")) {
				tb.insertStartTag(t.getStartTag());
				tb.insertMarker();
				tb.setFramesetOk(false);
				tb.transition(IN_TEMPLATE);
				tb.getTemplateModes().push(IN_TEMPLATE);
				return true;
			}
			if (t.isEndTag("template")) {
				Element template = openTemplate(tb);
				if (template == null) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				// closeAllImplied runs before the current element is compared with the template,
				// so only elements still left open are reported.
				tb.closeAllImplied();
				if (tb.currentElement() != template)
					tb.reportUnexpectedToken(this);
				tb.stackContains(template);
				tb.clearActiveFormattingToMarker();
				// The template-mode entry is popped before resetMode, so each start and end pair
				// leaves that stack as it found it.
				tb.getTemplateModes().pop();
				resetMode(tb);
				return true;
			}
			// A second head start tag, or an end tag other than body, html and br, is dropped;
			// those three fall through to closing the head.
			if (t.isStartTag("head") || (t.isEndTag() && !t.isEndTag("body", "html", "br"))) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			// Any other token closes the head implicitly and is reprocessed in AFTER_HEAD.
			tb.popElement();
			tb.transition(AFTER_HEAD);
			return tb.processToken(t);
		}
	};

	public static final InsertionMode IN_HEAD_NOSCRIPT = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (splitWhitespace(t, tb))
				return true;
			if (t.isDoctype()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isStartTag("html"))
				return IN_BODY.process(t, tb);
			if (t.isEndTag("noscript")) {
				tb.popElement();
				tb.transition(IN_HEAD);
				return true;
			}
			// These are handled by IN_HEAD's rules while noscript stays the current element, so
			// what they insert goes inside the noscript.
			if (isWhitespace(t) || t.isComment()
					|| t.isStartTag("basefont", "bgsound", "link", "meta", "noframes", "style"))
				return IN_HEAD.process(t, tb);
			if (t.isStartTag("head", "noscript") || (t.isEndTag() && !t.isEndTag("br"))) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			// Any other token is an error: it closes the noscript and is reprocessed in IN_HEAD.
			tb.reportUnexpectedToken(this);
			tb.popElement();
			tb.transition(IN_HEAD);
			return tb.processToken(t);
		}
	};

	public static final InsertionMode AFTER_HEAD = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (splitWhitespace(t, tb))
				return true;
			if (isWhitespace(t)) {
				tb.insertCharacter(t.getCharacter());
				return true;
			}
			if (t.isComment()) {
				tb.insertComment(t.getComment());
				return true;
			}
			if (t.isDoctype()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isStartTag("html"))
				return IN_BODY.process(t, tb);
			// An explicit body clears frameset-ok, so a later frameset start tag is dropped; the
			// implied body below leaves the flag unchanged.
			if (t.isStartTag("body")) {
				tb.insertStartTag(t.getStartTag());
				tb.setFramesetOk(false);
				tb.transition(IN_BODY);
				return true;
			}
			if (t.isStartTag("frameset")) {
				tb.insertStartTag(t.getStartTag());
				tb.transition(IN_FRAMESET);
				return true;
			}
			// Head content after the head: the head is pushed back so that IN_HEAD inserts into
			// it, and is then taken out with removeElement. popElement is not used because a
			// template that IN_HEAD opened would lie above the head.
			if (t.isStartTag(HEAD_CONTENT)) {
				tb.reportUnexpectedToken(this);
				Element head = tb.getHeadElement();
				tb.pushElement(head);
				IN_HEAD.process(t, tb);
				tb.getOpenElements().removeElement(head);
				return true;
			}
			if (t.isEndTag("template"))
				return IN_HEAD.process(t, tb);
			if (t.isStartTag("head") || (t.isEndTag() && !t.isEndTag("body", "html", "br"))) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			// An implied body is created and the token is reprocessed in IN_BODY.
			tb.insertElement("body");
			tb.transition(IN_BODY);
			return tb.processToken(t);
		}
	};

	public static final InsertionMode IN_BODY = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			switch (t.getType()) {
			case CHARACTER:
				// Formatting is reconstructed before the text goes in, and only non-whitespace
				// text clears frameset-ok.
				tb.reconstructFormatting();
				tb.insertCharacter(t.getCharacter());
				if (!t.getCharacter().isWhitespace())
					tb.setFramesetOk(false);
				return true;
			case COMMENT:
				tb.insertComment(t.getComment());
				return true;
			case DOCTYPE:
				tb.reportUnexpectedToken(this);
				return false;
			case START_TAG:
				return startTag(t, tb);
			case END_TAG:
				return endTag(t, tb);
			// The remaining token type ends parsing, unless a template is still open; in that case
			// IN_TEMPLATE closes the templates first.
			default:
				if (tb.getTemplateModes().size() != 0)
					return IN_TEMPLATE.process(t, tb);
				tb.stopRunning();
				tb.finish();
				return true;
			}
		}

		private boolean startTag(Token t, DomBuilder tb) {
			Token.StartTagToken tag = t.getStartTag();
			String name = tag.getName();
			if (name.equals("html")) {
				tb.reportUnexpectedToken(this);
				// Outside templates, the attributes of a stray html tag are added to the first
				// open element, but only those it lacks.
				if (!hasTemplate(tb))
					copyMissingAttributes(tag, tb.getOpenElements().getFirst());
			} else if (StringArrays.contains(name, HEAD_CONTENT)) {
				return IN_HEAD.process(t, tb);
			} else if (name.equals("body")) {
				tb.reportUnexpectedToken(this);
				// The element at index 1 must be a body. With a single open element, some other
				// element at that index, or an open template, the tag is dropped.
				if (tb.getOpenElements().getCount() == 1 || !localName(tb.getOpenElements().getAt(1)).equals("body")
						|| hasTemplate(tb))
					return false;
				tb.setFramesetOk(false);
				copyMissingAttributes(tag, tb.getOpenElements().getAt(1));
			} else if (name.equals("frameset")) {
				tb.reportUnexpectedToken(this);
				if (tb.getOpenElements().getCount() == 1 || !localName(tb.getOpenElements().getAt(1)).equals("body")
						|| !tb.isFramesetOk())
					return false;
				// The body is detached from its parent and everything above the html element is
				// popped before the frameset is inserted.
				Element body = tb.getOpenElements().getAt(1);
				if (body.getParentNode() != null)
					body.getParentNode().removeChild(body);
				tb.popUntilAnyName("html");
				insertHtml(tag, tb);
				tb.transition(IN_FRAMESET);
			} else if (StringArrays.contains(name, BLOCKS)) {
				closeParagraph(tb);
				insertHtml(tag, tb);
			} else if (StringArrays.contains(name, HEADINGS)) {
				closeParagraph(tb);
				// A heading directly on top is closed first, so <h1><h2> gives two sibling
				// headings.
				if (currentIs(tb, HEADINGS)) {
					tb.reportUnexpectedToken(this);
					tb.popElement();
				}
				insertHtml(tag, tb);
			} else if (StringArrays.contains(name, "pre", "listing")) {
				closeParagraph(tb);
				insertHtml(tag, tb);
				tb.getTokeniser().ignoreLineFeed();
				tb.setFramesetOk(false);
			} else if (name.equals("form")) {
				// Inside a template the form pointer is neither checked nor set, so forms in
				// templates can nest.
				if (tb.getFormElement() != null && !hasTemplate(tb)) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				closeParagraph(tb);
				Element form = insertHtml(tag, tb);
				if (!hasTemplate(tb))
					tb.setFormElement(form);
			} else if (name.equals("li")) {
				closeListItem(tb, this, "li");
				insertHtml(tag, tb);
			} else if (StringArrays.contains(name, "dd", "dt")) {
				closeListItem(tb, this, "dd", "dt");
				insertHtml(tag, tb);
			} else if (name.equals("plaintext")) {
				closeParagraph(tb);
				insertHtml(tag, tb);
				tb.getTokeniser().transition(TokeniserState.PLAINTEXT);
			} else if (name.equals("button")) {
				// An open button is closed first, so <button><button> gives siblings rather than
				// nesting.
				if (tb.isInScope("button")) {
					tb.reportUnexpectedToken(this);
					tb.closeAllImplied();
					tb.stackHasName("button");
				}
				tb.reconstructFormatting();
				insertHtml(tag, tb);
				tb.setFramesetOk(false);
			} else if (name.equals("a")) {
				// Example: <a href=1>x<a href=2> runs the adoption agency for the first a, then
				// removes it from both the formatting list and the stack, so the two links do not
				// nest.
				Element active = tb.findActiveFormatting("a");
				if (active != null) {
					tb.reportUnexpectedToken(this);
					tb.adoptionAgency("a");
					tb.removeActiveFormatting(active);
					tb.getOpenElements().removeElement(active);
				}
				tb.reconstructFormatting();
				// The element is pushed onto the active list only after insertion, so the list
				// entry is the element just created.
				tb.pushActiveFormatting(insertHtml(tag, tb));
			} else if (StringArrays.contains(name, FORMATTING)) {
				tb.reconstructFormatting();
				tb.pushActiveFormatting(insertHtml(tag, tb));
			} else if (name.equals("nobr")) {
				tb.reconstructFormatting();
				// nobr checks its scope after reconstructing formatting, and reconstructs again
				// after the adoption agency runs.
				if (tb.isInScope("nobr")) {
					tb.reportUnexpectedToken(this);
					tb.adoptionAgency("nobr");
					tb.reconstructFormatting();
				}
				tb.pushActiveFormatting(insertHtml(tag, tb));
			} else if (StringArrays.contains(name, MARKER_ELEMENTS)) {
				tb.reconstructFormatting();
				insertHtml(tag, tb);
				// The marker goes in after the element, and the element's end tag clears the list
				// back to it.
				tb.insertMarker();
				tb.setFramesetOk(false);
			} else if (name.equals("table")) {
				// closeParagraph is skipped when the document mode is 1, the value set for a
				// missing or forced-quirks doctype, so the table then nests inside an open p.
				if (tb.getDocument().getMode() != 1)
					closeParagraph(tb);
				insertHtml(tag, tb);
				tb.setFramesetOk(false);
				tb.transition(IN_TABLE);
			} else if (StringArrays.contains(name, VOIDS)) {
				tb.reconstructFormatting();
				insertVoid(t, tb);
				tb.setFramesetOk(false);
			} else if (name.equals("input")) {
				tb.reconstructFormatting();
				insertVoid(t, tb);
				// A hidden input keeps frameset-ok; every other input type clears it.
				if (!"hidden".equalsIgnoreCase(tag.getAttribute("type")))
					tb.setFramesetOk(false);
			} else if (StringArrays.contains(name, MEDIA_VOIDS)) {
				insertVoid(t, tb);
			} else if (name.equals("hr")) {
				closeParagraph(tb);
				insertVoid(t, tb);
				tb.setFramesetOk(false);
			} else if (name.equals("image")) {
				tb.reportUnexpectedToken(this);
				// The name is rewritten to img and the token is reprocessed through
				// tb.processToken. It therefore runs under the builder's current mode, which may
				// be a table mode that delegated the token here.
				tag.setName("img");
				return tb.processToken(t);
			} else if (name.equals("textarea")) {
				insertHtml(tag, tb);
				tb.getTokeniser().ignoreLineFeed();
				tb.getTokeniser().transition(TokeniserState.RCDATA);
				// The state is saved before switching to TEXT, whose end tag or EOF restores it.
				// Unlike most block tags, textarea runs no closeParagraph first.
				tb.saveState();
				tb.setFramesetOk(false);
				tb.transition(TEXT);
			} else if (name.equals("xmp")) {
				closeParagraph(tb);
				tb.reconstructFormatting();
				tb.setFramesetOk(false);
				tb.returnToTemplateMode(TokeniserState.RAWTEXT);
			} else if (name.equals("iframe")) {
				tb.setFramesetOk(false);
				tb.returnToTemplateMode(TokeniserState.RAWTEXT);
			} else if (name.equals("noembed")) {
				tb.returnToTemplateMode(TokeniserState.RAWTEXT);
			} else if (name.equals("select")) {
				tb.reconstructFormatting();
				insertHtml(tag, tb);
				tb.setFramesetOk(false);
				// When a table mode delegated this token, getState reports that table mode rather
				// than IN_BODY, which is what sends a select inside a cell to IN_SELECT_IN_TABLE.
				InsertionMode mode = tb.getState();
				if (mode == IN_TABLE || mode == IN_CAPTION || mode == IN_TABLE_BODY || mode == IN_ROW
						|| mode == IN_CELL)
					tb.transition(IN_SELECT_IN_TABLE);
				else
					tb.transition(IN_SELECT);
			} else if (StringArrays.contains(name, "optgroup", "option")) {
				// An open option is closed first, so <option>a<option>b gives two sibling options.
				if (currentIs(tb, "option"))
					tb.popElement();
				tb.reconstructFormatting();
				insertHtml(tag, tb);
			} else if (StringArrays.contains(name, "rb", "rtc")) {
				// rb and rtc close every implied element, then expect a ruby on top.
				if (tb.isInScope("ruby")) {
					tb.closeAllImplied();
					if (!currentIs(tb, "ruby"))
						tb.reportUnexpectedToken(this);
				}
				insertHtml(tag, tb);
			} else if (StringArrays.contains(name, "rp", "rt")) {
				// rp and rt pass "rtc" to generateImpliedEndTags and accept either a ruby or an
				// rtc on top afterwards.
				if (tb.isInScope("ruby")) {
					tb.generateImpliedEndTags("rtc");
					if (!currentIs(tb, "ruby", "rtc"))
						tb.reportUnexpectedToken(this);
				}
				insertHtml(tag, tb);
			} else if (StringArrays.contains(name, "math", "svg")) {
				// The tokeniser predicate is installed before the element goes in; the tokeniser
				// evaluates it later, once per check, not here.
				watchForeignContent(tb);
				tb.reconstructFormatting();
				tb.normalizeAttrNames(t);
				tb.insertForeignStartTag(tag, name.equals("svg") ? SVG : MATHML);
				// A self-closing svg or math element is popped at once and is left with no
				// children.
				if (tag.isSelfClosing())
					tb.popElement();
			} else if (StringArrays.contains(name, TABLE_PARTS)) {
				tb.reportUnexpectedToken(this);
				return false;
			} else {
				tb.reconstructFormatting();
				insertHtml(tag, tb);
			}
			return true;
		}

		private boolean endTag(Token t, DomBuilder tb) {
			String name = t.getTag().getName();
			if (name.equals("template")) {
				return IN_HEAD.process(t, tb);
			} else if (name.equals("body") || name.equals("html")) {
				// Nothing is popped: the body stays open and only the mode changes. An html end
				// tag is then reprocessed in AFTER_BODY.
				if (!tb.isInScope("body")) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.transition(AFTER_BODY);
				if (name.equals("html"))
					return tb.processToken(t);
			} else if (StringArrays.contains(name, BLOCK_ENDS)) {
				if (!tb.isInScope(name)) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				closeElement(t, tb, this);
			} else if (name.equals("form")) {
				if (!hasTemplate(tb)) {
					// The form pointer is cleared before the checks, so even a dropped </form>
					// unsets it.
					Element form = tb.getFormElement();
					tb.setFormElement(null);
					if (form == null || !tb.isInScope("form")) {
						tb.reportUnexpectedToken(this);
						return false;
					}
					tb.closeAllImplied();
					if (tb.currentElement() != form)
						tb.reportUnexpectedToken(this);
					// removeElement takes the form out wherever it sits on the stack; elements
					// above it stay open.
					tb.getOpenElements().removeElement(form);
				} else {
					if (!tb.isInScope("form")) {
						tb.reportUnexpectedToken(this);
						return false;
					}
					closeElement(t, tb, this);
				}
			} else if (name.equals("p")) {
				// A stray </p> first inserts an empty p, so closePElement always has one to close.
				if (!tb.inButtonScope("p")) {
					tb.reportUnexpectedToken(this);
					tb.insertElement("p");
				}
				tb.closePElement();
			} else if (name.equals("li")) {
				if (!tb.inListItemScope("li")) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.generateImpliedEndTags("li");
				if (!currentIs(tb, "li"))
					tb.reportUnexpectedToken(this);
				tb.stackHasName("li");
			} else if (StringArrays.contains(name, "dd", "dt")) {
				if (!tb.isInScope(name)) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.generateImpliedEndTags(name);
				if (!currentIs(tb, name))
					tb.reportUnexpectedToken(this);
				tb.stackHasName(name);
			} else if (StringArrays.contains(name, HEADINGS)) {
				// Any open heading satisfies the scope check and any heading is closed, so
				// <h1>x</h2> reports an error and still closes the h1.
				if (!tb.isAnyInScope(HEADINGS)) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.closeAllImplied();
				if (!currentIs(tb, name))
					tb.reportUnexpectedToken(this);
				tb.stackHasAnyName(HEADINGS);
			} else if (StringArrays.contains(name, FORMATTING_ENDS)) {
				return tb.adoptionAgency(name);
			} else if (StringArrays.contains(name, MARKER_ELEMENTS)) {
				if (!tb.isInScope(name)) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				closeElement(t, tb, this);
				tb.clearActiveFormattingToMarker();
			} else if (name.equals("br")) {
				// </br> is handled like a br start tag: it is inserted, popped, and clears
				// frameset-ok.
				tb.reportUnexpectedToken(this);
				tb.reconstructFormatting();
				tb.insertElement("br");
				tb.popElement();
				tb.setFramesetOk(false);
			} else {
				return processAnyOtherEndTag(t, tb);
			}
			return true;
		}
	};

	static void closeParagraph(DomBuilder tb) {
		if (tb.inButtonScope("p"))
			tb.closePElement();
	}

	/**
	 * Before a new li (dd, dt): an open one of the names is closed, unless a special element
	 * other than address, div and p lies above it.
	 */
	static void closeListItem(DomBuilder tb, InsertionMode mode, String... names) {
		// Frameset-ok is cleared even when no item is open.
		tb.setFramesetOk(false);
		for (java.util.Iterator<Element> it = tb.getOpenElements().iterator(); it.hasNext();) {
			Element node = it.next();
			String name = localName(node);
			if (StringArrays.contains(name, names)) {
				tb.generateImpliedEndTags(name);
				if (!currentIs(tb, name))
					tb.reportUnexpectedToken(mode);
				tb.stackHasName(name);
				break;
			}
			// Example: <li>a<div><li> passes the div, which is special but exempt, and reaches the
			// open li. Any other special element in between stops the search, and no item is
			// closed.
			if (tb.isSpecial(node) && !StringArrays.contains(name, "address", "div", "p"))
				break;
		}
		// An open p is closed whether or not an item was found.
		closeParagraph(tb);
	}

	static void copyMissingAttributes(Token.StartTagToken tag, Element element) {
		// Existing attributes win; only names the element lacks are copied.
		for (Token.TagAttributes.TokenAttribute attr : tag.getAttributes()) {
			if (!element.hasAttribute(attr.getName()))
				element.setAttribute(attr.getName(), attr.getValue());
		}
	}

	public static final InsertionMode TEXT = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (t.isCharacter()) {
				tb.insertCharacter(t.getCharacter());
				return true;
			}
			// At EOF the text element is popped, the saved mode is restored and EOF is reprocessed
			// there.
			if (t.isEof()) {
				tb.reportUnexpectedToken(this);
				tb.popElement();
				tb.restoreState();
				return tb.processToken(t);
			}
			// Any end tag closes the text element and restores the saved mode; start tags and
			// other tokens are consumed without effect.
			if (t.isEndTag()) {
				tb.popElement();
				tb.restoreState();
			}
			return true;
		}
	};

	static void clearToTableContext(DomBuilder tb) {
		tb.popUntilAnyName("table", "template", "html");
	}

	/**
	 * Tokens out of place in a table go where they would in a body, with table content moved
	 * before the table.
	 */
	static boolean fosterParent(Token t, DomBuilder tb, InsertionMode mode) {
		tb.reportUnexpectedToken(mode);
		// The flag is reset in finally, so an exception thrown in IN_BODY cannot leave foster
		// parenting on for later tokens.
		tb.setFosterParenting(true);
		try {
			return IN_BODY.process(t, tb);
		} finally {
			tb.setFosterParenting(false);
		}
	}

	public static final InsertionMode IN_TABLE = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			// There is no splitWhitespace here. A token such as " x" is foster parented whole, and
			// only all-whitespace tokens are inserted into the table itself.
			if (t.isCharacter() && currentIs(tb, TABLE_CONTEXT)) {
				if (isWhitespace(t)) {
					tb.insertCharacter(t.getCharacter());
					return true;
				}
				return fosterParent(t, tb, this);
			}
			if (t.isComment()) {
				tb.insertComment(t.getComment());
				return true;
			}
			if (t.isDoctype()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isStartTag("caption")) {
				clearToTableContext(tb);
				// The marker is inserted before the caption, and closeCaption clears back to it.
				tb.insertMarker();
				tb.insertStartTag(t.getStartTag());
				tb.transition(IN_CAPTION);
				return true;
			}
			if (t.isStartTag("colgroup")) {
				clearToTableContext(tb);
				tb.insertStartTag(t.getStartTag());
				tb.transition(IN_COLUMN_GROUP);
				return true;
			}
			// col, and td, th and tr below, get an implied colgroup or tbody and are reprocessed
			// in the new mode.
			if (t.isStartTag("col")) {
				clearToTableContext(tb);
				tb.insertElement("colgroup");
				tb.transition(IN_COLUMN_GROUP);
				return tb.processToken(t);
			}
			if (t.isStartTag(SECTIONS)) {
				clearToTableContext(tb);
				tb.insertStartTag(t.getStartTag());
				tb.transition(IN_TABLE_BODY);
				return true;
			}
			if (t.isStartTag("td", "th", "tr")) {
				clearToTableContext(tb);
				tb.insertElement("tbody");
				tb.transition(IN_TABLE_BODY);
				return tb.processToken(t);
			}
			// Example: <table><table> closes the first table and reprocesses the second, giving
			// sibling tables. Without a table in table scope the tag is dropped.
			if (t.isStartTag("table")) {
				tb.reportUnexpectedToken(this);
				if (!tb.inTableScope("table"))
					return false;
				tb.stackHasName("table");
				resetMode(tb);
				return tb.processToken(t);
			}
			if (t.isEndTag("table")) {
				if (!tb.inTableScope("table")) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.stackHasName("table");
				resetMode(tb);
				return true;
			}
			if (t.isEndTag(TABLE_IGNORED_ENDS)) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isStartTag("style", "script", "template") || t.isEndTag("template"))
				return IN_HEAD.process(t, tb);
			// A hidden input goes straight into the table without foster parenting; any other
			// input is foster parented by the last line.
			if (t.isStartTag("input") && "hidden".equalsIgnoreCase(t.getTag().getAttribute("type"))) {
				tb.reportUnexpectedToken(this);
				insertVoid(t, tb);
				return true;
			}
			if (t.isStartTag("form")) {
				tb.reportUnexpectedToken(this);
				if (hasTemplate(tb) || tb.getFormElement() != null)
					return false;
				// The form is popped at once, so it stays empty and the table's content is not
				// placed inside it.
				tb.setFormElement(tb.insertStartTag(t.getStartTag()));
				tb.popElement();
				return true;
			}
			if (t.isEof())
				return IN_BODY.process(t, tb);
			return fosterParent(t, tb, this);
		}
	};

	static boolean closeCaption(DomBuilder tb, InsertionMode mode) {
		if (!tb.inTableScope("caption")) {
			tb.reportUnexpectedToken(mode);
			return false;
		}
		tb.closeAllImplied();
		if (!currentIs(tb, "caption"))
			tb.reportUnexpectedToken(mode);
		tb.stackHasName("caption");
		tb.clearActiveFormattingToMarker();
		tb.transition(IN_TABLE);
		return true;
	}

	public static final InsertionMode IN_CAPTION = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (t.isEndTag("caption"))
				return closeCaption(tb, this);
			// The && keeps a tag from being reprocessed when no caption was open to close.
			if (t.isStartTag(CAPTION_CLOSERS) || t.isEndTag("table"))
				return closeCaption(tb, this) && tb.processToken(t);
			if (t.isEndTag("body", "col", "colgroup", "html", "tbody", "td", "tfoot", "th", "thead", "tr")) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			return IN_BODY.process(t, tb);
		}
	};

	public static final InsertionMode IN_COLUMN_GROUP = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (splitWhitespace(t, tb))
				return true;
			if (isWhitespace(t)) {
				tb.insertCharacter(t.getCharacter());
				return true;
			}
			if (t.isComment()) {
				tb.insertComment(t.getComment());
				return true;
			}
			if (t.isDoctype()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isStartTag("html"))
				return IN_BODY.process(t, tb);
			if (t.isStartTag("col")) {
				insertVoid(t, tb);
				return true;
			}
			if (t.isEndTag("col")) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isStartTag("template") || t.isEndTag("template"))
				return IN_HEAD.process(t, tb);
			if (t.isEof())
				return IN_BODY.process(t, tb);
			// When colgroup is not on top, for example because a template is, the token is
			// dropped.
			if (!currentIs(tb, "colgroup")) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			tb.popElement();
			tb.transition(IN_TABLE);
			// </colgroup> is consumed by the pop; any other token is reprocessed in IN_TABLE.
			return t.isEndTag("colgroup") || tb.processToken(t);
		}
	};

	public static final InsertionMode IN_TABLE_BODY = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (t.isStartTag("tr")) {
				tb.clearToTableBodyContext();
				tb.insertStartTag(t.getStartTag());
				tb.transition(IN_ROW);
				return true;
			}
			if (t.isStartTag(CELLS)) {
				tb.reportUnexpectedToken(this);
				tb.clearToTableBodyContext();
				// A cell without a row gets an implied tr and is reprocessed in IN_ROW.
				tb.insertElement("tr");
				tb.transition(IN_ROW);
				return tb.processToken(t);
			}
			if (t.isEndTag(SECTIONS)) {
				if (!tb.inTableScope(t.getTag().getName())) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.clearToTableBodyContext();
				tb.popElement();
				tb.transition(IN_TABLE);
				return true;
			}
			if (t.isStartTag("caption", "col", "colgroup", "tbody", "tfoot", "thead") || t.isEndTag("table")) {
				// Any open table section satisfies the check. It is popped after clearing to the
				// body context, and the token is reprocessed in IN_TABLE.
				if (!tb.inTableScope("tbody") && !tb.inTableScope("thead") && !tb.inTableScope("tfoot")) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.clearToTableBodyContext();
				tb.popElement();
				tb.transition(IN_TABLE);
				return tb.processToken(t);
			}
			if (t.isEndTag("body", "caption", "col", "colgroup", "html", "td", "th", "tr")) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			return IN_TABLE.process(t, tb);
		}
	};

	public static final InsertionMode IN_ROW = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (t.isStartTag(CELLS)) {
				tb.clearToTableRowContext();
				tb.insertStartTag(t.getStartTag());
				tb.transition(IN_CELL);
				// The marker follows the cell, and the cell's end tag clears back to it.
				tb.insertMarker();
				return true;
			}
			if (t.isEndTag("tr")) {
				if (!tb.inTableScope("tr")) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.clearToTableRowContext();
				tb.popElement();
				tb.transition(IN_TABLE_BODY);
				return true;
			}
			if (t.isStartTag("caption", "col", "colgroup", "tbody", "tfoot", "thead", "tr") || t.isEndTag("table")
					|| t.isEndTag(SECTIONS)) {
				// A section end tag needs that section and a row in table scope. The row is popped
				// and the token is reprocessed in IN_TABLE_BODY, so <tr><tr> gives two sibling
				// rows.
				if ((t.isEndTag(SECTIONS) && !tb.inTableScope(t.getTag().getName())) || !tb.inTableScope("tr")) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.clearToTableRowContext();
				tb.popElement();
				tb.transition(IN_TABLE_BODY);
				return tb.processToken(t);
			}
			if (t.isEndTag("body", "caption", "col", "colgroup", "html", "td", "th")) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			return IN_TABLE.process(t, tb);
		}
	};

	public static final InsertionMode IN_CELL = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (t.isEndTag(CELLS)) {
				String name = t.getTag().getName();
				if (!tb.inTableScope(name)) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				closeElement(t, tb, this);
				// Clears back to the marker that IN_ROW inserted with the cell.
				tb.clearActiveFormattingToMarker();
				tb.transition(IN_ROW);
				return true;
			}
			if (t.isStartTag(CAPTION_CLOSERS)) {
				if (!tb.inTableScope("td") && !tb.inTableScope("th")) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				// Example: <td>a<td> closes the first cell through closeCell and reprocesses the
				// second in the mode closeCell leaves.
				tb.closeCell();
				return tb.processToken(t);
			}
			if (t.isEndTag("body", "caption", "col", "colgroup", "html")) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isEndTag("table", "tbody", "tfoot", "thead", "tr")) {
				if (!tb.inTableScope(t.getTag().getName())) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.closeCell();
				return tb.processToken(t);
			}
			return IN_BODY.process(t, tb);
		}
	};

	static void closeSelect(DomBuilder tb) {
		// Callers check select scope first, except IN_SELECT_IN_TABLE for start tags; resetMode
		// then chooses the mode that follows.
		tb.stackHasName("select");
		resetMode(tb);
	}

	public static final InsertionMode IN_SELECT = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			// All characters, white space or not, go into the current element; this mode does not
			// split them.
			if (t.isCharacter()) {
				tb.insertCharacter(t.getCharacter());
				return true;
			}
			if (t.isComment()) {
				tb.insertComment(t.getComment());
				return true;
			}
			if (t.isDoctype()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isStartTag("html"))
				return IN_BODY.process(t, tb);
			if (t.isStartTag("option")) {
				if (currentIs(tb, "option"))
					tb.popElement();
				tb.insertStartTag(t.getStartTag());
				return true;
			}
			if (t.isStartTag("optgroup", "hr")) {
				if (currentIs(tb, "option"))
					tb.popElement();
				if (currentIs(tb, "optgroup"))
					tb.popElement();
				if (t.isStartTag("hr"))
					insertVoid(t, tb);
				else
					tb.insertStartTag(t.getStartTag());
				return true;
			}
			if (t.isEndTag("optgroup")) {
				OpenElementStack stack = tb.getOpenElements();
				// Example: with an optgroup and then an option on top, the option is popped first,
				// so the optgroup close succeeds.
				if (currentIs(tb, "option") && stack.getCount() > 1
						&& localName(stack.getAt(stack.getCount() - 2)).equals("optgroup"))
					tb.popElement();
				if (currentIs(tb, "optgroup")) {
					tb.popElement();
					return true;
				}
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isEndTag("option")) {
				if (currentIs(tb, "option")) {
					tb.popElement();
					return true;
				}
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isEndTag("select")) {
				if (!tb.inSelectScope()) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				closeSelect(tb);
				return true;
			}
			// A nested select acts as </select> when a select is in select scope, and the tag
			// itself is always dropped.
			if (t.isStartTag("select")) {
				tb.reportUnexpectedToken(this);
				if (tb.inSelectScope())
					closeSelect(tb);
				return false;
			}
			// input, keygen and textarea close the select and are reprocessed in the mode
			// resetMode chose.
			if (t.isStartTag("input", "keygen", "textarea")) {
				tb.reportUnexpectedToken(this);
				if (!tb.inSelectScope())
					return false;
				closeSelect(tb);
				return tb.processToken(t);
			}
			if (t.isStartTag("script", "template") || t.isEndTag("template"))
				return IN_HEAD.process(t, tb);
			if (t.isEof())
				return IN_BODY.process(t, tb);
			tb.reportUnexpectedToken(this);
			return false;
		}
	};

	public static final InsertionMode IN_SELECT_IN_TABLE = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			// Table tags close the select and are reprocessed. An end tag does so only when its
			// element is in table scope; otherwise it is dropped.
			if (t.isStartTag(SELECT_IN_TABLE)) {
				tb.reportUnexpectedToken(this);
				closeSelect(tb);
				return tb.processToken(t);
			}
			if (t.isEndTag(SELECT_IN_TABLE)) {
				tb.reportUnexpectedToken(this);
				if (!tb.inTableScope(t.getTag().getName()))
					return false;
				closeSelect(tb);
				return tb.processToken(t);
			}
			return IN_SELECT.process(t, tb);
		}
	};

	static boolean switchTemplateMode(Token t, DomBuilder tb, InsertionMode mode) {
		// Pop followed by push replaces the top template-mode entry, so the stack keeps the same
		// depth.
		tb.getTemplateModes().pop();
		tb.getTemplateModes().push(mode);
		tb.transition(mode);
		return tb.processToken(t);
	}

	public static final InsertionMode IN_TEMPLATE = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (t.isCharacter() || t.isComment() || t.isDoctype())
				return IN_BODY.process(t, tb);
			if (t.isStartTag(HEAD_CONTENT) || t.isEndTag("template"))
				return IN_HEAD.process(t, tb);
			if (t.isStartTag("caption", "colgroup", "tbody", "tfoot", "thead"))
				return switchTemplateMode(t, tb, IN_TABLE);
			if (t.isStartTag("col"))
				return switchTemplateMode(t, tb, IN_COLUMN_GROUP);
			if (t.isStartTag("tr"))
				return switchTemplateMode(t, tb, IN_TABLE_BODY);
			if (t.isStartTag(CELLS))
				return switchTemplateMode(t, tb, IN_ROW);
			// Any other start tag switches the template's mode to IN_BODY.
			if (t.isStartTag())
				return switchTemplateMode(t, tb, IN_BODY);
			// End tags other than </template> are dropped here.
			if (t.isEndTag()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			// At EOF with a template open, the template is closed, formatting is cleared to its
			// marker, its mode entry is popped and EOF is reprocessed; this repeats once for each
			// nested template.
			Element template = openTemplate(tb);
			if (template == null) {
				tb.stopRunning();
				tb.finish();
				return true;
			}
			tb.reportUnexpectedToken(this);
			tb.stackContains(template);
			tb.clearActiveFormattingToMarker();
			tb.getTemplateModes().pop();
			resetMode(tb);
			return tb.processToken(t);
		}
	};

	public static final InsertionMode AFTER_BODY = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (splitWhitespace(t, tb))
				return true;
			// White space goes through IN_BODY and is inserted into the body, which is still open.
			if (isWhitespace(t) || t.isStartTag("html"))
				return IN_BODY.process(t, tb);
			if (t.isComment()) {
				// Comments attach to the first open element, not to the current one.
				tb.insertCommentAt(t.getComment(), tb.getOpenElements().getFirst());
				return true;
			}
			if (t.isDoctype()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isEndTag("html")) {
				// In fragment parsing, </html> is dropped and this mode is kept.
				if (tb.isFragmentParsing()) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.transition(AFTER_AFTER_BODY);
				return true;
			}
			if (t.isEof()) {
				tb.stopRunning();
				tb.finish();
				return true;
			}
			// Anything else is an error that reopens IN_BODY, so </body><p> still puts the p in
			// the body.
			tb.reportUnexpectedToken(this);
			tb.transition(IN_BODY);
			return tb.processToken(t);
		}
	};

	public static final InsertionMode IN_FRAMESET = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (isWhitespace(t)) {
				tb.insertCharacter(t.getCharacter());
				return true;
			}
			// Example: "a b\n" keeps " \n"; the pattern keeps only space, tab, line feed and form
			// feed.
			if (t.isCharacter()) {
				// only the white space in characters is kept
				tb.insertCharacter(new Token.CharacterToken(t.getCharacter().getData().replaceAll("[^ \\t\\n\\f]", "")));
				tb.reportUnexpectedToken(this);
				return true;
			}
			if (t.isComment()) {
				tb.insertComment(t.getComment());
				return true;
			}
			if (t.isDoctype()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			if (t.isStartTag("html"))
				return IN_BODY.process(t, tb);
			if (t.isStartTag("frameset")) {
				tb.insertStartTag(t.getStartTag());
				return true;
			}
			if (t.isEndTag("frameset")) {
				// With html current, as in a fragment, the tag is dropped.
				if (currentIs(tb, "html")) {
					tb.reportUnexpectedToken(this);
					return false;
				}
				tb.popElement();
				// The switch to AFTER_FRAMESET waits until the outermost frameset is closed, and
				// fragment parsing never makes it here.
				if (!tb.isFragmentParsing() && !currentIs(tb, "frameset"))
					tb.transition(AFTER_FRAMESET);
				return true;
			}
			if (t.isStartTag("frame")) {
				insertVoid(t, tb);
				return true;
			}
			if (t.isStartTag("noframes"))
				return IN_HEAD.process(t, tb);
			if (t.isEof()) {
				if (!currentIs(tb, "html"))
					tb.reportUnexpectedToken(this);
				tb.stopRunning();
				tb.finish();
				return true;
			}
			tb.reportUnexpectedToken(this);
			return false;
		}
	};

	public static final InsertionMode AFTER_FRAMESET = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			// Characters go through IN_FRAMESET's rules, which keep only their white space.
			if (t.isCharacter())
				return IN_FRAMESET.process(t, tb);
			if (t.isComment()) {
				tb.insertComment(t.getComment());
				return true;
			}
			if (t.isStartTag("html"))
				return IN_BODY.process(t, tb);
			if (t.isEndTag("html")) {
				tb.transition(AFTER_AFTER_FRAMESET);
				return true;
			}
			if (t.isStartTag("noframes"))
				return IN_HEAD.process(t, tb);
			if (t.isEof()) {
				tb.stopRunning();
				tb.finish();
				return true;
			}
			// Doctypes and every other token not handled above end up here and are dropped with an
			// error.
			tb.reportUnexpectedToken(this);
			return false;
		}
	};

	public static final InsertionMode AFTER_AFTER_BODY = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (splitWhitespace(t, tb))
				return true;
			// Comments go to the document node itself rather than to an element.
			if (t.isComment()) {
				tb.insertDocComment(t.getComment());
				return true;
			}
			// IN_BODY drops the doctype and inserts the white space into the body.
			if (t.isDoctype() || isWhitespace(t) || t.isStartTag("html"))
				return IN_BODY.process(t, tb);
			if (t.isEof()) {
				tb.stopRunning();
				tb.finish();
				return true;
			}
			tb.reportUnexpectedToken(this);
			tb.transition(IN_BODY);
			return tb.processToken(t);
		}
	};

	public static final InsertionMode AFTER_AFTER_FRAMESET = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			if (t.isComment()) {
				tb.insertDocComment(t.getComment());
				return true;
			}
			if (t.isDoctype() || isWhitespace(t) || t.isStartTag("html"))
				return IN_BODY.process(t, tb);
			if (t.isEof()) {
				tb.stopRunning();
				tb.finish();
				return true;
			}
			if (t.isStartTag("noframes"))
				return IN_HEAD.process(t, tb);
			// With no splitWhitespace here, a token that mixes white space and text is dropped
			// whole.
			tb.reportUnexpectedToken(this);
			return false;
		}
	};

	static boolean isHtml(Element element) {
		// A null namespace never counts as XHTML, because equals is called on the constant.
		return XHTML.equals(element.getNamespaceUri());
	}

	/**
	 * Lets the tokeniser read CDATA sections as text while the adjusted current element is not an
	 * HTML one.
	 */
	static void watchForeignContent(final DomBuilder tb) {
		// The lambda reads the adjusted current element each time the tokeniser asks, so it
		// follows elements as they are pushed and popped.
		tb.getTokeniser().setForeignContent(() -> {
			Element adjusted = tb.adjustedCurrentElement();
			return adjusted != null && !isHtml(adjusted);
		});
	}

	/**
	 * MathML text elements and SVG foreignObject, desc and title take HTML content.
	 */
	static boolean isIntegrationPoint(Element element) {
		String ns = element.getNamespaceUri();
		// Local names are compared case-sensitively, so foreignObject matches only with that
		// capital O.
		return (MATHML.equals(ns) && StringArrays.contains(localName(element), MATHML_TEXT_POINTS))
				|| (SVG.equals(ns) && StringArrays.contains(localName(element), SVG_HTML_POINTS));
	}

	/**
	 * Content of svg and math elements. At an integration point, characters and start tags
	 * (other than MathML's mglyph and malignmark) go to the current mode as HTML.
	 */
	public static final InsertionMode IN_FOREIGN_CONTENT = new InsertionMode() {
		@Override
		public boolean process(Token t, DomBuilder tb) {
			watchForeignContent(tb);
			Element adjusted = tb.adjustedCurrentElement();
			// EOF goes to the builder's current mode, and so do characters and start tags other
			// than mglyph and malignmark at an integration point. Content inside foreignObject or
			// mtext is therefore parsed as HTML.
			if (t.isEof() || (isIntegrationPoint(adjusted) && (t.isCharacter()
					|| (t.isStartTag() && !t.isStartTag("mglyph", "malignmark")))))
				return tb.getState().process(t, tb);
			if (t.isCharacter()) {
				tb.insertCharacter(t.getCharacter());
				if (!t.getCharacter().isWhitespace())
					tb.setFramesetOk(false);
				return true;
			}
			if (t.isComment()) {
				tb.insertComment(t.getComment());
				return true;
			}
			if (t.isDoctype()) {
				tb.reportUnexpectedToken(this);
				return false;
			}
			// font breaks out only when it has a color, face or size attribute; a bare font stays
			// a foreign element.
			if (t.isStartTag(FOREIGN_BREAKOUT) || t.isEndTag("br", "p") || (t.isStartTag("font")
					&& (t.getTag().getAttribute("color") != null || t.getTag().getAttribute("face") != null
							|| t.getTag().getAttribute("size") != null))) {
				tb.reportUnexpectedToken(this);
				// Foreign elements are popped until an HTML element or an integration point is
				// current, and then the builder's mode processes the tag.
				while (!isHtml(tb.currentElement()) && !isIntegrationPoint(tb.currentElement()))
					tb.popElement();
				return tb.getState().process(t, tb);
			}
			if (t.isStartTag()) {
				// The new element takes the namespace of the adjusted current element. Only SVG
				// tag names are normalised, while attribute names always are.
				String namespace = adjusted.getNamespaceUri();
				if (SVG.equals(namespace))
					tb.normalizeTagName(t);
				tb.normalizeAttrNames(t);
				tb.insertForeignStartTag(t.getStartTag(), namespace);
				if (t.getTag().isSelfClosing())
					tb.popElement();
				return true;
			}
			String name = t.getTag().getName();
			OpenElementStack stack = tb.getOpenElements();
			Element node = tb.currentElement();
			// Local names are lower-cased before comparing, so </foreignobject> matches a
			// foreignObject element; a mismatch at the top is reported once.
			if (!localName(node).toLowerCase(Locale.ROOT).equals(name))
				tb.reportUnexpectedToken(this);
			// The walk goes down from the top to index 1. Example: with html, body, svg, g open,
			// </svg> passes g, finds svg and hands it to stackContains. With html, body, div, svg
			// open, </div> finds that the next element down, div, is HTML, so the current mode
			// handles the tag.
			for (int i = stack.getCount() - 1; i > 0; i--) {
				node = stack.getAt(i);
				if (localName(node).toLowerCase(Locale.ROOT).equals(name)) {
					tb.stackContains(node);
					return true;
				}
				if (isHtml(stack.getAt(i - 1)))
					return tb.getState().process(t, tb);
			}
			return false;
		}
	};
}
