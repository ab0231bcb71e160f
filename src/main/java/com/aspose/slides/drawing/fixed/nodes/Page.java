/*
 * Serves as the root container, with a fixed size in points.
 */
package com.aspose.slides.drawing.fixed.nodes;

/**
 * A fixed page of a given size in points.
 */
public class Page extends ContainerNode {
	private final float width;
	private final float height;

	public Page(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * The page format across: its width in whole points. Pages of one kind and mode share a
	 * format.
	 */
	public int getKind() {
		// Math.round rounds halves up: a width of 595.3 gives 595, and 595.5 gives 596.
		return Math.round(width);
	}

	/**
	 * The page format down: its height in whole points.
	 */
	public int getMode() {
		return Math.round(height);
	}

	@Override
	public void accept(NodeVisitor visitor) {
		// Calls setRoot once before the children. No closing call follows, unlike Group's pushNode
		// and popNode.
		visitor.setRoot(this);
		acceptChildren(visitor);
	}
}
