/*
 * Mutable float width and height, with conversions to a point (width as x, height as y) and to a
 * truncated integer Size. getExtent, getSize, copy, clone, cloneValue and try__2 all return new
 * objects.
 */
package com.aspose.slides.ms.system.drawing;

/**
 * An ordered pair of floating-point numbers, the width and height of a rectangle, with value
 * semantics.
 */
public class SizeF {

	/** The size (0, 0); never modified, copy it before use. */
	public static final SizeF EMPTY = new SizeF();
	/**
	 * Empty and do__2 are the same object as EMPTY.
	 */
	public static final SizeF Empty = EMPTY;
	public static final SizeF do__2 = EMPTY;

	private float width;
	private float height;

	public SizeF() {
	}

	public SizeF(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float value) {
		width = value;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float value) {
		height = value;
	}

	public boolean isEmpty() {
		// Both values must be zero, so (0, 5) is not empty here, while a RectangleF of that size
		// is empty.
		return width == 0f && height == 0f;
	}

	public PointF toPointF() {
		return new PointF(width, height);
	}

	/** Converts to an integer size, truncating both dimensions. */
	public Size toSize() {
		// Truncates toward zero: (2.9, -1.5) becomes (2, -1).
		return new Size((int) width, (int) height);
	}

	public SizeF getExtent() {
		return copy();
	}

	public SizeF getSize() {
		return copy();
	}

	public SizeF copy() {
		return new SizeF(width, height);
	}

	public SizeF clone() {
		return copy();
	}

	public SizeF cloneValue() {
		return copy();
	}

	public void copyTo(SizeF dst) {
		dst.width = width;
		dst.height = height;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SizeF))
			return false;
		SizeF other = (SizeF) obj;
		return width == other.width && height == other.height;
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
	}


	/**
	 * The short-named members act exactly as the getters, setters and copyTo they mirror.
	 */
	public float if__3() {
		return width;
	}

	public float for__2() {
		return height;
	}

	public void do__5(float value) {
		width = value;
	}

	public void if__4(float value) {
		height = value;
	}

	public SizeF try__2() {
		return copy();
	}

	public void for__3(SizeF dst) {
		copyTo(dst);
	}
}
