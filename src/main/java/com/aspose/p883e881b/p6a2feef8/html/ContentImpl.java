/*
 * Adapts either a node list or a single element to Content. Each constructor sets exactly one of
 * the two fields.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.slides.ms.lang.Operators;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.api.NodeListApi;

/**
 * Content over a live node list, or over one element.
 */
public class ContentImpl implements Content {
	private final NodeListApi list;
	private final Element element;

	public ContentImpl(NodeListApi list) {
		this.list = list;
		this.element = null;
	}

	public ContentImpl(Element element) {
		this.list = null;
		this.element = element;
	}

	@Override
	public int getLength() {
		if (list != null) {
			return list.getLength();
		}
		// In the single-element form the length is 1, or 0 when the element given was null.
		return element == null ? 0 : 1;
	}

	@Override
	public Element item(int index) {
		if (list != null) {
			// Nodes that are not Elements come back as null, so some indexes below getLength can
			// still read as null.
			return Operators.as(list.item(index), Element.class);
		}
		// Index 0 gives the element; any other index gives null rather than throwing.
		return index == 0 ? element : null;
	}
}
