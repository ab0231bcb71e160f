/*
 * Keeps child nodes in order and sets itself as each added child's parent. Visitors reach the
 * children in that order through acceptChildren.
 */
package com.aspose.slides.drawing.fixed.nodes;

import com.aspose.slides.Collections.Generic.List;

/**
 * A node holding child nodes. Adding a child makes this node its parent; a child may be held by
 * several containers, and its parent is the last that added it.
 */
public abstract class ContainerNode extends Node {
	private final List<Node> children = new List<>();

	public void addChild(Node child) {
		children.addItem(child);
		// Overwrites any earlier parent, so a child shared by several containers points to the
		// last one that added it.
		child.setParent(this);
	}

	public void removeChild(Node child) {
		children.removeItem(child);
	}

	public void replaceChild(Node oldChild, Node newChild) {
		// newChild takes oldChild's index, so sibling order is kept.
		children.set_Item(children.indexOf(oldChild), newChild);
		newChild.setParent(this);
	}

	public void clearChildren() {
		children.clear();
	}

	public Node getChild(int index) {
		return children.get_Item(index);
	}

	public int getChildCount() {
		return children.size();
	}

	protected final void acceptChildren(NodeVisitor visitor) {
		// The size is read on every pass, so the bound follows the list's length during the walk.
		for (int i = 0; i < children.size(); i++) {
			children.get_Item(i).accept(visitor);
		}
	}
}
