/*
 * Represents a horizontal-rule element. Align, size and width are plain string attributes, noshade
 * is a flag read from whether the attribute is present, and a visitor receives a single visitHr
 * call with no child traversal.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.Document;
import com.aspose.markup.dom.StyleNode;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.slides.ms.system.StringHelper;

public class HtmlHRElement extends StyleNode {
	public HtmlHRElement(ElementData elementData, Document document) {
		super(elementData, document);
	}

	public final String getAlign() {
		return getAttribute("align", StringHelper.EMPTY);
	}

	public final void setAlign(String value) {
		setAttribute("align", value);
	}

	/**
	 * Presence alone decides the result, so noshade with any value, even an empty one, reads as
	 * true.
	 */
	public final boolean isNoShade() {
		return hasAttribute("noshade");
	}

	public final void setNoShade(boolean value) {
		setBooleanAttribute("noshade", value);
	}

	public final String getSize() {
		return getAttribute("size", StringHelper.EMPTY);
	}

	public final void setSize(String value) {
		setAttribute("size", value);
	}

	public final String getWidth() {
		return getAttribute("width", StringHelper.EMPTY);
	}

	public final void setWidth(String value) {
		setAttribute("width", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
		visitor.visitHr(this);
	}
}
