/*
 * Models a quotation element with cite and datetime attributes. Visiting always brackets its
 * children between generic start and end tag callbacks, with no check of kind or category.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class QuoteElement extends StyleNode {
	public QuoteElement(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	public final String getCite() {
		return getAttribute("cite", StringHelper.Empty);
	}
	public final void setCite(String value) {
		setAttribute("cite", value);
	}

	public final String getDatetime() {
		return getAttribute("datetime", StringHelper.Empty);
	}
	public final void setDatetime(String value) {
		setAttribute("datetime", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
		visitor.visitStartTag(this);
		acceptChildren(visitor);
		visitor.visitEndTag(this);
	}
}
