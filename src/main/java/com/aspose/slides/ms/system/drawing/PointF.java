/*
 * Mutable float point: setters change the coordinates in place, while copy, clone, cloneValue,
 * toFloatPoint and int__4 return new objects and copyTo overwrites an existing one. toSize reuses
 * x as the width and y as the height.
 */
package com.aspose.slides.ms.system.drawing;

/**
 * An ordered pair of floating-point x- and y-coordinates, with value semantics.
 */
public class PointF {

	/** The point (0, 0); never modified, copy it before use. */
	public static final PointF EMPTY = new PointF();
	/**
	 * Empty and do__2 refer to the same shared object as EMPTY, so a change through one shows
	 * through all three.
	 */
	public static final PointF Empty = EMPTY;
	public static final PointF do__2 = EMPTY;

	private float x;
	private float y;

	public PointF() {
	}

	public PointF(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public void setX(float value) {
		x = value;
	}

	public float getY() {
		return y;
	}

	public void setY(float value) {
		y = value;
	}

	/** True when both coordinates are 0. */
	public boolean isEmpty() {
		return getX() == 0f && getY() == 0f;
	}

	public SizeF toSize() {
		return new SizeF(x, y);
	}

	public PointF toFloatPoint() {
		return copy();
	}

	public PointF copy() {
		return new PointF(x, y);
	}

	public PointF clone() {
		return copy();
	}

	public PointF cloneValue() {
		return copy();
	}

	/**
	 * Writes into dst rather than allocating, so dst must not be null.
	 */
	public void copyTo(PointF dst) {
		dst.x = x;
		dst.y = y;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PointF))
			return false;
		PointF other = (PointF) obj;
		return x == other.x && y == other.y;
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
	}


	/**
	 * if__5, for_, do__6 and if__6 read and write the same fields as getX, getY, setX and setY.
	 */
	public float if__5() {
		return x;
	}

	public float for_() {
		return y;
	}

	public void do__6(float value) {
		x = value;
	}

	public void if__6(float value) {
		y = value;
	}

	public PointF int__4() {
		return copy();
	}

	public void do__7(PointF dst) {
		copyTo(dst);
	}

	/** True when the points differ. */
	public static boolean if__2(PointF a, PointF b) {
		return !a.equals(b);
	}
}
