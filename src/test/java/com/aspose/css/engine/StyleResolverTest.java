/*
 * Tests a CSS cascade resolver through StyledDocument, a document that also serves as its own
 * sheet list, page-style store and screen device. Each test parses sheet texts into the document,
 * builds an element tree with element(), and reads computed values as CSS text through value().
 * Some tests call updateElement on the whole document before reading, others compute straight from
 * fresh elements. Messages sent to the error handler collect in errors, so a test can check that
 * parsing reported nothing, or exactly one message. Page styles the resolver hands to
 * setNamedStyle are kept in pageStyles and read back through getNamedStyle.
 */
package com.aspose.css.engine;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.css.CssStyleDeclaration;
import com.aspose.css.DocumentStyle;
import com.aspose.css.StyleSheet;
import com.aspose.css.StyleSheetList;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.css.engine.values.UrlValue;
import com.aspose.css.io.CssException;
import com.aspose.css.io.ErrorHandler;
import com.aspose.dom.css.StyleSheetLoader;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.api.ElementApi;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class StyleResolverTest
{
	/** A document that holds its sheets and page styles and prints to a screen. */
	static final class StyledDocument extends Document implements DocumentStyle, PageLayoutWriter, StyleSheetList
	{
		/**
		 * The resolver gets this document for both constructor arguments, and getStyleEngine
		 * returns this same resolver, so the document and the resolver refer to each other.
		 */
		final StyleResolver resolver = new StyleResolver(this, this);
		/**
		 * Sheets are kept in the order they were parsed or added; that order is the source order
		 * the cascade uses to break ties between equal rules in different sheets.
		 */
		final List<StyleSheet> sheets = new List<StyleSheet>();
		/**
		 * Keyed by page pseudo-class name such as "first" or "left"; a second setNamedStyle for
		 * the same name replaces the first.
		 */
		final HashMap<String, PropertyValues> pageStyles = new HashMap<String, PropertyValues>();
		/**
		 * Both error and fatalError append here in the order they are reported, so an empty list
		 * prints as "[]".
		 */
		final java.util.List<String> errors = new ArrayList<String>();

		StyledDocument(String... css)
		{
			super(null);
			// The handler has to be set before the loop below parses the sheets, or errors in the
			// constructor's texts would not be recorded.
			resolver.setState(new ErrorHandler()
			{
				@Override
				public void error(CssException exception)
				{
					errors.add(exception.getMessage());
				}

				@Override
				public void fatalError(CssException exception)
				{
					errors.add(exception.getMessage());
				}
			});
			// Each text becomes one sheet, appended in argument order, so a later argument counts
			// as later source.
			for (String text : css)
				sheets.addItem(resolver.parseStyle(text));
		}

		/**
		 * Attributes come as name/value pairs, so ("P", body, "class", "x", "id", "y") sets
		 * class=x and id=y. An odd count throws at attributes[i + 1]. A null parent appends the
		 * element directly to the document.
		 */
		StyleNode element(String tag, StyleNode parent, String... attributes)
		{
			StyleNode element = new StyleNode(new ElementData(tag, tag, null), this);
			for (int i = 0; i < attributes.length; i += 2)
				element.setAttribute(attributes[i], attributes[i + 1]);
			if (parent == null)
				appendChild(element);
			else
				parent.appendChild(element);
			return element;
		}

		String value(StyleNode element, String pseudoElement, String property)
		{
			// A null pseudoElement reads the element's own style, and "before" or "after" reads
			// that pseudo-element's style.
			return resolver.computeValue(element, pseudoElement, resolver.indexOfName(property)).getCssText();
		}

		@Override
		public StyleSheetList getStyleSheets()
		{
			return this;
		}

		@Override
		public CssStyleDeclaration getOverrideStyle(ElementApi element, String pseudoElement)
		{
			return null;
		}

		@Override
		public PropertyValues getNamedStyle(String pseudoElement)
		{
			return pageStyles.get(pseudoElement);
		}

		@Override
		public void setNamedStyle(String pseudoElement, PropertyValues style)
		{
			pageStyles.put(pseudoElement, style);
		}

		@Override
		public StyleSheetLoader getStyleSheetLoader()
		{
			return null;
		}

		@Override
		public CssEngine getStyleEngine()
		{
			return resolver;
		}

		@Override
		public Device getDevice()
		{
			// Reporting "screen" means @media print blocks are skipped while "screen, print"
			// blocks apply.
			return () -> "screen";
		}

		@Override
		public IGenericEnumerator<StyleSheet> iterator()
		{
			return sheets.iterator();
		}

		@Override
		public long getLength()
		{
			return sheets.size();
		}

		@Override
		public CssStyleSheet item(int index)
		{
			// The cast relies on every stored sheet being a CssStyleSheet, which holds for sheets
			// from parseStyle and add.
			return (CssStyleSheet)sheets.get_Item(index);
		}

		@Override
		public void setItem(int index, CssStyleSheet styleSheet)
		{
			sheets.set_Item(index, styleSheet);
		}

		@Override
		public void add(CssStyleSheet styleSheet)
		{
			sheets.addItem(styleSheet);
		}
	}

	@Test
	void cascadeComputesColoursSizesGeneratedContentCountersAndFontFaces()
	{
		StyledDocument doc = new StyledDocument(
				"p { color: red } .x { color: blue } #y { color: green }\n"
				+ "body { font-size: 20px; counter-reset: item 2 } p { font-size: 1.5em } span { font-size: 50% }\n"
				+ "p.x::before { content: \"A\" counter(item); counter-increment: item } p.x::after { color: black }\n"
				+ "@font-face { font-family: \"Web Font\"; src: url(web.ttf) }");
		StyleNode html = doc.element("HTML", null);
		StyleNode body = doc.element("BODY", html);
		StyleNode plain = doc.element("P", body);
		StyleNode classed = doc.element("P", body, "class", "x");
		StyleNode both = doc.element("P", body, "class", "x", "id", "y");
		// The inline style attribute outranks #y even though both are normal declarations, giving
		// purple.
		StyleNode inline = doc.element("P", body, "class", "x", "id", "y", "style", "color: purple");
		StyleNode span = doc.element("SPAN", classed);
		// Recomputes styles for the whole tree after all elements exist, so the reads below see
		// the finished tree.
		doc.resolver.updateElement(doc);

		assertEquals("red", doc.value(plain, null, "color"));
		assertEquals("blue", doc.value(classed, null, "color"));
		assertEquals("green", doc.value(both, null, "color"));
		assertEquals("purple", doc.value(inline, null, "color"));
		assertEquals("blue", doc.value(span, null, "color"));
		// HTML matches no color rule and has no parent to inherit from, so it gets the initial
		// colour, black.
		assertEquals("black", doc.value(html, null, "color"));

		assertEquals("20px", doc.value(body, null, "font-size"));
		// 1.5em is taken against the parent BODY's 20px, so 1.5 × 20 = 30px.
		assertEquals("30px", doc.value(plain, null, "font-size"));
		// The span's parent is the classed P at 30px, so 50% gives 15px.
		assertEquals("15px", doc.value(span, null, "font-size"));
		assertEquals("16px", doc.value(html, null, "font-size"));

		assertEquals("\"A\" counter(item)", doc.value(classed, "before", "content"));
		assertEquals("blue", doc.value(classed, "before", "color"));
		// The ::before box inherits from its element, so it gets the P's 30px and blue.
		assertEquals("30px", doc.value(classed, "before", "font-size"));
		// Without a ::before rule, content stays at its initial value, normal.
		assertEquals("normal", doc.value(plain, "before", "content"));
		assertEquals(2f, body.getCounters().getReset("item", null));
		// counter-increment without a number increments by 1; the reset above keeps its given 2.
		assertEquals(1f, classed.getCounters().getIncrement("item", "before"));
		assertNull(plain.getCounters().getIncrement("item", "before"));
		// ::after sets no content, so its counters are not applied.
		assertNull(classed.getCounters().getIncrement("item", "after"));

		// The face is found by its family name in lower case, although it was declared as "Web
		// Font".
		assertNotNull(doc.resolver.getStyleContext().findFontFace("web font"));
		assertNull(doc.resolver.getStyleContext().findFontFace("other"));
		assertEquals("[]", doc.errors.toString());
	}

	@Test
	void pageStylesComeFromPageRulesBySelector()
	{
		StyledDocument doc = new StyledDocument(
				"@page { margin-top: 1in } @page :first { margin-top: 2in } @page :left { margin-top: 3in }");
		int top = doc.resolver.indexOfName("margin-top");
		// The :first rule overrides the plain @page rule, giving 2in; "right" has no rule of its
		// own, so it falls back to 1in.
		assertEquals("2in", doc.resolver.computeNamedValue("first", top).getCssText());
		assertEquals("1in", doc.resolver.computeNamedValue("right", top).getCssText());
		assertEquals("3in", doc.resolver.computeNamedValue("left", top).getCssText());
		assertSame(doc.getNamedStyle("first"), doc.getNamedStyle("first"));

		// Default style entry 6 holds the :first margin and entry 8 the plain @page margin;
		// hasRuleFor is true for 6 only.
		assertEquals("2in", doc.resolver.getDefaultStyles().get_Item(6).get(top).getCssText());
		assertEquals("1in", doc.resolver.getDefaultStyles().get_Item(8).get(top).getCssText());
		assertTrue(doc.resolver.hasRuleFor(6));
		assertFalse(doc.resolver.hasRuleFor(8));
	}

	@Test
	void specificityImportanceAndSourceOrderDecide()
	{
		StyledDocument doc = new StyledDocument(
				"div p { color: red } div > p { color: blue } p { color: green }\n"
				+ "p.late { color: red !important } .late { color: blue }\n"
				+ "em + em { color: olive } em ~ b { color: teal } em:first-child { color: navy }\n"
				+ "@media print { p { color: silver !important } } @media screen, print { b { font-size: 8px } }",
				"#t { color: maroon } p { color: lime }");
		StyleNode div = doc.element("DIV", null);
		StyleNode child = doc.element("P", div);
		StyleNode section = doc.element("SECTION", div);
		StyleNode grandChild = doc.element("P", section);
		StyleNode late = doc.element("P", section, "class", "late", "id", "t", "style", "color: white");
		StyleNode first = doc.element("EM", div);
		StyleNode second = doc.element("EM", div);
		StyleNode bold = doc.element("B", div);
		doc.resolver.updateElement(doc);

		// "div p" and "div > p" have equal specificity, so the later "div > p" wins; the bare "p"
		// rules, lime included, are less specific.
		assertEquals("blue", doc.value(child, null, "color"));
		// A grandchild fails "div > p", so "div p" red beats the less specific green and lime.
		assertEquals("red", doc.value(grandChild, null, "color"));
		// The important p.late red beats #t maroon and the inline white. The important silver
		// never applies because the device is a screen.
		assertEquals("red", doc.value(late, null, "color"));
		assertEquals("olive", doc.value(second, null, "color"));
		assertEquals("teal", doc.value(bold, null, "color"));
		assertEquals("8px", doc.value(bold, null, "font-size"));
		// The first EM is not div's first child, since P comes first, so :first-child fails and
		// the colour stays at the initial black.
		assertEquals("black", doc.value(first, null, "color"));
	}

	@Test
	void anImportantInlineDeclarationBeatsAnImportantSheetDeclaration()
	{
		StyledDocument doc = new StyledDocument("p { color: red !important }");
		StyleNode p = doc.element("P", null, "style", "color: blue !important");
		StyleNode q = doc.element("P", null, "style", "color: blue");
		// An important inline declaration outranks an important sheet declaration, but a normal
		// inline one loses to it.
		assertEquals("blue", doc.value(p, null, "color"));
		assertEquals("red", doc.value(q, null, "color"));
	}

	@Test
	void aSheetResolvesOnlyRelativeUrlsAgainstItsLocation()
	{
		StyledDocument doc = new StyledDocument("p { background-image: url(a.png) } p.b { background-image: url(http://host/b.png) }"
				+ " p.c { background-image: url(data:image/png;base64,AAAA) }");
		// The location is set after parsing, yet the relative url resolves against it: "a.png"
		// against "styles/site.css" gives "styles/a.png". Absolute http and data URLs stay as
		// written.
		doc.item(0).setHref("styles/site.css");
		int image = doc.resolver.indexOfName("background-image");
		assertEquals("styles/a.png", ((UrlValue)doc.resolver.computeValue(doc.element("P", null), null, image)).getUrl());
		assertEquals("http://host/b.png", ((UrlValue)doc.resolver.computeValue(doc.element("P", null, "class", "b"), null, image)).getUrl());
		assertEquals("data:image/png;base64,AAAA", ((UrlValue)doc.resolver.computeValue(doc.element("P", null, "class", "c"), null, image)).getUrl());
	}

	@Test
	void shorthandsDeclareTheirLonghands()
	{
		StyledDocument doc = new StyledDocument("div { font-weight: bold } p { margin: 8px; padding: 1px 2px 3px; "
				+ "border: thin solid red; border-width: 3px; font: italic 12px/1.5 serif; margin-right: 1px; "
				+ "background: url(a.png) bottom right; list-style: square; outline: caption }");
		StyleNode p = doc.element("P", doc.element("DIV", null));
		doc.resolver.updateElement(doc);

		// a box repeats its values: a missing left takes the right; a longhand after it wins
		assertEquals("8px", doc.value(p, null, "margin-left"));
		// margin-right follows margin in the same rule, so it overrides that side only.
		assertEquals("1px", doc.value(p, null, "margin-right"));
		// "1px 2px 3px" sets top 1px, right 2px and bottom 3px; left copies right, giving 2px.
		assertEquals("2px", doc.value(p, null, "padding-left"));
		// border gives each side its width, style and colour; border-width after it sets the widths
		assertEquals("red", doc.value(p, null, "border-left-color"));
		assertEquals("solid", doc.value(p, null, "border-bottom-style"));
		assertEquals("3px", doc.value(p, null, "border-top-width"));
		// parts go by kind, or for font by place; a part left out takes its initial value
		assertEquals("italic", doc.value(p, null, "font-style"));
		// The font shorthand resets the weight it leaves out to normal, overriding the bold
		// inherited from DIV.
		assertEquals("normal", doc.value(p, null, "font-weight"));
		assertEquals("12px", doc.value(p, null, "font-size"));
		assertEquals("1.5", doc.value(p, null, "line-height"));
		assertEquals("serif", doc.value(p, null, "font-family"));
		assertEquals("bottom right", doc.value(p, null, "background-position"));
		assertEquals("square", doc.value(p, null, "list-style-type"));
		// a value that fits no part declares none
		assertEquals("medium", doc.value(p, null, "outline-width"));
	}

	@Test
	void faultyValuesFallBackToTheInitialValueAndDetachedElementsHaveNoParent()
	{
		// An unknown property name is dropped without a message, as the empty error list below
		// shows.
		StyledDocument doc = new StyledDocument("p { colour: blue }");
		StyleNode p = doc.element("P", null, "style", "font-size: 2em");
		StyleNode detached = new StyleNode(new ElementData("P", "P", null), doc);
		// 2em of the default 16px gives 32px, since a root-level P has only the document above it.
		assertEquals("32px", doc.value(p, null, "font-size"));
		assertEquals("16px", doc.value(detached, null, "font-size"));
		assertEquals("[]", doc.errors.toString());

		StyledDocument faulty = new StyledDocument("p { font-size: red }");
		assertEquals("16px", faulty.value(faulty.element("P", null), null, "font-size"));
		// An invalid value for a known property reports one message and leaves the initial 16px.
		assertEquals("[invalid font-size: red]", faulty.errors.toString());
		assertEquals(-1, faulty.resolver.indexOfName("colour"));
	}

	@Test
	void userAgentAndUserSheetsAndAttributeHintsTakeTheirPlaceInTheCascade()
	{
		StyledDocument doc = new StyledDocument("td { font-size: 20px; background-color: red } td.a { color: green }");
		// The !important font-size given through setClassStyle outranks the author's 20px.
		doc.resolver.setClassStyle("td { color: gray; font-size: 10px !important; text-align: left }");
		doc.resolver.setIdStyle("td { color: maroon; text-align: right }");
		StyleNode plain = doc.element("TD", null, "bgcolor", "blue", "align", "center");
		StyleNode classed = doc.element("TD", null, "class", "a");
		assertEquals("10px", doc.value(plain, null, "font-size"));
		// With no author colour for a plain TD, maroon from setIdStyle wins over gray from
		// setClassStyle; TD.a's author green wins over both.
		assertEquals("maroon", doc.value(plain, null, "color"));
		assertEquals("green", doc.value(classed, null, "color"));
		// The align attribute turns into center and beats both injected text-align rules; the
		// classed cell has no such attribute, so right holds.
		assertEquals("center", doc.value(plain, null, "text-align"));
		assertEquals("right", doc.value(classed, null, "text-align"));
		// The author background-color red outranks the bgcolor attribute.
		assertEquals("red", doc.value(plain, null, "background-color"));
		assertEquals("[]", doc.errors.toString());
	}
}
