/*
 * Tests HtmlDocument: how normalize() reshapes a tree, the queries over a parsed page, the loading
 * of frame documents, and the order in which accept() drives an HtmlVisitor. add() builds trees by
 * hand, and dump() turns a tree into indented text so the whole shape can be compared in one
 * assertion. handler() gives a parsed page a style-sheet loader and a style engine. recorder()
 * logs each visitor callback with the node it got.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.css.CssStyleDeclaration;
import com.aspose.css.RequestUri;
import com.aspose.css.ResourceResponse;
import com.aspose.css.StyledElement;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.engine.Device;
import com.aspose.css.engine.StyleResolver;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.dom.css.StyleSheetLoader;
import com.aspose.html.rendering.OutputHandler;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.p883e881b.c;
import com.aspose.p883e881b.pa5e0ff62.HtmlDocumentLoader;
import com.aspose.svg.render.DefaultResourceLoader;
import com.aspose.xml.dom.DocumentLocation;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.HtmlParser;
import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.XmlText;
import com.aspose.xml.dom.api.XmlElementNode;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HtmlDocumentTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test starts with a fresh
	 * empty document.
	 */
	private final HtmlDocument doc = (HtmlDocument) new HtmlParser().getDocument();

	@TempDir
	Path dir;

	/**
	 * The text node is made only when text is non-null. The element is appended last, after its
	 * text, and it is returned so calls can be nested to build deeper trees.
	 */
	private Element add(Node parent, String tag, String text) {
		Element element = doc.createElement(tag);
		if (text != null) {
			element.appendChild(doc.createTextNode(text));
		}
		parent.appendChild(element);
		return element;
	}

	/** One line per node, indented by depth. */
	private static String dump(Node node) {
		// The node itself is not printed. Its children start at depth 0, so dump(doc) begins with
		// the root element.
		StringBuilder out = new StringBuilder();
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			dump(child, 0, out);
		}
		return out.toString();
	}

	private static void dump(Node node, int depth, StringBuilder out) {
		// Every depth level adds two spaces, which the expected strings have to match exactly.
		out.append("  ".repeat(depth));
		// Text is printed in quotes and ends the branch, since text nodes have no children to
		// walk.
		if (node instanceof XmlText) {
			out.append('"').append(((XmlText) node).getData()).append("\"\n");
			return;
		}
		out.append(node.getNodeName()).append('\n');
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			dump(child, depth + 1, out);
		}
	}

	/** The caller's side of rendering: a linked sheet has one rule, style is applied by the document's engine. */
	private static OutputHandler handler(final HtmlDocument doc) {
		// Every linked sheet loads as the same single rule, whatever its URL. That is where the
		// 30px font size checked later comes from.
		final StyleSheetLoader loader = new StyleSheetLoader() {
			@Override
			public CssStyleSheet load(String url, XmlElementNode ownerNode) {
				// The sheet is parsed by the page's own StyleResolver, so its rule sits in the
				// same engine as the page's inline styles.
				return ((StyleResolver) doc.getStyleEngine()).parseStyle("font { font-size: 30px }");
			}

			@Override
			public ResourceResponse load(Object context, RequestUri uri) {
				// Raw resource requests get an empty body.
				return new ResourceResponse(new byte[0]);
			}
		};
		return new OutputHandler() {
			@Override
			public StyleSheetLoader getStyleSheetLoader() {
				return loader;
			}

			@Override
			public Device getDevice() {
				// The device always answers "screen".
				return () -> "screen";
			}

			// Any element that needs style makes the whole document get updated. The StyledElement
			// passed in is not used.
			@Override
			public void applyStyle(StyledElement element) {
				((StyleResolver) doc.getStyleEngine()).updateElement(doc);
			}

			// Text output is thrown away; these tests only look at styles and the tree.
			@Override
			public void writeText(String text) {
			}

			@Override
			public void writeLine(String text) {
			}
		};
	}

	/**
	 * Logs "method:nodeName" from the first argument, so every HtmlVisitor method must take a Node
	 * first.
	 */
	private static HtmlVisitor recorder(final List<String> calls) {
		return (HtmlVisitor) Proxy.newProxyInstance(HtmlVisitor.class.getClassLoader(), new Class<?>[] {HtmlVisitor.class},
				(proxy, method, args) -> {
					calls.add(method.getName() + ":" + ((Node) args[0]).getNodeName());
					// Methods that return boolean answer false, and all others return null.
					return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
	}

	@Test
	void normalizeGivesHeadAndBodyAndPutsTableCellsInRowsOfASection() {
		Element html = add(doc, "HTML", null);
		add(html, "TITLE", "T");
		html.appendChild(doc.createTextNode("x"));
		Element row = add(add(html, "TABLE", null), "TR", null);
		add(row, "TD", "1");
		Element section = add(add(html, "TABLE", null), "TBODY", null);
		add(section, "TD", "2");
		add(section, "TD", "3");
		add(html, "P", "after");

		// No HEAD or BODY exists before this call. The TR has no row group, and the second section
		// holds TD cells with no row.
		doc.normalize();

		// A HEAD is created to hold TITLE, and a BODY takes the loose text and everything else.
		// The first table gets a TBODY around its row. The two cells in the second TBODY share one
		// new TR.
		assertEquals("HTML\n  HEAD\n    TITLE\n      \"T\"\n  BODY\n    \"x\"\n"
				+ "    TABLE\n      TBODY\n        TR\n          TD\n            \"1\"\n"
				+ "    TABLE\n      TBODY\n        TR\n          TD\n            \"2\"\n          TD\n            \"3\"\n"
				+ "    P\n      \"after\"\n", dump(doc));
	}

	@Test
	void normalizeWrapsTheDocumentsNodesInHtmlAndLiftsItemsOutOfItems() {
		// There is no HTML root: TITLE, UL and BODY are direct children of the document. The
		// second LI is nested inside the first.
		add(doc, "TITLE", "T");
		Element item = add(add(doc, "UL", null), "LI", "a");
		add(item, "LI", "b");
		add(add(doc, "BODY", null), "P", "p");

		doc.normalize();

		// The nested LI is moved out to become a sibling of the first. The existing BODY's P joins
		// the new BODY after the UL.
		assertEquals("HTML\n  HEAD\n    TITLE\n      \"T\"\n  BODY\n    UL\n      LI\n        \"a\"\n      LI\n        \"b\"\n"
				+ "    P\n      \"p\"\n", dump(doc));
	}

	@Test
	void normalizeLeavesAnElementInTheHeadOfAFramesetInPlace() {
		Element html = add(doc, "HTML", null);
		add(add(html, "HEAD", null), "P", "x");
		add(html, "FRAMESET", null);

		doc.normalize();

		// When there is a FRAMESET, the P stays in HEAD and no BODY is created.
		assertEquals("HTML\n  HEAD\n    P\n      \"x\"\n  FRAMESET\n", dump(doc));
	}

	@Test
	void documentQueriesReadTheParsedTree() {
		// The parsed markup has two A elements: one with only a name and one with an href. Besides
		// those, it has an AREA in a MAP, a STYLE and a LINK stylesheet.
		HtmlDocument page = (HtmlDocument) new HtmlParser().parse("<title>Hi</title><style>font { color: red }</style>"
				+ "<link rel=stylesheet href=a.css><a name=top></a><a href=x.html>x</a><map><area href=y></map>"
				+ "<img src=i.png><form></form><font>t</font>");
		// The handler must be set before the style queries, since the linked sheet and computed
		// style depend on it.
		page.setHandler(handler(page));

		assertEquals("Hi", page.getTitle());
		page.setTitle("New");
		assertEquals("New", page.getTitle());
		assertNotNull(page.getBody());
		assertNull(page.getFrameset());
		assertEquals(1, page.getImages().getLength());
		// Links are the A with href and the AREA. The named A counts only as an anchor.
		assertEquals(2, page.getLinks().getLength());
		assertEquals("AREA", page.getLinks().item(1).getNodeName());
		assertEquals(1, page.getAnchors().getLength());
		assertEquals(1, page.getForms().getLength());
		// The two sheets are the inline STYLE and the LINK loaded through the handler.
		assertEquals(2, page.getStyleSheets().getLength());
		// The same list object comes back on every call.
		assertSame(page.getStyleSheets(), page.getStyleSheets());

		Element font = page.getElement("FONT");
		// The colour comes from the inline STYLE rule.
		assertEquals("red", page.getComputedStyle(font, null).getPropertyValue("color"));
		// The font size comes from the linked sheet that the handler's loader answered.
		assertEquals("30px", page.getComputedStyle(font, null).getPropertyValue("font-size"));

		PropertyValues named = new PropertyValues((StyleResolver) page.getStyleEngine());
		page.setNamedStyle("font", named);
		// Names are matched regardless of case: the style is stored as "font" and found as "FONT".
		assertSame(named, page.getNamedStyle("FONT"));
		// A null name gives null.
		assertNull(page.getNamedStyle(null));
	}

	@Test
	void documentWithoutTitleOrHtmlAnswersNull() {
		add(doc, "P", "x");
		assertNull(doc.getTitle());
		assertNull(doc.getBody());
		// With no TITLE element, setTitle changes nothing that getTitle can see.
		doc.setTitle("ignored");
		assertNull(doc.getTitle());
	}

	@Test
	void frameContentDocumentsLoadFromFilesBesideThePage() throws Exception {
		// The frame file is written into the temp directory before parsing, so its relative src
		// can be found.
		Files.write(dir.resolve("frame.html"), "<title>Inner</title><p>x".getBytes(StandardCharsets.UTF_8));
		// The page's location is in the same directory, so "frame.html" resolves to the file just
		// written.
		DocumentLocation location = new DocumentLocation(dir.resolve("page.html").toUri().toString());

		HtmlDocument page = (HtmlDocument) new HtmlParser(new DefaultResourceLoader(), location, null)
				.parse("<iframe src=frame.html></iframe><iframe></iframe>");
		HtmlIFrameElement iframe = (HtmlIFrameElement) page.getElement("IFRAME");
		HtmlDocument inner = iframe.getContentDocument();
		assertEquals("Inner", inner.getTitle());
		// The inner document shares the page's location object; it is not a copy.
		assertSame(location, inner.getContext().getLocation());
		// The content document is loaded once and then handed back again on later calls.
		assertSame(inner, iframe.getContentDocument());
		// An IFRAME with no src has no content document.
		assertNull(((HtmlIFrameElement) page.getElementsByTagName("IFRAME").getItem(1)).getContentDocument());

		HtmlDocument frames = (HtmlDocument) new HtmlParser(new DefaultResourceLoader(), location, null)
				.parse("<frameset><frame src=frame.html><frame src=missing.html></frameset>");
		assertEquals(2, frames.getFrameset().getFrames().size());
		assertEquals("Inner", frames.getFrameset().getFrames().get_Item(0).getContentDocument().getTitle());
		// A frame whose file does not exist gives null, not an exception.
		assertNull(frames.getFrameset().getFrames().get_Item(1).getContentDocument());
	}

	@Test
	void acceptVisitsBaseThenBodyOrElseTheFrameset() {
		List<String> calls = new ArrayList<String>();
		((HtmlDocument) new HtmlParser().parse("<base href=x><hr><img src=i>")).accept(recorder(calls));
		// BASE is visited before BODY, and HR and IMG get their own callbacks inside BODY.
		assertEquals("[visitHtmlStart:HTML, visitStartTag:BASE, visitEndTag:BASE, visitStartTag:BODY, visitHr:HR, "
				+ "visitImage:IMG, visitEndTag:BODY, visitHtmlEnd:HTML]", calls.toString());

		// The same list is reused, so it is cleared first.
		calls.clear();
		((HtmlDocument) new HtmlParser().parse("<frameset><frame src=a></frameset>")).accept(recorder(calls));
		// With a FRAMESET, the visit goes through the frames and never opens a BODY.
		assertEquals("[visitHtmlStart:HTML, visitFrameSetStart:FRAMESET, visitFrame:FRAME, visitFrameSetEnd:FRAMESET, "
				+ "visitHtmlEnd:HTML]", calls.toString());
	}

	@Test
	void loadedTagsWithoutAClassOfTheirOwnAreStyledAndAlignedOnesVisited() {
		// The page is built by HtmlDocumentLoader.if__2 from a markup string, with a c made from
		// the temp directory path.
		HtmlDocument page = new HtmlDocumentLoader(new c(dir.toString(), null, null), new DefaultResourceLoader())
				.if__2("<div align=center><h1>T</h1><p>a <span>b</span></p></div>");

		CssStyleDeclaration h1 = page.getComputedStyle(page.getElement("H1"), null);
		// H1 has no element class of its own, but it still gets block display and a 2em font size.
		assertEquals("block", h1.getPropertyValue("display"));
		assertEquals("2em", h1.getPropertyValue("font-size"));
		// DIV is read as an HtmlAlignedElement, and its align attribute is kept.
		assertEquals("center", ((HtmlAlignedElement) page.getElement("DIV")).getAlign());
		assertNotNull(page.getComputedStyle(page.getElement("SPAN"), null));
		List<String> calls = new ArrayList<String>();
		page.accept(recorder(calls));
		// DIV, H1 and P use the aligned callbacks, while SPAN uses the generic start and end tags.
		// Each text node between them is visited once.
		assertEquals("[visitHtmlStart:HTML, visitStartTag:BODY, visitAlignedStart:DIV, visitAlignedStart:H1, visitText:#text, "
				+ "visitAlignedEnd:H1, visitAlignedStart:P, visitText:#text, visitStartTag:SPAN, visitText:#text, visitEndTag:SPAN, "
				+ "visitAlignedEnd:P, visitAlignedEnd:DIV, visitEndTag:BODY, visitHtmlEnd:HTML]", calls.toString());
	}
}
