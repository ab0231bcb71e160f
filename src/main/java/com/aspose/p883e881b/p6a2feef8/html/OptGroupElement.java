/*
 * Models an option group with disabled and label attributes. Visiting adds no callback of its own
 * and simply walks the children, so they are still visited.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class OptGroupElement extends StyleNode {
	public OptGroupElement(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	public final boolean isDisabled() {
		// Presence alone decides the result.
		return hasAttribute("disabled");
	}
	public final void setDisabled(boolean value) {
		setBooleanAttribute("disabled", value);
	}

	public final String getLabel() {
		return getAttribute("label", StringHelper.Empty);
	}
	public final void setLabel(String value) {
		setAttribute("label", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
		acceptChildren(visitor);
	}
}
