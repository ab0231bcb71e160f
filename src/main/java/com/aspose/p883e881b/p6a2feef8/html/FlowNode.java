/*
 * An element type with only a constructor, which passes the element data and owning document on to
 * StyleNode.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

/**
 * A block whose content flows around floats.
 */
public class FlowNode extends StyleNode {
	public FlowNode(ElementData elementData, Document parentDocument) {
		super(elementData, parentDocument);
	}
}
