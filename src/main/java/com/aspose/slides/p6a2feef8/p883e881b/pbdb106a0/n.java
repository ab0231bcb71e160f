package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.Collections.Generic.List;

/**
 * An element that holds child elements in drawing order.
 */
public abstract class n extends ac {

	private final List<ac> children = new List<ac>();

	public int else_() {
		return children.size();
	}

	public ac do__6(int index) {
		return children.get_Item(index);
	}

	public void do__4(ac child) {
		child.setParent(this);
		children.addItem(child);
	}

	public int getChildCount() {
		return else_();
	}

	public ac getChild(int index) {
		return do__6(index);
	}

	protected void acceptChildren(ElementVisitor visitor) {
		for (int i = 0; i < children.size(); i++) {
			children.get_Item(i).do__3(visitor);
		}
	}
}
