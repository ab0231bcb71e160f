package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.ms.system.drawing.PointF;

/**
 * The four points of a cubic Bezier curve: start, two control points and end.
 */
public class f {

	private final PointF[] points = new PointF[] { new PointF(), new PointF(), new PointF(), new PointF() };

	public void do__4(PointF start) {
		points[0] = start;
	}

	public void if__3(PointF control1) {
		points[1] = control1;
	}

	public void for__2(PointF control2) {
		points[2] = control2;
	}

	public void int__3(PointF end) {
		points[3] = end;
	}

	public PointF[] try_() {
		return new PointF[] { points[0], points[1], points[2], points[3] };
	}
}
