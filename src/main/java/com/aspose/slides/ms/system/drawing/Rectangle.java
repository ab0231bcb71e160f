/*
 * Mutable integer rectangle stored as x, y, width and height. The right and bottom edges are
 * derived on each call rather than stored, so setX or setY moves the rectangle without changing
 * its size.
 */
package com.aspose.slides.ms.system.drawing;

/**
 * The location and size of a rectangle in integer coordinates, with value semantics.
 */
public class Rectangle {

	private int x;
	private int y;
	private int width;
	private int height;

	public Rectangle() {
	}

	public Rectangle(Point location, Size size) {
		this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
	}

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Creates a rectangle from its left, top, right and bottom edges. */
	public static Rectangle fromEdges(int left, int top, int right, int bottom) {
		// Width and height are differences of edges: left 10 and right 30 give width 20. A right
		// edge left of the left edge gives a negative width, which is kept as is.
		return new Rectangle(left, top, right - left, bottom - top);
	}

	public int getX() {
		return x;
	}

	public void setX(int value) {
		x = value;
	}

	public int getY() {
		return y;
	}

	public void setY(int value) {
		y = value;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		height = value;
	}

	public int getLeft() {
		return x;
	}

	public int getTop() {
		return y;
	}

	/**
	 * Int addition wraps: x = Integer.MAX_VALUE with width 1 yields Integer.MIN_VALUE.
	 */
	public int getRight() {
		return x + width;
	}

	public int getBottom() {
		return y + height;
	}

	public Rectangle copy() {
		return new Rectangle(x, y, width, height);
	}

	public Rectangle cloneValue() {
		return copy();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Rectangle))
			return false;
		Rectangle other = (Rectangle) obj;
		return x == other.x && y == other.y && width == other.width && height == other.height;
	}

	@Override
	public int hashCode() {
		return ((x * 31 + y) * 31 + width) * 31 + height;
	}
}
