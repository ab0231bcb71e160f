/*
 * An element type for TD and TH with only a constructor, which forwards its arguments to
 * StyleNode.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

/**
 * A table cell, TD or TH.
 */
public class TableNode extends StyleNode {
	public TableNode(ElementData elementData, Document parentDocument) {
		super(elementData, parentDocument);
	}
}
