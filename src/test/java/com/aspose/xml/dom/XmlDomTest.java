/*
 * Tests core DOM behaviour: building and serializing trees, navigating parents and siblings, live
 * node lists, namespaced lookups, cloning, doctype and XML declaration creation, text splitting
 * and replacement, attribute removal, read-only entity content and insertion checks. Most tests
 * start from sample, which builds a root with four children (a, a text node, b, a), appends it to
 * the shared doc and returns it, so the counts and positions asserted below follow from that fixed
 * layout.
 */
package com.aspose.xml.dom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.InvalidOperationException;
import com.aspose.xml.dom.api.NodeListApi;

import org.junit.jupiter.api.Test;

class XmlDomTest {

	private static final String SVG = "http://www.w3.org/2000/svg";

	private final Document doc = new Document(null);

	/** <root><a id="x" k="1">hi</a>text<b/><a>two</a></root> */
	private Element sample() {
		Element root = doc.createElement("root");
		Element a = doc.createElement("a");
		a.setAttribute("id", "x");
		a.setAttribute("k", "1");
		// Marks id as an ID attribute; buildsAndSerializesOuterAndInnerXml checks this through
		// isId.
		a.setIdAttribute("id", true);
		a.appendChild(doc.createTextNode("hi"));
		root.appendChild(a);
		root.appendChild(doc.createTextNode("text"));
		root.appendChild(doc.createElement("b"));
		Element a2 = doc.createElement("a");
		a2.appendChild(doc.createTextNode("two"));
		root.appendChild(a2);
		// Appending root to doc is why root's parent is doc in the sibling test.
		doc.appendChild(root);
		return root;
	}

	@Test
	void buildsAndSerializesOuterAndInnerXml() {
		Element root = sample();
		// The value holds <, & and double quotes so serialization must escape them as &lt;, &amp;
		// and &quot;, while getAttributeNS below returns the raw text; the qualified name s:w
		// splits into prefix s and local name w.
		root.setAttributeNS(SVG, "s:w", "3 < 4 & \"q\"");

		// Inner XML leaves out root's own tag and its attribute, and an empty element is written
		// as "<b />" with a space.
		assertEquals("<a id=\"x\" k=\"1\">hi</a>text<b /><a>two</a>", root.getInnerXml());
		assertEquals("<root s:w=\"3 &lt; 4 &amp; &quot;q&quot;\"><a id=\"x\" k=\"1\">hi</a>text<b /><a>two</a></root>",
				root.getOuterXml());
		assertEquals("3 < 4 & \"q\"", root.getAttributeNS(SVG, "w"));
		assertTrue(((Attr) root.getAttributeNodeNS(SVG, "w")).getPrefix().equals("s"));
		assertTrue(((Attr) root.selectSingleNode("a").getAttributeNode("id")).isId());
		// A missing attribute reads as null, not as an empty string.
		assertNull(root.getAttribute("missing"));
	}

	@Test
	void walksParentChildrenAndSiblings() {
		Element root = sample();
		Element a = (Element) root.getFirstElementChild();

		assertSame(root, a.getParentNode());
		assertSame(doc, root.getParentNode());
		assertEquals("b", a.getNextElementSibling().getNodeName());
		assertEquals("text", ((XmlText) a.getNextSibling()).getData());
		// From the last a, two element-sibling steps back pass over b and reach the first a,
		// skipping the text node in between.
		assertSame(a, ((Element) root.getLastElementChild()).getPreviousElementSibling().getPreviousElementSibling());
		assertSame(root.getLastChild(), root.getLastElementChild());
		assertNull(a.getPreviousElementSibling());
		// getChildCount counts only the three elements, while getChildNodes also includes the text
		// node, giving 4.
		assertEquals(3, root.getChildCount());
		assertEquals(4, root.getChildNodes().getLength());
		assertEquals("#text", root.getChildNodes().item(1).getNodeName());
	}

	@Test
	void selectSingleNodeFindsFirstChildOfThatName() {
		Element root = sample();
		// selectSingleNode returns the first direct child with that tag, and "*" matches any
		// element, so both give the first a.
		assertSame(root.getFirstChild(), root.selectSingleNode("a"));
		assertSame(root.getLastChild().getPreviousSibling(), root.selectSingleNode("b"));
		assertSame(root.getFirstChild(), root.selectSingleNode("*"));
		assertNull(root.selectSingleNode("c"));
		assertNull(doc.createElement("empty").selectSingleNode("a"));
	}

