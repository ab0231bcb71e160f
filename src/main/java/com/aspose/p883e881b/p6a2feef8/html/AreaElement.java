/*
 * Models an area element whose name is read and written as an attribute. Visiting forwards to its
 * children, with no callback for the area itself.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class AreaElement extends StyleNode {
	public AreaElement(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	public final Content getContent() {
		// Each call creates a new element and a new wrapper, so two calls never return the same
		// object.
		return new ContentImpl(createElement("AREA"));
	}

	public final String getName() {
		return getAttribute("name", StringHelper.Empty);
	}
	public final void setName(String value) {
		setAttribute("name", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
		acceptChildren(visitor);
	}
}
