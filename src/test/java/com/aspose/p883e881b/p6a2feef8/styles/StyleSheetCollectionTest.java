/*
 * Checks that a document's style sheet list collects STYLE elements and stylesheet LINK elements
 * in tree order, and that sheets asked for by name load through the document. SheetDocument serves
 * as the document, the style host and the sheet loader all at once. The StyleResolver and the
 * StyleSheetCollection call back into it, and it records every URL it is asked for in loaded. Each
 * test builds a tree with add, reads the sheets or computed values, and then compares the loaded
 * list with the requests it expects.
 */
package com.aspose.p883e881b.p6a2feef8.styles;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.css.CssStyleDeclaration;
import com.aspose.css.DocumentStyle;
import com.aspose.css.RequestUri;
import com.aspose.css.ResourceResponse;
import com.aspose.css.StyleSheetList;
import com.aspose.css.core.CssStyleRule;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.engine.CssEngine;
import com.aspose.css.engine.Device;
import com.aspose.css.engine.PageLayoutWriter;
import com.aspose.css.engine.StyleResolver;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.dom.css.StyleSheetLoader;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.api.ElementApi;
import com.aspose.xml.dom.api.XmlElementNode;

import com.aspose.slides.ms.system.text.Encoding;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class StyleSheetCollectionTest
{
	/** A document whose linked sheets come from a map of file texts. */
	static final class SheetDocument extends Document implements DocumentStyle, PageLayoutWriter, StyleSheetLoader
	{
		/**
		 * The resolver gets this document for both of its constructor arguments, so its callbacks
		 * come back to this class. It is built in a field initializer, so it already exists when
		 * the constructor body runs.
		 */
		final StyleResolver resolver = new StyleResolver(this, this);
		/**
		 * Every URL passed to either load overload, in call order, including requests that yield
		 * no sheet.
		 */
		final List<String> loaded = new ArrayList<String>();
		/**
		 * Built lazily on the first getStyleSheets call and reused after that, so tests must
		 * finish building the tree before they first ask for the list.
		 */
		private StyleSheetList sheets;

		SheetDocument()
		{
			super(null);
		}

		/**
		 * attributes must hold name/value pairs, so it needs an even count. For example, add(head,
		 * "LINK", null, "rel", "icon", "href", "icon.png") sets rel and then href. A null parent
		 * attaches the element at document level.
		 */
		Element add(Element parent, String tag, String text, String... attributes)
		{
			Element element = createElement(tag);
			for (int i = 0; i < attributes.length; i += 2)
				element.setAttribute(attributes[i], attributes[i + 1]);
			if (text != null)
				element.appendChild(createTextNode(text));
			if (parent == null)
				appendChild(element);
			else
				parent.appendChild(element);
			return element;
		}

		@Override
		public CssStyleSheet load(String url, XmlElementNode ownerNode)
		{
			loaded.add(url);
			// Only "missing.css" gets null. Every other URL gets the same one-rule sheet, which is
			// why the list's second entry reads font-size 30px.
			return "missing.css".equals(url) ? null : resolver.parseStyle("font { font-size: 30px }");
		}

		@Override
		public ResourceResponse load(Object context, RequestUri uri)
		{
			loaded.add(uri.getUri());
			// Any name not ending in user.css gets an empty body. The second test sees this as
			// getPseudoStyle returning null for other.css, while the request is still recorded.
			if (!uri.getUri().endsWith("user.css"))
				return new ResourceResponse(new byte[0]);
			// The encoding is passed with the UTF-8 bytes so the non-ASCII colour value decodes
			// intact. The relative url(bg.png) is what gets resolved against the sheet's own
			// location.
			return new ResourceResponse("font { background-image: url(bg.png); color: gr\u00fcn }".getBytes(StandardCharsets.UTF_8), Encoding.getUtf8());
		}

		@Override
		public StyleSheetList getStyleSheets()
		{
			if (sheets == null)
				sheets = new StyleSheetCollection(this);
			return sheets;
		}

		@Override
		public CssStyleDeclaration getOverrideStyle(ElementApi element, String pseudoElement)
		{
			return null;
		}

		@Override
		public PropertyValues getNamedStyle(String pseudoElement)
		{
			return null;
		}

		@Override
		public void setNamedStyle(String pseudoElement, PropertyValues style)
		{
		}

		@Override
		public StyleSheetLoader getStyleSheetLoader()
		{
			return this;
		}

		@Override
		public CssEngine getStyleEngine()
		{
			return resolver;
		}

		@Override
		public Device getDevice()
		{
			return () -> "screen";
		}
	}

	@Test
	void collectsStyleElementsAndLinkedSheetsInDocumentOrder()
	{
		SheetDocument doc = new SheetDocument();
		Element html = doc.add(null, "HTML", null);
		Element head = doc.add(html, "HEAD", null);
		doc.add(head, "STYLE", "font { color: red }");
		// rel matches without regard to case, since "StyleSheet" still leads to a request for
		// a.css.
		doc.add(head, "LINK", null, "rel", "StyleSheet", "href", "a.css");
		// A LINK with rel icon is never requested.
		doc.add(head, "LINK", null, "rel", "icon", "href", "icon.png");
		// A stylesheet LINK with no href makes no request and adds no sheet.
		doc.add(head, "LINK", null, "rel", "stylesheet");
		// Requested, but its loader returns null, so it shows up in loaded and adds no sheet. The
		// count of 3 is the red STYLE, a.css and the blue STYLE.
		doc.add(head, "LINK", null, "rel", "stylesheet", "href", "missing.css");
		Element body = doc.add(html, "BODY", null);
		doc.add(body, "STYLE", "font { color: blue }");
		StyleNode font = (StyleNode)doc.add(body, "FONT", null);

		StyleSheetList sheets = doc.getStyleSheets();
		assertEquals(3, sheets.getLength());
		assertEquals("[a.css, missing.css]", doc.loaded.toString());
		assertEquals("font { color: red; }", sheets.item(0).getRules().item(0).getCssText());
		assertEquals("font { font-size: 30px; }", ((CssStyleRule)sheets.item(1).getRules().item(0)).getCssText());

		// updateElement runs before any computeValue. Both STYLE rules use the same selector, so
		// the later blue rule wins, and font-size can only come from a.css.
		doc.resolver.updateElement(doc);
		int color = doc.resolver.indexOfName("color");
		int size = doc.resolver.indexOfName("font-size");
		assertEquals("blue", doc.resolver.computeValue(font, null, color).getCssText());
		assertEquals("30px", doc.resolver.computeValue(font, null, size).getCssText());

		// The list rejects null both when appending and when replacing an item.
		assertThrows(ArgumentNullException.class, () -> sheets.add(null));
		assertThrows(ArgumentNullException.class, () -> sheets.setItem(0, null));
	}

	@Test
	void namedSheetsLoadThroughTheDocumentAndResolveUrlsAgainstTheirLocation()
	{
		SheetDocument doc = new SheetDocument();
		Element html = doc.add(null, "HTML", null);
		StyleNode font = (StyleNode)doc.add(html, "FONT", null);
		assertNull(doc.resolver.getPseudoStyle("other.css", null));
		// The sheet keeps the href it was requested under, which is the base for its relative
		// URLs.
		CssStyleSheet sheet = doc.resolver.getPseudoStyle("styles/user.css", null);
		assertEquals("styles/user.css", sheet.getHref());
		assertEquals("[other.css, styles/user.css]", doc.loaded.toString());
		// Adding the sheet to the document's list is what brings its rules into computed values.
		doc.getStyleSheets().add(sheet);
		// bg.png resolves against styles/user.css, giving styles/bg.png.
		assertEquals("url(\"styles/bg.png\")", doc.resolver.computeValue(font, null, doc.resolver.indexOfName("background-image")).getCssText());
		assertEquals("gr\u00fcn", doc.resolver.computeValue(font, null, doc.resolver.indexOfName("color")).getCssText());
	}
}
