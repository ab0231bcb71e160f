/*
 * Base of the page tree, holding a parent link and an optional tag.
 */
package com.aspose.slides.drawing.fixed.nodes;

/**
 * A node of a fixed page: the page, a group, or a drawn element.
 */
public abstract class Node {
	private ContainerNode parent;
	private String tag;

	public ContainerNode getParent() {
		return parent;
	}

	/**
	 * Package-private, so only code in this package, such as ContainerNode, can reparent a node.
	 */
	void setParent(ContainerNode parent) {
		this.parent = parent;
	}

	/**
	 * The name of the structure element the node belongs to, or null.
	 */
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Each subclass calls the visitor method that matches its type.
	 */
	public abstract void accept(NodeVisitor visitor);
}
