/*
 * Holds child nodes together with an optional clip, transform and hyperlink, all null until set.
 * BoundsCalculator applies the transform and ignores the clip.
 */
package com.aspose.slides.drawing.fixed.nodes;

import com.aspose.slides.drawing.graphics.Matrix;

/**
 * A group of nodes drawn through its transform and inside its clip.
 */
public class Group extends ContainerNode {
	private Path clip;
	private Matrix transform;
	private Hyperlink hyperlink;

	public Path getClip() {
		return clip;
	}

	public void setClip(Path clip) {
		this.clip = clip;
	}

	public Matrix getTransform() {
		return transform;
	}

	public void setTransform(Matrix transform) {
		this.transform = transform;
	}

	public Hyperlink getHyperlink() {
		return hyperlink;
	}

	public void setHyperlink(Hyperlink hyperlink) {
		this.hyperlink = hyperlink;
	}

	@Override
	public void accept(NodeVisitor visitor) {
		// pushNode before the children and popNode after them keep a visitor's per-group stacks
		// balanced, as BoundsCalculator needs.
		visitor.pushNode(this);
		acceptChildren(visitor);
		visitor.popNode(this);
	}
}
