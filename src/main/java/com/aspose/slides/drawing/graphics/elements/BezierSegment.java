package com.aspose.slides.drawing.graphics.elements;

import com.aspose.slides.ms.system.drawing.PointF;

/**
 * A cubic Bezier curve from start to end with two control points.
 */
public class BezierSegment {

	private final PointF start;
	private final PointF control1;
	private final PointF control2;
	private final PointF end;

	public BezierSegment(PointF start, PointF control1, PointF control2, PointF end) {
		this.start = start.copy();
		this.control1 = control1.copy();
		this.control2 = control2.copy();
		this.end = end.copy();
	}

	public PointF getStart() {
		return start;
	}

	public PointF getEnd() {
		return end;
	}
}
