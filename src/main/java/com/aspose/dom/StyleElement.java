/*
 * Parses a STYLE element's content through the style engine of its owner document on each getSheet
 * call, handing the element itself to the engine.
 */
package com.aspose.dom;

import com.aspose.css.DocumentStyle;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

/**
 * A STYLE element: its text is a style sheet.
 */
public class StyleElement extends StyleNode {
	public StyleElement(ElementData elementData, Document document) {
		super(elementData, document);
	}

	/**
	 * The element's text parsed by the owner document's style engine; null when the document has
	 * none.
	 */
	public final CssStyleSheet getSheet() {
		// Operators.as gives null when the owner document is not a DocumentStyle, which leads to
		// the null result below.
		DocumentStyle document = Operators.as(getOwnerDocument(), DocumentStyle.class);
		if (document == null || document.getStyleEngine() == null) {
			return null;
		}
		return document.getStyleEngine().parseStyleAttribute(this);
	}
}
