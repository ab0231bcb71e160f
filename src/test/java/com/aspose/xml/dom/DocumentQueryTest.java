/*
 * Exercises an HTML-aware DOM document: createElement's mapping from tag to class, lookups by tag
 * name and by attribute sets, and sibling edits such as insertAfter, replaceChild and normalize.
 * Each test builds a small tree into the shared doc through add and checks node identity with
 * assertSame, so a method that returned an equal copy would fail. One query result is checked
 * again after a later append to show it stays live.
 */
package com.aspose.xml.dom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.p883e881b.p6a2feef8.html.BodyElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlImage;
import com.aspose.p883e881b.p6a2feef8.html.TableElement;
import com.aspose.p883e881b.p6a2feef8.pa2137a2a.elements.SvgRootElement;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.ArgumentException;

import org.junit.jupiter.api.Test;

class DocumentQueryTest {

	private final Document doc = new Document(null);

	/**
	 * Creates the element, applies the varargs as name, value pairs, appends it to parent and
	 * returns it; an odd number of strings reads past the end of the array.
	 */
	private Element add(Node parent, String tag, String... attributes) {
		Element element = doc.createElement(tag);
		for (int i = 0; i < attributes.length; i += 2) {
			element.setAttribute(attributes[i], attributes[i + 1]);
		}
		parent.appendChild(element);
		return element;
	}

	/**
	 * Pairs up strings the same way as add; a null value is kept as given, which the anchor query
	 * uses to ask only whether an attribute is present.
	 */
	private static List<KeyValuePair<String, String>> pairs(String... values) {
		List<KeyValuePair<String, String>> list = new List<KeyValuePair<String, String>>();
		for (int i = 0; i < values.length; i += 2) {
			list.addItem(new KeyValuePair<String, String>(values[i], values[i + 1]));
		}
		return list;
	}

	@Test
	void createElementGivesTheClassOfTheTag() {
		// Upper-case HTML tag names give their typed classes, while lower-case "body" and a plain
		// "svg" with no namespace give a bare Element, so the mapping depends on exact case and,
		// for svg, on the namespace.
		assertTrue(doc.createElement("BODY") instanceof BodyElement);
		assertTrue(doc.createElement("IMG") instanceof HtmlImage);
		assertTrue(doc.createElement("svg", "svg", "http://www.w3.org/2000/svg") instanceof SvgRootElement);
		assertEquals(Element.class, doc.createElement("svg").getClass());
		assertEquals(Element.class, doc.createElement("body").getClass());

		// getTbody is null on an empty table; after THEAD then TBODY are appended it returns the
		// TBODY, the last child, not the first.
		TableElement table = (TableElement) doc.createElement("TABLE");
		assertNull(table.getTbody());
		table.appendChild(doc.createElement("THEAD"));
		table.appendChild(doc.createElement("TBODY"));
		assertSame(table.getLastChild(), table.getTbody());
	}

	@Test
	void documentQueriesByNameAndAttributes() {
		// The doctype goes in first, so getDocumentElement must skip it to return the HTML
		// element.
		doc.appendChild(doc.createDocumentType("html", null, null, null));
		Element html = add(doc, "HTML");
		Element body = add(html, "BODY");
		add(body, "A", "href", "x.html");
		Element named = add(body, "A", "name", "top");
		add(body, "OBJECT", "classid", "CLSID:CAFEEFAC-0014-0002-0000-ABCDEFFEDCBA");
		add(body, "OBJECT", "classid", "clsid:other");
		add(body, "APPLET");
		add(body, "EMBED", "type", "application/x-java-applet;version=1.4");
		Element img = add(add(body, "P"), "IMG");

		assertSame(html, doc.getDocumentElement());
		assertSame(body, doc.getElement("BODY"));
		assertNull(doc.getElement("HEAD"));
		// IMG sits inside a P, so selectElements searches below the body's direct children.
		assertSame(img, doc.selectElements("IMG").item(0));

		Dictionary<String, List<KeyValuePair<String, String>>> applets = new Dictionary<String, List<KeyValuePair<String, String>>>();
		applets.addItem("APPLET", null);
		applets.addItem("OBJECT", pairs("classid", "clsid:CAFEEFAC-00", "classid", "clsid:8AD9C840-044E-11D1-B3E9-00805F499D93"));
		applets.addItem("EMBED", pairs("type", "application/x-java-applet"));
		// Of the five elements whose tags are keys in applets, three are expected to match, the
		// first of them an OBJECT.
		NodeList found = doc.selectElementsByAttributes(applets);
		assertEquals(3, found.getLength());
		assertEquals("OBJECT", found.item(0).getNodeName());

		Dictionary<String, List<KeyValuePair<String, String>>> anchors = new Dictionary<String, List<KeyValuePair<String, String>>>();
		anchors.addItem("A", pairs("name", null));
		// Only the A carrying a name attribute matches; the A with just href does not.
		NodeList anchorList = doc.selectElementsByAttributeNames(anchors);
		assertEquals(1, anchorList.getLength());
		assertSame(named, anchorList.item(0));
		// anchorList was fetched before this append, yet its length goes from 1 to 2, so the list
		// is live, not a snapshot.
		add(body, "A", "name", "bottom");
		assertEquals(2, anchorList.getLength());
	}

	@Test
	void insertAfterReplaceChildAndPreviousElement() {
		Element p = doc.createElement("P");
		Element a = add(p, "A");
		XmlText text = doc.createTextNode("t");
		p.appendChild(text);
		Element b = doc.createElement("B");
		p.insertAfter(b, a);
		assertSame(b, a.getNextSibling());
		// From the text node, getPreviousElement skips back to the nearest element sibling, b; a
		// has no earlier element, so it gives null.
		assertSame(b, text.getPreviousElement());
		assertNull(a.getPreviousElement());

		Element c = doc.createElement("C");
		// replaceChild returns the replaced node and detaches it, leaving its parent null.
		assertSame(b, p.replaceChild(c, b));
		assertNull(b.getParentNode());
		assertSame(c, a.getNextSibling());
		// D was never a child of p, so the call throws instead of inserting b.
		assertThrows(ArgumentException.class, () -> p.replaceChild(b, doc.createElement("D")));

		// A null reference node makes insertAfter insert at the start.
		p.insertAfter(doc.createElement("E"), null);
		assertEquals("E", p.getFirstChild().getNodeName());
	}

	@Test
	void normalizeJoinsAdjacentTextAndDropsEmptyText() {
		Element p = doc.createElement("P");
		XmlText first = doc.createTextNode("a");
		p.appendChild(first);
		p.appendChild(doc.createTextNode("b"));
		p.appendChild(doc.createTextNode(""));
		Element i = add(p, "I");
		i.appendChild(doc.createTextNode(""));
		i.appendChild(doc.createTextNode("c"));
		i.appendChild(doc.createTextNode("d"));

		p.normalize();

		assertSame(first, p.getFirstChild());
		assertEquals("ab", first.getData());
		assertSame(i, first.getNextSibling());
		assertEquals(1, i.getChildNodes().getLength());
		assertEquals("<P>ab<I>cd</I></P>", p.getOuterXml());
	}
}
