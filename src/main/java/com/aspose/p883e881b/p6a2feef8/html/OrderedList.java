/*
 * Exposes an ordered list with compact, start and type attributes, and maps the type letter to a
 * list-style name. Visiting picks nested or top-level list callbacks by walking the ancestors,
 * then wraps the children in the matching start and end pair.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.Node;

public class OrderedList extends StyleNode {
	/**
	 * Order matters here, because getNumberingStyle switches on positions: "a" is 1 and "I" is 4.
	 */
	private static final StringSwitchMap NUMBERING_TYPES = new StringSwitchMap("1", "a", "A", "i", "I");

	public OrderedList(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	public final boolean isCompact() {
		return hasAttribute("compact");
	}
	public final void setCompact(boolean value) {
		setBooleanAttribute("compact", value);
	}

	public final int getStart() {
		// Numbering starts at 1 when the attribute gives no value.
		return getTypedAttribute("start", 1, Integer.class);
	}
	public final void setStart(int value) {
		setIntAttribute("start", value);
	}

	public final String getType() {
		return getAttribute("type", StringHelper.Empty);
	}
	public final void setType(String value) {
		setAttribute("type", value);
	}

	public final String getNumberingStyle() {
		// "A" and "a" are separate entries with no lower-casing, so type="A" gives index 2 and
		// "upper-alpha"; "1" has index 0 with no case, so it reaches the decimal return.
		switch (NUMBERING_TYPES.getIndex(getAttributeValue("type"))) {
			case 1:
				return "lower-alpha";
			case 2:
				return "upper-alpha";
			case 3:
				return "lower-roman";
			case 4:
				return "upper-roman";
		}
		return "decimal";
	}
	@Override
	public void accept(HtmlVisitor visitor) {
		// A list whose own kind is 0 always takes the top-level path, even when isNested would be
		// true.
		if (getElementData().getDescriptor().getKind() != 0 && isNested())
		{
			visitor.visitNestedOrderedList(this);
			acceptChildren(visitor);
			visitor.visitNestedOrderedListEnd(this);
		}
		else
		{
			visitor.visitOrderedList(this);
			acceptChildren(visitor);
			visitor.visitOrderedListEnd(this);
		}
	}

	// Looks for an enclosing element of kind 2 in category 2.
	private boolean isNested() {
		Node parent = getParentNode();
		while (parent != null) {
			// Ancestors that are not style nodes cast to null and are passed over rather than
			// ending the search.
			StyleNode node = Operators.<StyleNode>tryCast(parent, StyleNode.class);
			if (node != null && node.getElementData().getDescriptor().getKind() == 2
					&& node.getElementData().getCategory() == 2)
				return true;
			parent = parent.getParentNode();
		}
		return false;
	}
}
