/*
 * Wraps parsed element data and its owner document as a styled node, adding nothing to what
 * StyleNode already does.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

/**
 * A table column, COL.
 */
public class bc extends StyleNode {
	public bc(ElementData elementData, Document parentDocument) {
		super(elementData, parentDocument);
	}
}
