/*
 * An element type with only a constructor, which forwards the element data and owning document to
 * StyleNode.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

/**
 * The marker box of a list item.
 */
public class MarkerNode extends StyleNode {
	public MarkerNode(ElementData elementData, Document parentDocument) {
		super(elementData, parentDocument);
	}
}
