/*
 * Leaf render node carrying a heading's title, level and page position for outline building; it
 * reaches visitors through visitFormBlock, and the position goes through cloneValue on the way in
 * and out.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.ms.system.drawing.PointF;

/**
 * A heading of the given level (0 is the top) at a place on a page; it becomes an outline entry.
 */
public class HeadingNode extends RenderNode {
	private final String title;
	private final int level;
	private final PointF position;

	public HeadingNode(String title, int level, PointF position) {
		this.title = title;
		this.level = level;
		this.position = position.cloneValue();
	}

	public String getTitle() {
		return this.title;
	}

	public int getLevel() {
		return this.level;
	}

	public PointF getPosition() {
		return this.position.cloneValue();
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.visitFormBlock(this);
	}
}
