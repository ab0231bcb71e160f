/*
 * Stores the four points in one array in a fixed order: start, first control, second control, end.
 * Setters replace single slots, getters read them, and visiting calls the visitor's do__2.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.ms.system.drawing.PointF;

/**
 * A cubic Bezier segment: start, two control points and end.
 */
public class BezierSegment extends GraphicElement {

	private final PointF[] points;

	public BezierSegment() {
		this(new PointF(), new PointF(), new PointF(), new PointF());
	}

	public BezierSegment(PointF start, PointF control1, PointF control2, PointF end) {
		// Index 0 is the start, 1 and 2 are the controls and 3 is the end; every accessor relies
		// on this order.
		this.points = new PointF[] { start, control1, control2, end };
	}

	public BezierSegment(PointF[] points) {
		// The array must hold at least four points; extra ones are ignored, and fewer throw
		// ArrayIndexOutOfBoundsException.
		this(points[0], points[1], points[2], points[3]);
	}

	/**
	 * Returns the internal array, so writes into it change this segment.
	 */
	public PointF[] do__7() {
		return points;
	}

	public PointF[] try_() {
		// Returns a fresh array holding the same four point objects; replacing entries in it
		// leaves the segment unchanged.
		return new PointF[] { points[0], points[1], points[2], points[3] };
	}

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

	public BezierSegment do__4() {
		return getCurve();
	}

	public PointF int__2() {
		return getEndPoint();
	}

	/** The curve of the segment: this segment. */
	public BezierSegment getCurve() {
		return this;
	}

	public PointF getStartPoint() {
		return points[0];
	}

	public PointF getFirstControlPoint() {
		return points[1];
	}

	public PointF getSecondControlPoint() {
		return points[2];
	}

	public PointF getEndPoint() {
		return points[3];
	}

	@Override
	public void do__3(ElementVisitor visitor) {
		visitor.do__2(this);
	}
}
