/*
 * Models a legend element with accesskey and align attributes. When visited, it uses the same
 * label start and end callbacks as a label, enclosing its children.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class LegendElement extends StyleNode {
	public LegendElement(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	public final HtmlFormElement getForm() {
		// Searches the ancestors on every call; unlike the label, nothing is cached and there is
		// no setter.
		return findAncestor(HtmlFormElement.class);
	}

	public final String getAccesskey() {
		return getAttribute("accesskey", StringHelper.Empty);
	}
	public final void setAccesskey(String value) {
		setAttribute("accesskey", value);
	}

	public final String getAlign() {
		return getAttribute("align", StringHelper.Empty);
	}
	public final void setAlign(String value) {
		setAttribute("align", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
		visitor.visitLabelStart(this);
		acceptChildren(visitor);
		visitor.visitLabelEnd(this);
	}
}
