/*
 * A cell element type with only a constructor, which passes the element data and owning document
 * to StyleNode.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

/**
 * A block that lays out as a table cell.
 */
public class TableCell extends StyleNode {
	public TableCell(ElementData elementData, Document parentDocument) {
		super(elementData, parentDocument);
	}
}
