/*
 * A path element that holds its figures through the inherited do__4, plus its pen, brush, fill
 * mode, clip path and transform. Most values have two accessor names, one of them a plain getter
 * or setter that forwards to the other. Visiting calls the visitor's do__4, then acceptChildren,
 * then if__6.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.ms.system.drawing.PointF;

/**
 * A path: figures stroked with a pen and filled with a brush, with an optional transform and
 * clip path.
 */
public class PathShape extends n {

	private Pen pen;
	private Brush brush;
	/**
	 * Stays 0 until if__4 sets it.
	 */
	private int fillMode;
	private PathShape clip;
	private Matrix transform;

	public PathShape() {
	}

	/**
	 * Only the pen is set; brush, clip and transform stay null.
	 */
	public PathShape(Pen pen) {
		this.pen = pen;
	}

	/** A path of one straight line from start to end. */
	public static PathShape do__16(PointF start, PointF end) {
		// Builds a path with one figure that holds a single two-point Polyline; pen and brush are
		// left null.
		PathShape path = new PathShape();
		PathFigure figure = new PathFigure();
		figure.do__4(new Polyline(new float[] { start.getX(), start.getY(), end.getX(), end.getY() }));
		path.do__4(figure);
		return path;
	}

	public Pen do__7() {
		return pen;
	}

	public void do__8(Pen value) {
		pen = value;
	}

	public Brush if__3() {
		return brush;
	}

	public void do__9(Brush value) {
		brush = value;
	}

	public int for__2() {
		return fillMode;
	}

	public void if__4(int value) {
		fillMode = value;
	}

	public PathShape new_() {
		return clip;
	}

	public void do__10(PathShape value) {
		clip = value;
	}

	public Matrix int__2() {
		return transform;
	}

	public void do__11(Matrix value) {
		transform = value;
	}

	public Pen getPen() {
		return do__7();
	}

	public Brush getFill() {
		return if__3();
	}

	/** 0 fills by the even-odd rule, 1 by the nonzero rule. */
	public int getFillMode() {
		return for__2();
	}

	public PathShape getClipPath() {
		return new_();
	}

	public Matrix getTransform() {
		return int__2();
	}

	public void setPen(Pen value) {
		do__8(value);
	}

	/**
	 * setBrush and setFill both write the same field.
	 */
	public void setBrush(Brush value) {
		do__9(value);
	}

	public void setFill(Brush value) {
		do__9(value);
	}

	public void setTransform(Matrix value) {
		do__11(value);
	}

	public void addFigure(PathFigure figure) {
		do__4(figure);
	}

	public void addPath(PathFigure figure) {
		do__4(figure);
	}

	/** Hides the path: it keeps its figures but is no longer stroked or filled. */
	public void char_() {
		// Fill mode, clip and transform are left as they are.
		pen = null;
		brush = null;
	}

	@Override
	public void do__3(ElementVisitor visitor) {
		visitor.do__4(this);
		acceptChildren(visitor);
		visitor.if__6(this);
	}
}
