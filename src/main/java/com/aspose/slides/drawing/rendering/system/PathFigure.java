/*
 * Holds a start point and an ordered mix of PathLine and PathStroke segments; accept reports the
 * figure start, then each segment in order, then the figure end.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.PointF;

/**
 * A subpath: a start point and the segments that follow it, closed or open.
 */
public class PathFigure {
	private final PointF start;
	/**
	 * Only addLine and addStroke add here, so each entry is one of the two types that accept and
	 * PathNode.lastPoint expect.
	 */
	private final List<Object> segments = new List<Object>();
	private boolean closed;

	public PathFigure(PointF start) {
		this.start = start.cloneValue();
	}

	public PointF getStartPoint() {
		return this.start.cloneValue();
	}

	public boolean isClosed() {
		return this.closed;
	}

	public void setClosed(boolean value) {
		this.closed = value;
	}

	public List<Object> getSegments() {
		return this.segments;
	}

	public void addLine(PathLine line) {
		this.segments.addItem(line);
	}

	public void addStroke(PathStroke stroke) {
		this.segments.addItem(stroke);
	}

	public void accept(NodeVisitor visitor) {
		visitor.visitFillPath(this);
		for (Object segment : this.segments) {
			if (segment instanceof PathLine) {
				visitor.visitLine((PathLine) segment);
			} else {
				visitor.visitStroke((PathStroke) segment);
			}
		}
		visitor.visitClipPath(this);
	}
}
