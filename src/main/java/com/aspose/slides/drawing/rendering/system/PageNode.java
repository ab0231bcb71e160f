/*
 * A GroupNode that is a page, its size fixed at construction. Its accept uses visitText and
 * visitTextEnd in place of the group callbacks, so visitors can tell a page from a group.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A page of the given size in points, with its nodes in drawing order.
 */
public class PageNode extends GroupNode {
	private final SizeF size;

	public PageNode(SizeF size) {
		this.size = size.cloneValue();
	}

	public SizeF getSize() {
		return this.size.cloneValue();
	}

	public float getWidth() {
		return this.size.getWidth();
	}

	public float getHeight() {
		return this.size.getHeight();
	}

	/** The width in pixels at 96 dpi. */
	public int getPixelWidth() {
		// Points times 4/3 give pixels at 96 dpi, rounded up: 720 points make 960 pixels, and 10
		// points make 13.33, which becomes 14.
		return (int) Math.ceil(this.size.getWidth() * 4 / 3);
	}

	public int getPixelHeight() {
		return (int) Math.ceil(this.size.getHeight() * 4 / 3);
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.visitText(this);
		this.acceptChildren(visitor);
		visitor.visitTextEnd(this);
	}
}