	@Test
	void nodeListsFollowLaterEdits() {
		Element root = sample();
		// Both lists are taken before the edits and reflect them afterwards.
		NodeListApi as = root.getElementsByTagName("a");
		NodeListApi children = root.getChildNodes();
		assertEquals(2, as.getLength());

		Element b = root.selectSingleNode("b");
		b.appendChild(doc.createElement("a"));
		root.removeChild(root.getFirstChild());

		// The count stays 2 but the members change: the first a was removed and a new a nested
		// under b was added; the nested one comes first, ahead of root's last child.
		assertEquals(2, as.getLength());
		assertSame(b.getFirstChild(), as.item(0));
		assertSame(root.getLastChild(), as.item(1));
		// Indexes outside the list, above or below, give null rather than throwing.
		assertNull(as.item(2));
		assertNull(as.item(-1));
		assertEquals(3, children.getLength());
		int seen = 0;
		for (Object node : as) {
			assertEquals("a", ((Element) node).getNodeName());
			seen++;
		}
		assertEquals(2, seen);
	}

	@Test
	void elementsByNamespaceMatchLocalNameAndWildcard() {
		Element root = doc.createElement("root");
		root.appendChild(doc.createElement("rect", "s:rect", SVG));
		root.appendChild(doc.createElement("rect"));
		// Matching by namespace needs both namespace and local name, so only the s:rect element
		// counts; "*" as namespace also takes the rect with none, and getElementsByTagName matches
		// the qualified name s:rect.
		assertEquals(1, root.getElementsByTagNameNS(SVG, "rect").getLength());
		assertEquals(2, root.getElementsByTagNameNS("*", "rect").getLength());
		assertEquals(1, root.getElementsByTagName("s:rect").getLength());
	}

	@Test
	void cloneNodeDeepAndShallow() {
		Element root = sample();
		Element a = root.selectSingleNode("a");

		// A shallow clone copies attributes as new Attr objects but no children, so changing the
		// clone's id leaves the original's id at x.
		Element shallow = (Element) a.cloneNode(false);
		assertNull(shallow.getFirstChild());
		assertEquals("x", shallow.getAttribute("id"));
		assertNotSame(a.getAttributeNode("id"), shallow.getAttributeNode("id"));
		shallow.setAttribute("id", "y");
		assertEquals("x", a.getAttribute("id"));

		// A deep clone is detached from any parent and has the same markup built from new child
		// objects.
		Element deep = (Element) root.cloneNode(true);
		assertNull(deep.getParentNode());
		assertEquals(root.getInnerXml(), deep.getInnerXml());
		assertNotSame(root.getFirstChild(), deep.getFirstChild());
	}

