/*
 * Tests the HTML element classes one by one, each built on its own from a bare Document with
 * ElementData for its tag. The tests cover attributes read and written as typed values, the split
 * between an input's attribute and its current state, list numbering styles, and how a form owner
 * is found. They also check which HtmlVisitor callbacks accept() makes while walking a small tree.
 * Callbacks are logged with a java.lang.reflect.Proxy, so an HtmlVisitor method with no body here
 * still records its name.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.p883e881b.p6a2feef8.pa2137a2a.elements.SvgRootElement;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.Node;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class HtmlElementsTest {

	/**
	 * A document with no parser, used only to own the nodes built here.
	 */
	private final Document doc = new Document(null);

	/**
	 * Passes the tag as both of the first two arguments and null as the third.
	 */
	private static ElementData data(String tag) {
		return new ElementData(tag, tag, null);
	}

	/**
	 * The type is set only when one is given. input(null) therefore stands for an input with no
	 * type attribute.
	 */
	private HtmlInput input(String type) {
		HtmlInput input = new HtmlInput(data("INPUT"), doc);
		if (type != null) {
			input.setType(type);
		}
		return input;
	}

	/** A visitor that records "callback:TAG" for each call; visitObject answers handled. */
	private static HtmlVisitor recorder(final List<String> calls, final boolean objectHandled) {
		// objectHandled is the answer for every method that returns boolean. Every other method
		// returns null.
		return (HtmlVisitor) Proxy.newProxyInstance(HtmlVisitor.class.getClassLoader(), new Class<?>[] {HtmlVisitor.class},
				(proxy, method, args) -> {
					calls.add(method.getName() + ":" + ((Node) args[0]).getNodeName());
					return method.getReturnType() == boolean.class ? Boolean.valueOf(objectHandled) : null;
				});
	}

	@Test
	void typedAttributesReadDefaultsAndParse() {
		HtmlInput input = input("text");
		// With no attribute set, maxlength reads 32767 and size reads 20.
		assertEquals(32767, input.getMaxlength());
		assertEquals(20, input.getSize());
		input.setSize(5);
		assertEquals("5", input.getAttribute("size"));
		assertEquals(5, input.getSize());
		// A value that does not parse as an integer reads as 0 rather than throwing.
		input.setAttribute("tabindex", "x1");
		assertEquals(0, input.getTabindex());

		HtmlImage image = new HtmlImage(data("IMG"), doc);
		image.setAttribute("width", "12.5");
		// "12.5" parses to 12.5f, while "12x5" does not parse and reads as 0f.
		image.setAttribute("height", "12x5");
		assertEquals(12.5f, image.getWidth());
		assertEquals(0f, image.getHeight());
		// Whole floats are written back with no fraction: 3f becomes "3".
		image.setHeight(3f);
		assertEquals("3", image.getAttribute("height"));

		MenuElement menu = new MenuElement(data("MENU"), doc);
		// compact is read as a true/false text, not by its presence. "compact" reads false, while
		// "True" reads true, so case does not matter.
		menu.setAttribute("compact", "compact");
		assertFalse(menu.isCompact());
		menu.setAttribute("compact", "True");
		assertTrue(menu.isCompact());

		LinkElement link = new LinkElement(data("LINK"), doc);
		// The href is stored as given, with the &amp; entity. getHref gives it back decoded.
		link.setHref("p?a=1&amp;b=2");
		assertEquals("p?a=1&b=2", link.getHref());
		assertEquals("p?a=1&amp;b=2", link.getAttribute("href"));
		// A missing rel reads as an empty string, not null.
		assertEquals("", link.getRel());
	}

	@Test
	void booleanAttributesArePresenceAndInputKeepsItsFirstState() {
		HtmlInput input = input("checkbox");
		input.setAttribute("value", "a");
		// The value attribute holds the first value. setValue changes only the current value.
		input.setValue("b");
		assertEquals("a", input.getValue());
		// readValue gives the current value, "b", while getValue still reads the attribute, "a".
		assertEquals("b", input.readValue());

		input.setChecked(true);
		// isChecked reads the initial state, which has no checked attribute. The new state is seen
		// only through readChecked.
		assertFalse(input.isChecked());
		assertTrue(input.readChecked());
		input.setChecked(false);
		// Unchecking removes the attribute rather than leaving it empty.
		assertNull(input.getAttribute("checked"));

		// disabled is a presence attribute: setting it false removes it.
		input.setDisabled(true);
		assertTrue(input.isDisabled());
		input.setDisabled(false);
		assertFalse(input.hasAttribute("disabled"));
	}

	@Test
	void orderedListNumbering() {
		OrderedList list = new OrderedList(data("OL"), doc);
		// With no attributes, start reads 1 and the style reads decimal.
		assertEquals(1, list.getStart());
		assertEquals("decimal", list.getNumberingStyle());
		list.setType("I");
		assertEquals("upper-roman", list.getNumberingStyle());
		list.setType("a");
		assertEquals("lower-alpha", list.getNumberingStyle());
		// An unknown type letter falls back to decimal.
		list.setType("x");
		assertEquals("decimal", list.getNumberingStyle());
	}

	@Test
	void formOwnerIsTheNearestFormUnlessSet() {
		HtmlFormElement form = new HtmlFormElement(data("FORM"), doc);
		LabelElement label = new LabelElement(data("LABEL"), doc);
		HtmlInput input = input("text");
		label.appendChild(input);
		form.appendChild(label);
		// The IMG is a child of the form but does not count among its elements.
		form.appendChild(new HtmlImage(data("IMG"), doc));
		form.appendChild(input("radio"));

		// The input sits inside a LABEL, yet the nearest FORM above it is still found.
		assertSame(form, input.getForm());
		assertSame(form, label.getForm());
		// An element with no FORM above it has no form.
		assertNull(new IsIndex(data("ISINDEX"), doc).getForm());
		HtmlFormElement other = new HtmlFormElement(data("FORM"), doc);
		// An owner set explicitly replaces the nearest form.
		input.setForm(other);
		assertSame(other, input.getForm());

		// The form's elements are the text input inside the label and the radio. Its length and
		// its elements list agree on 2.
		assertEquals(2, form.getLength());
		assertEquals(2, form.getElements().getLength());
		assertSame(input, form.getElements().item(0));

		label.setHtmlfor("name");
		assertEquals("name", label.getAttribute("for"));
	}

	@Test
	void visitorWalkReachesEveryNode() {
		HtmlFormElement form = new HtmlFormElement(data("FORM"), doc);
		LabelElement label = new LabelElement(data("LABEL"), doc);
		// The type is given in capitals and still visits as a text input.
		label.appendChild(input("TEXT"));
		form.appendChild(label);
		// An input with no type is visited as a text input too.
		form.appendChild(input(null));
		form.appendChild(input("password"));
		form.appendChild(input("hidden"));
		form.appendChild(input("submit"));
		// HEAD and META make no callbacks, but the Q inside HEAD is still visited.
		HtmlHeadElement head = new HtmlHeadElement(data("HEAD"), doc);
		head.appendChild(new MetaElement(data("META"), doc));
		head.appendChild(new QuoteElement(data("Q"), doc));
		form.appendChild(head);
		OrderedList list = new OrderedList(data("OL"), doc);
		list.appendChild(new BreakElement(data("BR"), doc));
		list.appendChild(doc.createTextNode("text"));
		// A P made by createElement is visited with the aligned callbacks. The BR before it makes
		// no callback.
		Element plain = doc.createElement("P");
		plain.appendChild(new HtmlHRElement(data("HR"), doc));
		list.appendChild(plain);
		form.appendChild(list);
		form.appendChild(new ParamElement(data("PARAM"), doc));

		List<String> calls = new ArrayList<String>();
		form.accept(recorder(calls, false));
		// In order: the hidden input makes no callback, and submit goes to visitButtonInput. The
		// OL is closed by visitOrderedListEnd after its children, and PARAM gets generic start and
		// end tags.
		assertEquals(List.of("visitFormStart:FORM", "visitLabelStart:LABEL", "visitTextInput:INPUT", "visitLabelEnd:LABEL",
				"visitTextInput:INPUT", "visitPasswordInput:INPUT", "visitButtonInput:INPUT",
				"visitStartTag:Q", "visitEndTag:Q", "visitOrderedList:OL",
				"visitText:#text", "visitAlignedStart:P", "visitHr:HR", "visitAlignedEnd:P", "visitOrderedListEnd:OL",
				"visitStartTag:PARAM", "visitEndTag:PARAM", "visitFormEnd:FORM"), calls);
	}

	@Test
	void svgRootForcesTheNamespaceOnlyDuringTheVisitAndDropsBadNames() {
		SvgRootElement svg = new SvgRootElement(data("svg"), doc);
		svg.setAttribute("1bad", "x");
		svg.setAttribute("width", "10");
		final List<String> seen = new ArrayList<String>();
		// Records what the node's xmlns attribute holds at the moment each callback runs.
		HtmlVisitor visitor = (HtmlVisitor) Proxy.newProxyInstance(HtmlVisitor.class.getClassLoader(), new Class<?>[] {HtmlVisitor.class},
				(proxy, method, args) -> {
					seen.add(method.getName() + ":" + ((StyleNode) args[0]).getAttribute("xmlns"));
					return null;
				});

		svg.accept(visitor);
		// During the visit, visitSvg sees the SVG namespace, even though no xmlns was set.
		assertEquals(List.of("visitSvg:http://www.w3.org/2000/svg"), seen);
		// Afterwards the element has no xmlns, and the "1bad" attribute is gone. The valid width
		// stays.
		assertFalse(svg.hasAttribute("xmlns"));
		assertFalse(svg.hasAttribute("1bad"));
		assertEquals("10", svg.getWidth());

		// When an xmlns is already there, the visit leaves the SVG namespace in its place.
		svg.setAttribute("xmlns", "urn:other");
		svg.accept(visitor);
		assertEquals("http://www.w3.org/2000/svg", svg.getAttribute("xmlns"));
	}
}
