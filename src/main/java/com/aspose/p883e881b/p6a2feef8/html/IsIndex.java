/*
 * Holds an index prompt element with a prompt attribute. Its form is looked up among ancestors on
 * every call without caching, and visiting produces no callback and skips children.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class IsIndex extends StyleNode {
	public IsIndex(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	public final HtmlFormElement getForm() {
		return findAncestor(HtmlFormElement.class);
	}

	public final String getPrompt() {
		return getAttribute("prompt", StringHelper.Empty);
	}
	public final void setPrompt(String value) {
		setAttribute("prompt", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
	}
}
