package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.ms.system.drawing.PointF;

/**
 * A cubic Bezier segment: start, two control points and end.
 */
public class BezierSegment extends ac {

	private final PointF[] points;

	public BezierSegment(PointF start, PointF control1, PointF control2, PointF end) {
		this.points = new PointF[] { start, control1, control2, end };
	}

	public PointF[] do__7() {
		return points;
	}

	@Override
	public void do__3(o visitor) {
		visitor.do__2(this);
	}
}
