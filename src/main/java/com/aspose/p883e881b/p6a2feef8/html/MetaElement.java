/*
 * Holds a meta element as four string attributes, content, http-equiv, name and scheme, each with
 * an empty-string fallback. The visitor gets no callback, and no children are visited.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class MetaElement extends StyleNode {
	public MetaElement(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	public final String getContent() {
		return getAttribute("content", StringHelper.Empty);
	}
	public final void setContent(String value) {
		setAttribute("content", value);
	}

	public final String getHttpEquiv() {
		// The attribute name keeps its hyphen, so this reads "http-equiv" exactly.
		return getAttribute("http-equiv", StringHelper.Empty);
	}
	public final void setHttpEquiv(String value) {
		setAttribute("http-equiv", value);
	}

	public final String getName() {
		return getAttribute("name", StringHelper.Empty);
	}
	public final void setName(String value) {
		setAttribute("name", value);
	}

	public final String getScheme() {
		return getAttribute("scheme", StringHelper.Empty);
	}
	public final void setScheme(String value) {
		setAttribute("scheme", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
	}
}
