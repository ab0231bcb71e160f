/*
 * One figure of a path, built by adding segments: each add method turns its points into a flat x,
 * y array in a Polyline, or takes a ready segment, and passes it to the inherited do__4. The
 * closed flag is stored apart from the segments. Visiting places acceptChildren between the
 * visitor's do__14 and if__7.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A figure of a path: connected segments, open or closed.
 */
public class PathFigure extends n {

	private boolean closed;

	public boolean do__7() {
		return closed;
	}

	public void do__8(boolean value) {
		closed = value;
	}

	public boolean isClosed() {
		return do__7();
	}

	public void setClosed(boolean value) {
		do__8(value);
	}

	public void addSegment(GraphicElement segment) {
		do__4(segment);
	}

	/** Adds the straight line from start to end. */
	public void addLine(PointF start, PointF end) {
		do__4(new Polyline(new float[] { start.getX(), start.getY(), end.getX(), end.getY() }));
	}

	/** Adds the polyline through the points. */
	public void addLines(PointF[] points) {
		// Two floats per point; for the points (1,2) and (3,4) the array is {1, 2, 3, 4}.
		float[] values = new float[points.length * 2];
		for (int i = 0; i < points.length; i++) {
			values[i * 2] = points[i].getX();
			values[i * 2 + 1] = points[i].getY();
		}
		do__4(new Polyline(values));
	}

	public void if__4(PointF start, PointF end) {
		addLine(start, end);
	}

	public void if__5(RectangleF rect) {
		addRectangle(rect);
	}

	public void setPoints(PointF[] points) {
		addLines(points);
	}

	/** Adds the outline of the rectangle, clockwise from its top left corner. */
	public void addRectangle(RectangleF rect) {
		// Lists the four corners only: for left 0, top 0, width 10 and height 5 the array is {0,0,
		// 10,0, 10,5, 0,5}, and the closed flag is not changed.
		do__4(new Polyline(new float[] { rect.getLeft(), rect.getTop(), rect.getRight(), rect.getTop(),
				rect.getRight(), rect.getBottom(), rect.getLeft(), rect.getBottom() }));
	}

	@Override
	public void do__3(ElementVisitor visitor) {
		visitor.do__14(this);
		acceptChildren(visitor);
		visitor.if__7(this);
	}
}
