/*
 * Tests HTML tree construction by DomBuilder and HtmlParser. The built DOM is printed as an
 * indented outline and compared either with a literal expected outline or with the same outline
 * printed from the tree jsoup builds for the same input. The two printers must stay in step for
 * that comparison to hold. The cases cover implied html, head and body, foster parenting, reopened
 * and adopted formatting elements, character references, doctype modes, fragments with a context
 * element, raw text elements, SVG and MathML content, templates, form ownership and error
 * reporting.
 */
package com.aspose.html.dom.markup.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.html.dom.nodes.input.InputSource;
import com.aspose.html.markup.html.HtmlTemplateElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlFormElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlInput;
import com.aspose.p883e881b.p6a2feef8.html.TableElement;
import com.aspose.xml.dom.Attr;
import com.aspose.xml.dom.CommentNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.DocumentType;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.HtmlParser;
import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.ParseError;
import com.aspose.xml.dom.XmlText;
import com.aspose.xml.dom.api.NodeListApi;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DomBuilderTest {

	/** One line per node, indented by depth, as both trees are compared. */
	private static String dump(Node node) {
		// Only the document's children are printed, not the document node itself.
		StringBuilder out = new StringBuilder();
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
			dump(child, 0, out);
		return out.toString();
	}

	/**
	 * Indents two spaces per level and prints attributes in the element's attribute-map order.
	 * Node types other than the four handled here print nothing.
	 */
	private static void dump(Node node, int depth, StringBuilder out) {
		String indent = "  ".repeat(depth);
		if (node instanceof Element) {
			Element el = (Element) node;
			out.append(indent).append('<').append(el.getLocalName());
			for (Attr attr : el.getAttributeMap())
				out.append(' ').append(attr.getName()).append("=\"").append(attr.getValue()).append('"');
			out.append(">\n");
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
				dump(child, depth + 1, out);
		} else if (node instanceof XmlText) {
			out.append(indent).append('"').append(((XmlText) node).getData()).append("\"\n");
		} else if (node instanceof CommentNode) {
			out.append(indent).append("<!--").append(((CommentNode) node).getData()).append("-->\n");
		} else if (node instanceof DocumentType) {
			out.append(indent).append("<!DOCTYPE ").append(((DocumentType) node).getName()).append(">\n");
		}
	}

	/**
	 * Prints jsoup's tree in exactly the format of dump, so that equal trees give equal strings.
	 */
	private static String oracle(String html) {
		StringBuilder out = new StringBuilder();
		for (org.jsoup.nodes.Node child : org.jsoup.Jsoup.parse(html).childNodes())
			oracle(child, 0, out);
		return out.toString();
	}

	private static void oracle(org.jsoup.nodes.Node node, int depth, StringBuilder out) {
		String indent = "  ".repeat(depth);
		if (node instanceof org.jsoup.nodes.Element) {
			org.jsoup.nodes.Element el = (org.jsoup.nodes.Element) node;
			// normalName is the lower-case tag name, matching the local names printed by dump.
			out.append(indent).append('<').append(el.normalName());
			for (org.jsoup.nodes.Attribute attr : el.attributes())
				out.append(' ').append(attr.getKey()).append("=\"").append(attr.getValue()).append('"');
			out.append(">\n");
			// adjacent text nodes are one node in a tree built by the rules
			org.jsoup.nodes.TextNode text = null;
			// Iterates over a copy because merged text nodes are removed from el's live child
			// list.
			for (org.jsoup.nodes.Node child : new ArrayList<org.jsoup.nodes.Node>(el.childNodes())) {
				if (text != null && child instanceof org.jsoup.nodes.TextNode) {
					text.text(text.getWholeText() + ((org.jsoup.nodes.TextNode) child).getWholeText());
					child.remove();
				} else {
					// Any non-text node ends the run, so only directly adjacent texts merge: "a",
					// "b", <i>, "c" becomes "ab", <i>, "c".
					text = child instanceof org.jsoup.nodes.TextNode ? (org.jsoup.nodes.TextNode) child : null;
				}
			}
			for (org.jsoup.nodes.Node child : el.childNodes())
				oracle(child, depth + 1, out);
		} else if (node instanceof org.jsoup.nodes.TextNode) {
			out.append(indent).append('"').append(((org.jsoup.nodes.TextNode) node).getWholeText()).append("\"\n");
		} else if (node instanceof org.jsoup.nodes.DataNode) {
			out.append(indent).append('"').append(((org.jsoup.nodes.DataNode) node).getWholeData()).append("\"\n");
		} else if (node instanceof org.jsoup.nodes.Comment) {
			out.append(indent).append("<!--").append(((org.jsoup.nodes.Comment) node).getData()).append("-->\n");
		} else if (node instanceof org.jsoup.nodes.DocumentType) {
			out.append(indent).append("<!DOCTYPE ").append(((org.jsoup.nodes.DocumentType) node).name()).append(">\n");
		}
	}

	private static Document parse(String html) {
		return new DomBuilder(new HtmlParser()).parse(new InputSource(html));
	}

	private static void assertLikeOracle(String html) {
		// The input is passed as the assertion message, so a failure shows which markup differed.
		assertEquals(oracle(html), dump(parse(html)), html);
	}

	/**
	 * Depth-first, in document order; returns the first element with that local name, or null when
	 * none exists.
	 */
	private static Element find(Node node, String localName) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && ((Element) child).getLocalName().equals(localName))
				return (Element) child;
			Element found = find(child, localName);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	void parseImpliesHtmlHeadAndBody() {
		String html = "<title>T</title><p>a<b>b</p>c";
		// The <b> left open when </p> closes the paragraph is reopened as a new <b> in body to
		// hold "c".
		assertEquals("<html>\n  <head>\n    <title>\n      \"T\"\n  <body>\n    <p>\n      \"a\"\n      <b>\n"
				+ "        \"b\"\n    <b>\n      \"c\"\n", dump(parse(html)));
		assertLikeOracle(html);
	}

	@Test
	void textMisplacedInTableIsFosterParented() {
		Document doc = parse("a<table>x<tr><td>1</td>y</tr></table>");
		// "a", "x" and "y" all end up before the table and form a single text node "axy".
		assertEquals("<html>\n  <head>\n  <body>\n    \"axy\"\n    <table>\n      <tbody>\n        <tr>\n"
				+ "          <td>\n            \"1\"\n", dump(doc));
		assertInstanceOf(TableElement.class, find(doc, "table"));
	}

	@Test
	void misnestedFormattingIsReopened() {
		assertLikeOracle("<b><i>x</b>y</i>");
		assertLikeOracle("<b>1<p>2</b>3</p>");
		assertLikeOracle("<a href=x>1<a>2</a>");
	}

	@Test
	void adoptionAgencyEndsWhenItRemovesANode() {
		// The time limit makes a non-ending adoption loop fail the test instead of hanging the
		// build.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertLikeOracle("<b><span><p>x</b>"));
		// em is still active, so a copy of it takes the paragraph
		assertTimeoutPreemptively(Duration.ofSeconds(5),
				() -> assertEquals("<html>\n  <head>\n  <body>\n    <b>\n      <em>\n        <span>\n    <em>\n"
						+ "      <p>\n        <b>\n          \"x\"\n        \"y\"\n", dump(parse("<b><em><span><p>x</b>y"))));
	}

	@Test
	void characterReferencesAreResolved() {
		String html = "<p title='&amp;x&copy=1'>&amp; &lt;&copy &#x41;&#65;&notit; &euro;&#x80;&#0;&bogus;</p>";
		Element p = find(parse(html), "p");
		// In an attribute, "&copy" without a semicolon and followed by "=" stays literal, while
		// "&amp;" is decoded.
		assertEquals("&x&copy=1", p.getAttribute("title"));
		// In text, "&copy" without a semicolon still becomes ©, "&notit;" becomes ¬ plus "it;",
		// "&#x80;" becomes €, "&#0;" becomes U+FFFD and the unknown "&bogus;" is kept.
		assertEquals("& <\u00A9 AA\u00ACit; \u20AC\u20AC\uFFFD&bogus;", ((XmlText) p.getFirstChild()).getData());
		// The jsoup comparison runs on the input without "&#0;", whose replacement character is
		// already checked above.
		assertLikeOracle(html.replace("&#0;", ""));
	}

	@Test
	void commentAndDoctype() {
		String html = "<!DOCTYPE html><!-- c --><p>x<!--d-->";
		Document doc = parse(html);
		// The html doctype gives mode 0.
		assertEquals(0, doc.getMode());
		assertLikeOracle(html);
	}

	@Test
	void doctypeSetsQuirksModeThatKeepsTablesInParagraphs() {
		// No doctype, a nameless doctype and the 4.01 Transitional public id alone all give mode
		// 1. Adding a system id to that public id gives mode 2.
		assertEquals(1, parse("<p>x").getMode());
		Document nameless = parse("<!DOCTYPE>x");
		assertEquals(1, nameless.getMode());
		assertEquals("", ((DocumentType) nameless.getFirstChild()).getName());
		assertEquals(1, parse("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">").getMode());
		assertEquals(2, parse("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"x\">").getMode());
		// Without a doctype the table is compared as staying inside the paragraph; with the html
		// doctype, the same input is compared again.
		assertLikeOracle("<p><table></table>");
		assertLikeOracle("<!DOCTYPE html><p><table></table>");
	}

	@Test
	void parseFragmentGivesTheNodesUnderTheContext() {
		Document doc = new HtmlParser().parse("<ul></ul><title></title>");
		// With ul as the context, "<li>a<li>b" gives two li nodes, the second holding "b".
		NodeListApi items = new DomBuilder(new HtmlParser()).parseFragment(new InputSource("<li>a<li>b"), find(doc, "ul"));
		assertEquals(2, items.getLength());
		assertEquals("li", ((Element) items.item(1)).getLocalName());
		assertEquals("b", ((XmlText) ((Element) items.item(1)).getFirstChild()).getData());

		// With title as the context, the markup is read as text, so "<b>x</b>" is a single text
		// node.
		NodeListApi text = new DomBuilder(new HtmlParser()).parseFragment(new InputSource("<b>x</b>"), find(doc, "title"));
		assertEquals(1, text.getLength());
		assertEquals("<b>x</b>", ((XmlText) text.item(0)).getData());

		// With a null context, the result is a whole document whose first node is html.
		NodeListApi whole = new DomBuilder(new HtmlParser()).parseFragment(new InputSource("<p>x"), null);
		assertEquals("html", ((Element) whole.item(0)).getLocalName());
	}

	@Test
	void closingTagsFollowTheirScopes() {
		assertLikeOracle("<ul><li>a<li>b<ul><li>c</ul></ul><dl><dt>x<dd>y</dl>");
		// an object closes the list item scope, so the </li> is ignored
		assertLikeOracle("<ul><li><object><p>x</li>y</object></ul>");
		assertLikeOracle("<h1>a<h2>b</h1>c");
		assertLikeOracle("<p>1<div>2</div></p>");
		// A second button start tag closes the open button first.
		assertLikeOracle("<button><button>x</button>");
		assertLikeOracle("<table><caption>c<td>d</table>e");
		assertLikeOracle("<select><option>a<option>b<optgroup><option>c</select>d");
		assertLikeOracle("<frameset><frame></frameset>");
		assertLikeOracle("<br/><img src=a><input type=hidden></br>");
	}

	@Test
	void textElementsAreReadAsText() {
		Document doc = parse("<title>a<b>&amp;</title><script>if (a<b) x='</p>'</script><textarea>\nx</textarea>"
				+ "<pre>\n\ny</pre><script><!--<script></script>x--></script>");
		assertEquals("a<b>&", ((XmlText) find(doc, "title").getFirstChild()).getData());
		assertEquals("if (a<b) x='</p>'", ((XmlText) find(doc, "script").getFirstChild()).getData());
		assertEquals("x", ((XmlText) find(doc, "textarea").getFirstChild()).getData());
		assertEquals("\ny", ((XmlText) find(doc, "pre").getFirstChild()).getData());
		// inside a comment opener a script tag keeps the next end tag as text
		assertEquals("<!--<script></script>x-->", ((XmlText) find(find(doc, "body"), "script").getFirstChild()).getData());
	}

	@Test
	void foreignContentKeepsItsNamespaceAndCase() {
		// Lower-case viewbox and foreignobject are case-adjusted to viewBox and foreignObject in
		// SVG.
		Document doc = parse("<svg viewbox='0 0 1 1'><foreignobject><p>x</p></foreignobject><circle/></svg>"
				+ "<math><mi>y</mi></math><svg><p>z");
		Element svg = find(doc, "svg");
		assertEquals("http://www.w3.org/2000/svg", svg.getNamespaceUri());
		assertEquals("0 0 1 1", svg.getAttribute("viewBox"));
		Element foreign = find(svg, "foreignObject");
		assertEquals("http://www.w3.org/1999/xhtml", find(foreign, "p").getNamespaceUri());
		assertEquals("http://www.w3.org/2000/svg", find(svg, "circle").getNamespaceUri());
		assertEquals("http://www.w3.org/1998/Math/MathML", find(doc, "mi").getNamespaceUri());

		// a CDATA section is text in SVG and a comment in HTML
		Document cdata = parse("<svg><style><![CDATA[a<b]]>c</style></svg><p><![CDATA[x]]>");
		assertEquals("a<bc", ((XmlText) find(cdata, "style").getFirstChild()).getData());
		assertEquals("[CDATA[x]]", ((CommentNode) find(cdata, "p").getFirstChild()).getData());
		// an HTML paragraph ends the second svg
		Element lastP = (Element) find(doc, "body").getLastChild();
		assertEquals("p", lastP.getLocalName());
		assertEquals("http://www.w3.org/1999/xhtml", lastP.getNamespaceUri());
	}

	@Test
	void foreignElementsNamedLikeHtmlOnesAreNoTemplates() {
		Document doc = parse("<template><math><template>x");
		// The inner template under math is a MathML element, not another template.
		HtmlTemplateElement template = (HtmlTemplateElement) find(doc, "template");
		Element math = (Element) template.getContent().getFirstChild();
		assertEquals("template", ((Element) math.getFirstChild()).getLocalName());
		assertEquals("http://www.w3.org/1998/Math/MathML", ((Element) math.getFirstChild()).getNamespaceUri());

		// the SVG template is passed over when text is moved out of the table
		Document table = parse("<table><svg><template><title><p><tr><s>x");
		assertEquals("x", ((XmlText) find(table, "s").getFirstChild()).getData());
	}

	@Test
	void formControlsTakeTheOpenForm() {
		Document doc = parse("<form><input name=a></form><input name=b>");
		HtmlFormElement form = (HtmlFormElement) find(doc, "form");
		// An input parsed while the form is open is given that form.
		assertSame(form, ((HtmlInput) form.getFirstChild()).getForm());
		// After </form>, the second input has no form.
		assertNull(((HtmlInput) form.getNextSibling()).getForm());
	}

	@Test
	void templateContentGoesToItsFragment() {
		Document doc = parse("<template><td>x</td></template>");
		HtmlTemplateElement template = (HtmlTemplateElement) find(doc, "template");
		// Content parsed inside template goes to its content fragment, so the template element
		// itself has no children.
		assertFalse(template.hasChildNodes());
		assertEquals("td", ((Element) template.getContent().getFirstChild()).getLocalName());
	}

	@Test
	void parseErrorsGoToTheErrorHandler() {
		HtmlParser parser = new HtmlParser();
		List<ParseError> errors = new ArrayList<ParseError>();
		// Errors reach the handler set on the document's DOM configuration under the
		// "error-handler" parameter.
		parser.getDocument().getDomConfig().setParameter("error-handler", (ErrorHandler) errors::add);
		parser.parse("<!DOCTYPE html><p>x</q>");
		assertEquals(1, errors.size());
		// The stray </q> is reported once, with severity 2.
		assertEquals(2, errors.get(0).getSeverity());
		assertTrue(errors.get(0).getMessage().startsWith("Unexpected token [END_TAG]"));
		// the position is the end of the offending tag
		assertEquals(23, errors.get(0).getLocation().getByteOffset());

		// With no handler set, the stray end tag is dropped and the document still gets html, head
		// and body.
		assertEquals("<html>\n  <head>\n  <body>\n", dump(new HtmlParser().parse("</q>")));
	}
}