	@Test
	void doctypeTextAndClone() {
		DocumentType type = doc.createDocumentType("html", "-//W3C//DTD HTML 4.01//EN", "http://www.w3.org/TR/html4/strict.dtd", "<!ENTITY x 'y'>");
		// With both public and system ids the output uses PUBLIC and lists them, and the internal
		// subset is not written; with a null public id and an empty system id only the name
		// remains.
		assertEquals("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">", type.toString());
		assertEquals("<!DOCTYPE html>", doc.createDocumentType("html", null, "", null).toString());

		DocumentType copy = (DocumentType) type.cloneNode(true);
		assertEquals(type.toString(), copy.toString());
		// A cloned doctype keeps the same owner document.
		assertSame(doc, copy.getOwnerDocument());
	}

	@Test
	void xmlDeclarationRefusesBadVersionEncodingAndStandalone() {
		XmlDeclaration ok = doc.createXmlDeclaration("UTF-8", "1.0", "yes");
		assertEquals("xml", ok.getNodeName());
		assertEquals("1.0", ((XmlDeclaration) ok.cloneNode(false)).getVersion());
		doc.createXmlDeclaration(null, "1.1", null);

		// Per these cases, version 2.0 or null is refused, an encoding with a space or one
		// starting with a digit is refused, and standalone is case-sensitive, so Yes fails where
		// yes passes.
		assertThrows(ArgumentException.class, () -> doc.createXmlDeclaration("UTF-8", "2.0", ""));
		assertThrows(ArgumentException.class, () -> doc.createXmlDeclaration("UTF-8", null, ""));
		assertThrows(ArgumentException.class, () -> doc.createXmlDeclaration("UTF 8", "1.0", ""));
		assertThrows(ArgumentException.class, () -> doc.createXmlDeclaration("8bit", "1.0", ""));
		assertThrows(ArgumentException.class, () -> doc.createXmlDeclaration("UTF-8", "1.0", "Yes"));
	}

	@Test
	void splitTextPutsTheTailAfterThisNode() {
		Element p = doc.createElement("p");
		XmlText text = doc.createTextNode("0123456789");
		p.appendChild(text);
		p.appendChild(doc.createElement("br"));

		// splitText(4) keeps the first four characters in this node and returns a new node holding
		// the rest, placed right after it and before the br, so the serialized text is unchanged.
		XmlText tail = (XmlText) text.splitText(4);

		assertEquals("0123", text.getData());
		assertEquals("456789", tail.getData());
		assertSame(tail, text.getNextSibling());
		assertEquals("0123456789<br />", p.getInnerXml());
	}

	@Test
	void removeAttributeRemovesAndDoesNotCreate() {
		Element e = doc.createElement("e");
		// Removing an absent attribute does nothing and creates nothing.
		e.removeAttribute("ghost");
		assertFalse(e.hasAttributes());

		e.setAttribute("k", "v");
		e.setAttributeNS(SVG, "s:k", "w");
		// removeAttribute by plain name removes only the un-namespaced k; the namespaced s:k,
		// local name k, stays until removeAttributeNS.
		e.removeAttribute("k");
		assertFalse(e.hasAttribute("k"));
		assertTrue(e.hasAttributeNS(SVG, "k"));
		e.removeAttributeNS(SVG, "k");
		assertFalse(e.hasAttributeNS(SVG, "k"));
		assertFalse(e.hasAttributes());
	}

	@Test
	void setTextContentReplacesChildrenAndKeepsTheName() {
		Element e = sample();
		// setTextContent replaces every child with one text node and leaves the tag name as it
		// was; null removes all children and adds none.
		e.setTextContent("new");
		assertEquals("root", e.getTagName());
		assertEquals("<root>new</root>", e.getOuterXml());
		e.setTextContent(null);
		assertNull(e.getFirstChild());
	}

	@Test
	void appendTextReplacesTheNodeInPlace() {
		Element p = doc.createElement("p");
		XmlText text = doc.createTextNode("a");
		p.appendChild(text);
		p.appendChild(doc.createElement("i"));

		// setValue puts a new text node with "b" in the old node's place, so the original text
		// node ends up detached.
		text.setValue("b");
		assertEquals("b<i />", p.getInnerXml());
		assertNull(text.getParentNode());
		// On the replacement node, appendText with an empty string returns null and the text node
		// is gone from p afterwards.
		assertNull(((XmlText) p.getFirstChild()).appendText(""));
		assertEquals("<i />", p.getInnerXml());
	}

	@Test
	void entityContentIsReadOnlyAndEntitiesDoNotClone() {
		EntityReference ref = doc.createEntityReference("amp");
		XmlText text = doc.createTextNode("&");
		ref.appendChild(text);
		// Text inside an entity reference is read-only, so appendText throws.
		assertThrows(InvalidOperationException.class, () -> text.appendText("x"));

		Element e = doc.createElement("e");
		e.appendChild(ref);
		// The entity reference serializes as &amp; and adds no elements to a "*" search.
		assertEquals("<e>&amp;</e>", e.getOuterXml());
		assertEquals(0, e.getElementsByTagName("*").getLength());

		Entity entity = new Entity("ent", null, "e.xml", null, null, null, null, doc);
		assertThrows(InvalidOperationException.class, () -> entity.cloneNode(false));
	}

	@Test
	void insertionRejectsForeignReferenceAndCycles() {
		Element root = sample();
		Element a = root.selectSingleNode("a");
		// Inserting before a node that is not a child, appending an ancestor into its own
		// descendant, and removing a node that is not a child each throw ArgumentException.
		assertThrows(ArgumentException.class, () -> root.insertBefore(doc.createElement("x"), doc.createElement("y")));
		assertThrows(ArgumentException.class, () -> a.appendChild(root));
		assertThrows(ArgumentException.class, () -> a.removeChild(root));

		Element b = root.selectSingleNode("b");
		// Appending a to b moves it out of root first, so root drops from 3 element children to 2.
		b.appendChild(a);
		assertSame(b, a.getParentNode());
		assertEquals(2, root.getChildCount());
	}
}
