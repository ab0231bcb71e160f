/*
 * Immutable integer point: the constructor sets both coordinates and nothing changes them
 * afterwards, so copy, clone and toPoint each return an equal new object, and toPointF widens both
 * coordinates to float.
 */
package com.aspose.slides.ms.system.drawing;

/**
 * An ordered pair of integer x- and y-coordinates, with value semantics.
 */
public class Point {

	/** The point (0, 0); never modified, copy it before use. */
	public static final Point EMPTY = new Point();

	private int x;
	private int y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public static PointF toPointF(Point p) {
		return new PointF(p.x, p.y);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Point toPoint() {
		return copy();
	}

	public Point copy() {
		return new Point(x, y);
	}

	public Point clone() {
		return copy();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Point))
			return false;
		Point other = (Point) obj;
		return x == other.x && y == other.y;
	}

	@Override
	public int hashCode() {
		// Points (1, 0) and (0, 31) both hash to 31; equal points always hash alike.
		return x * 31 + y;
	}
}
