/*
 * Mutable integer width and height. copy, clone and int__4 return new objects, copyTo and int__3
 * overwrite an existing one, and toSizeF widens both values to float.
 */
package com.aspose.slides.ms.system.drawing;

/**
 * An ordered pair of integers, the width and height of a rectangle, with value semantics.
 */
public class Size {

	/** The size (0, 0); never modified, copy it before use. */
	public static final Size EMPTY = new Size();

	private int width;
	private int height;

	public Size() {
	}

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static SizeF toSizeF(Size size) {
		return new SizeF(size.width, size.height);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		width = value;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		height = value;
	}

	public Size copy() {
		return new Size(width, height);
	}

	public Size clone() {
		return copy();
	}

	public void copyTo(Size dst) {
		dst.width = width;
		dst.height = height;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Size))
			return false;
		Size other = (Size) obj;
		return width == other.width && height == other.height;
	}

	@Override
	public int hashCode() {
		// Sizes (1, 0) and (0, 31) share hash 31; equal sizes always hash alike.
		return width * 31 + height;
	}

	/**
	 * if__5, for__3, do__6 and if__6 read and write the same fields as the getters and setters
	 * above.
	 */
	public int if__5() {
		return width;
	}

	public int for__3() {
		return height;
	}

	public void do__6(int value) {
		width = value;
	}

	public void if__6(int value) {
		height = value;
	}

	public Size int__4() {
		return copy();
	}

	public void int__3(Size dst) {
		copyTo(dst);
	}
}
