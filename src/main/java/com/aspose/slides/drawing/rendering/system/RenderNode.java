/*
 * Base of every render tree node. It stores the optional transform, clip path, hyperlink, source
 * object and parent that renderers and writers read, and each subclass's accept names the visitor
 * callback it gets.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.model.objects.Hyperlink;

/**
 * A node of a render tree: placed through an optional transform, cut by an optional clip path and
 * optionally active as a link.
 */
public abstract class RenderNode {
	private Matrix transform;
	private PathNode clip;
	private Hyperlink hyperlink;
	private Object original;
	/**
	 * Set only through the package-private setParent, which GroupNode.add calls; upward walks for
	 * placement stop at the first node with no parent.
	 */
	private RenderNode parent;

	public Matrix getTransform() {
		return this.transform;
	}

	public void setTransform(Matrix value) {
		this.transform = value;
	}

	public PathNode getClip() {
		return this.clip;
	}

	public void setClip(PathNode value) {
		this.clip = value;
	}

	public Hyperlink getHyperlink() {
		return this.hyperlink;
	}

	public void setHyperlink(Hyperlink value) {
		this.hyperlink = value;
	}

	/** The model object this node was made from, if any. */
	public Object getOriginal() {
		return this.original;
	}

	public void setOriginal(Object value) {
		this.original = value;
	}

	public RenderNode getParent() {
		return this.parent;
	}

	void setParent(RenderNode value) {
		this.parent = value;
	}

	public abstract void accept(NodeVisitor visitor);
}
