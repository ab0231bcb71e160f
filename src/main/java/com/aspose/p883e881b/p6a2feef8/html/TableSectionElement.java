/*
 * One element type shared by THEAD, TBODY and TFOOT. It has only a constructor, which forwards its
 * arguments to StyleNode.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

/**
 * A table section: THEAD, TBODY or TFOOT.
 */
public class TableSectionElement extends StyleNode {
	public TableSectionElement(ElementData elementData, Document parentDocument) {
		super(elementData, parentDocument);
	}
}
