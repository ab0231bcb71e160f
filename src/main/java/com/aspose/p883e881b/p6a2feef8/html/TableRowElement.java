/*
 * Element type for TR with no behaviour of its own. Its constructor hands the element data and
 * document to StyleNode.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

/**
 * The TR element.
 */
public class TableRowElement extends StyleNode {
	public TableRowElement(ElementData elementData, Document parentDocument) {
		super(elementData, parentDocument);
	}
}
