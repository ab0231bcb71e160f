/*
 * Element type for BASE with no behaviour of its own. Its constructor passes the element data and
 * owning document to StyleNode.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

/**
 * The BASE element.
 */
public class BaseElement extends StyleNode {
	public BaseElement(ElementData elementData, Document parentDocument) {
		super(elementData, parentDocument);
	}
}
