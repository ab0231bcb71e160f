/*
 * A container of elements with an optional transform and clip path; children go in through the
 * inherited do__4 and are read back through do__6 and else_. Visiting calls do__5, then
 * acceptChildren, then if__5.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.drawing.graphics.Matrix;

/**
 * A group of elements with an optional transform and clip path.
 */
public class ShapeGroup extends n {

	private Matrix transform;
	private PathShape clip;

	public Matrix int__2() {
		return transform;
	}

	public void do__7(Matrix value) {
		transform = value;
	}

	public PathShape new_() {
		return clip;
	}

	public void do__8(PathShape value) {
		clip = value;
	}

	public PathShape getClipPath() {
		return new_();
	}

	public void add(GraphicElement child) {
		do__4(child);
	}

	public void addChild(GraphicElement child) {
		do__4(child);
	}

	public GraphicElement get(int index) {
		return do__6(index);
	}

	public int getCount() {
		return else_();
	}

	/**
	 * The transform, or null when none was set.
	 */
	public Matrix getTransform() {
		return int__2();
	}

	public void setTransform(Matrix value) {
		do__7(value);
	}

	/** Applies the matrix after the group's own transform. */
	public void transform(Matrix matrix) {
		if (transform == null) {
			// Stores matrix.copy() rather than the caller's object, so later multiply calls act on
			// that stored result.
			transform = matrix.copy();
		} else {
			transform.multiply(matrix, 1);
		}
	}

	public void setClip(PathShape value) {
		do__8(value);
	}

	@Override
	public void do__3(ElementVisitor visitor) {
		visitor.do__5(this);
		acceptChildren(visitor);
		visitor.if__5(this);
	}
}
