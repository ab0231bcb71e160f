/*
 * Wraps a label element that exposes the accesskey and for attributes and finds its owning form as
 * the nearest form ancestor. When visited, it encloses its children between label start and end
 * callbacks.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class LabelElement extends StyleNode implements Styled {
	/**
	 * Cached form; getForm fills it from the ancestors and setForm overwrites it.
	 */
	private HtmlFormElement style;

	public LabelElement(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	/**
	 * A found form is kept; a null result is looked up again on the next call, and setForm
	 * replaces the kept form.
	 */
	@Override
	public final HtmlFormElement getForm() {
		if (style == null)
			style = findAncestor(HtmlFormElement.class);
		return style;
	}

	@Override
	public final void setForm(HtmlFormElement form) {
		style = form;
	}

	public final String getAccesskey() {
		return getAttribute("accesskey", StringHelper.Empty);
	}
	public final void setAccesskey(String accessKey) {
		setAttribute("accesskey", accessKey);
	}

	public final String getHtmlfor() {
		// The property is named htmlfor but reads the plain "for" attribute.
		return getAttribute("for", StringHelper.Empty);
	}
	public final void setHtmlfor(String value) {
		setAttribute("for", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
		visitor.visitLabelStart(this);
		acceptChildren(visitor);
		visitor.visitLabelEnd(this);
	}
}
