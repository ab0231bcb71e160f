/*
 * Models a line-break node that visitors skip entirely: accept issues no callback and does not
 * descend into children.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class BreakElement extends StyleNode {
	public BreakElement(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
	}


}
