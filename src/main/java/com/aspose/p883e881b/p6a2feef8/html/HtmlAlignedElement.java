/*
 * Wraps an element that carries an align attribute and walks it with a visitor. Its children sit
 * between visitAlignedStart and visitAlignedEnd, unless one of two checks on document state
 * suppresses the whole subtree.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.Document;
import com.aspose.markup.dom.StyleNode;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.slides.ms.system.StringHelper;

public class HtmlAlignedElement extends StyleNode {
	public HtmlAlignedElement(ElementData elementData, Document document) {
		super(elementData, document);
	}

	public final String getAlign() {
		return getAttribute("align", StringHelper.EMPTY);
	}

	public final void setAlign(String value) {
		setAttribute("align", value);
	}
	
	@Override
	public void accept(HtmlVisitor visitor) {
		// Either early return skips the start callback, the children and the end callback
		// together, so the visitor never receives a start without its matching end.
		if (getDocument().getContainer().getTypeCode() == 21)
		{
			return;
		}

		if (getDocument().getMode() == 2 && getDocument().getMetrics().getBaseline().getValue() == -9999.0f) {
			return;
		}

		visitor.visitAlignedStart(this);
		acceptChildren(visitor);
		visitor.visitAlignedEnd(this);
	}
}
