/*
 * Keeps child elements in the order they were added and sets each child's parent to this element
 * as it is added. A visitor is passed to every child in that same order, and getChildCount and
 * getChild only forward to else_ and do__6.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.Collections.Generic.List;

/**
 * An element that holds child elements in drawing order.
 */
public abstract class n extends GraphicElement {

	private final List<GraphicElement> children = new List<GraphicElement>();

	public int else_() {
		return children.size();
	}

	public GraphicElement do__6(int index) {
		return children.get_Item(index);
	}

	public void do__4(GraphicElement child) {
		// The parent is set before the child is added to the list.
		child.setParent(this);
		children.addItem(child);
	}

	public int getChildCount() {
		return else_();
	}

	public GraphicElement getChild(int index) {
		return do__6(index);
	}

	protected void acceptChildren(ElementVisitor visitor) {
		for (int i = 0; i < children.size(); i++) {
			// Each child dispatches the visitor itself, so nested elements are walked depth-first.
			children.get_Item(i).do__3(visitor);
		}
	}
}
