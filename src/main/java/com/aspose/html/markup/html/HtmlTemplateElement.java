/*
 * Models the TEMPLATE element, whose parsed children belong to a separate DocumentFragment instead
 * of the element's own child list.
 */
package com.aspose.html.markup.html;

import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.DocumentFragment;
import com.aspose.xml.dom.ElementData;

/**
 * The TEMPLATE element. What the parser puts inside it goes to its content fragment, not under
 * the element itself.
 */
public class HtmlTemplateElement extends StyleNode {
	private DocumentFragment content;

	public HtmlTemplateElement(ElementData elementData, Document document) {
		super(elementData, document);
	}

	public final DocumentFragment getContent() {
		// The fragment is made lazily on the first call, owned by the element's owner document.
		// Every later call returns that same instance.
		if (content == null)
			content = new DocumentFragment(getOwnerDocument());
		return content;
	}
}
