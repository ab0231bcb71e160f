package com.aspose.slides.p6a2feef8.p883e881b.pa2137a2a;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ElementVisitor;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;

/**
 * Collects the bounds of the visited elements, with the transforms of the groups, paths and
 * text runs applied.
 */
public class b extends ElementVisitor {

	private final Stack<Matrix> matrices = new Stack<Matrix>();
	private float left = Float.POSITIVE_INFINITY;
	private float top = Float.POSITIVE_INFINITY;
	private float right = Float.NEGATIVE_INFINITY;
	private float bottom = Float.NEGATIVE_INFINITY;

	/** The bounds collected so far; empty when nothing was visited. */
	public RectangleF if__8() {
		if (left > right || top > bottom) {
			return new RectangleF();
		}
		return RectangleF.do__3(left, top, right, bottom);
	}

	private Matrix current() {
		return matrices.size() > 0 ? matrices.peek() : new Matrix();
	}

	private void push(Matrix matrix) {
		Matrix combined = matrix == null ? new Matrix() : matrix.int__2();
		combined.do__11(current(), 1);
		matrices.push(combined);
	}

	private void add(float x, float y) {
		PointF point = current().do__6(new PointF(x, y));
		left = Math.min(left, point.getX());
		top = Math.min(top, point.getY());
		right = Math.max(right, point.getX());
		bottom = Math.max(bottom, point.getY());
	}

	private void add(RectangleF rect) {
		add(rect.getLeft(), rect.getTop());
		add(rect.getRight(), rect.getTop());
		add(rect.getLeft(), rect.getBottom());
		add(rect.getRight(), rect.getBottom());
	}

	@Override
	public void do__5(ShapeGroup group) {
		push(group.int__2());
	}

	@Override
	public void if__5(ShapeGroup group) {
		matrices.pop();
	}

	@Override
	public void do__4(PathShape shape) {
		push(shape.int__2());
	}

	@Override
	public void if__6(PathShape shape) {
		matrices.pop();
	}

	@Override
	public void do__15(Polyline segment) {
		float[] points = segment.do__7();
		for (int i = 0; i + 1 < points.length; i += 2) {
			add(points[i], points[i + 1]);
		}
	}

	@Override
	public void do__2(BezierSegment segment) {
		for (PointF point : segment.do__7()) {
			add(point.getX(), point.getY());
		}
	}

	@Override
	public void do__3(TextShape text) {
		push(text.int__2());
		add(text.final_());
		matrices.pop();
	}

	@Override
	public void if__4(ImageElement image) {
		add(new RectangleF(image.do__9(), image.if__3()));
	}
}
