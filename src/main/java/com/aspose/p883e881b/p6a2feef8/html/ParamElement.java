/*
 * Holds a param element with a type string and an integer value. Visiting chooses between ordinary
 * and empty tag callbacks based on the element's kind, category and parent.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class ParamElement extends StyleNode {
	public ParamElement(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	public final String getType() {
		return getAttribute("type", StringHelper.Empty);
	}
	public final void setType(String value) {
		setAttribute("type", value);
	}

	public final int getValue() {
		return getTypedAttribute("value", 0, Integer.class);
	}
	public final void setValue(int value) {
		setIntAttribute("value", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
		// Kind 21 returns before any callback, so neither the element nor its children are
		// visited.
		if (getElementData().getDescriptor().getKind() == 21)
			return;

		// Uses the empty-tag callbacks only for kind 2 in category 2, or where the parent element is of kind 1.
		if (getElementData().getDescriptor().getKind() != 2 && getParentElement() != null
				&& getParentElement().getElementData().getDescriptor().getKind() != 1
				|| getElementData().getCategory() != 2)
		{
			visitor.visitStartTag(this);
			acceptChildren(visitor);
			visitor.visitEndTag(this);
		}
		else
		{
			// Reached only in category 2, and only when the kind is 2, there is no parent element,
			// or the parent's kind is 1. Because && binds before ||, any other category takes the
			// branch above.
			visitor.visitEmptyStartTag(this);
			acceptChildren(visitor);
			visitor.visitEmptyEndTag(this);
		}
	}
}
