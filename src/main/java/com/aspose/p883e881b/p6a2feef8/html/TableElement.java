/*
 * Element type for TABLE whose one addition is a lookup of its TBODY child through StyleNode's
 * selectSingleNode. The constructor only passes its arguments on.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.ElementData;

/**
 * The TABLE element.
 */
public class TableElement extends StyleNode {
	public TableElement(ElementData elementData, Document parentDocument) {
		super(elementData, parentDocument);
	}

	/**
	 * The first TBODY child, or null.
	 */
	public final Element getTbody() {
		return selectSingleNode("TBODY");
	}
}
