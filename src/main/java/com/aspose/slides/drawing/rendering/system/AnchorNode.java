/*
 * Holds a named point on a page as a leaf render node. A visitor receives it through
 * visitImageBlock, and the excludedFromOutline flag, false until set, tells outline building to
 * skip it.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.ms.system.drawing.PointF;

/**
 * A named place on a page that links can go to, optionally listed in the outline.
 */
public class AnchorNode extends RenderNode {
	private final String name;
	private final PointF position;
	private boolean excludedFromOutline;

	public AnchorNode(String name, PointF position) {
		this.name = name;
		this.position = position.cloneValue();
	}

	public String getName() {
		return this.name;
	}

	public PointF getPosition() {
		return this.position.cloneValue();
	}

	public boolean isExcludedFromOutline() {
		return this.excludedFromOutline;
	}

	public void setExcludedFromOutline(boolean value) {
		this.excludedFromOutline = value;
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.visitImageBlock(this);
	}
}
