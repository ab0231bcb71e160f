package com.aspose.slides.drawing.graphics.elements;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * One figure of a path: a polyline through its points, then its Bezier segments, optionally
 * closed back to the start.
 */
public class PathFigure {

	private final List<PointF> points = new List<PointF>();
	private final List<BezierSegment> segments = new List<BezierSegment>();
	private boolean closed;

	public void setPoints(PointF[] value) {
		points.clear();
		for (PointF p : value) {
			points.addItem(p.copy());
		}
	}

	public List<PointF> getPoints() {
		return points;
	}

	public void addRectangle(RectangleF rect) {
		setPoints(rect.toPoints());
	}

	public void addSegment(BezierSegment segment) {
		segments.addItem(segment);
	}

	public List<BezierSegment> getSegments() {
		return segments;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean value) {
		closed = value;
	}
}
