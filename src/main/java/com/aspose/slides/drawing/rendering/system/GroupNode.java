/*
 * Holds child nodes in drawing order; accept brackets the children between visitImageStart and
 * visitImageEnd so a visitor can push and pop the group's state around them.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.Collections.Generic.List;

/**
 * Nodes drawn together under the group's transform and clip.
 */
public class GroupNode extends RenderNode {
	private final List<RenderNode> children = new List<RenderNode>();

	public List<RenderNode> getChildren() {
		return this.children;
	}

	/**
	 * Sets the parent first, which placement and bounds code walks upward; a node added to two
	 * groups keeps only the last parent.
	 */
	public void add(RenderNode node) {
		node.setParent(this);
		this.children.addItem(node);
	}

	protected final void acceptChildren(NodeVisitor visitor) {
		for (RenderNode child : this.children) {
			child.accept(visitor);
		}
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.visitImageStart(this);
		this.acceptChildren(visitor);
		visitor.visitImageEnd(this);
	}
}
