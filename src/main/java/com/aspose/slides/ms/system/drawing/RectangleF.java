/*
 * Mutable float rectangle used for bounds arithmetic. Factories build one from a location and
 * size, from edges or from an integer Rectangle. Instance methods derive edges, centre and
 * corners. intersect, union and inflate combine or grow rectangles, and do__27 maps one through a
 * Matrix to its axis-aligned bounds. Edges are computed as x + width and y + height on each call,
 * so setters never leave them stale.
 */
package com.aspose.slides.ms.system.drawing;

import com.aspose.slides.ms.system.drawing.drawing2d.Matrix;

/**
 * The location and size of a rectangle in floating-point coordinates, with value semantics.
 */
public class RectangleF {

	/** The rectangle (0, 0, 0, 0); never modified, copy it before use. */
	public static final RectangleF EMPTY = new RectangleF();
	/**
	 * Both aliases are the same object as EMPTY.
	 */
	public static final RectangleF Empty = EMPTY;
	public static final RectangleF do__2 = EMPTY;

	private float x;
	private float y;
	private float width;
	private float height;

	public RectangleF() {
	}

	public RectangleF(PointF location, SizeF size) {
		this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
	}

	public RectangleF(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Creates a rectangle from its location and size. */
	public static RectangleF create(float x, float y, float width, float height) {
		return new RectangleF(x, y, width, height);
	}

	/** Creates a rectangle from its left, top, right and bottom edges. */
	public static RectangleF fromLTRB(float left, float top, float right, float bottom) {
		// Example: left 1, top 2, right 4, bottom 7 gives (1, 2, 3, 5). A right edge below the
		// left one yields a negative width rather than an error.
		return new RectangleF(left, top, right - left, bottom - top);
	}

	public static RectangleF fromLtrb(float left, float top, float right, float bottom) {
		return fromLTRB(left, top, right, bottom);
	}

	public static RectangleF fromEdges(float left, float top, float right, float bottom) {
		return fromLTRB(left, top, right, bottom);
	}

	public static RectangleF fromRectangle(Rectangle r) {
		return new RectangleF(r.getX(), r.getY(), r.getWidth(), r.getHeight());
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

	public float getLeft() {
		return x;
	}

	/** Sets the left edge; the width is kept, so the rectangle moves. */
	public void setLeft(float value) {
		x = value;
	}

	public float getTop() {
		return y;
	}

	/** Sets the top edge; the height is kept, so the rectangle moves. */
	public void setTop(float value) {
		y = value;
	}

	public float getRight() {
		return x + width;
	}

	public float getBottom() {
		return y + height;
	}

	public PointF getLocation() {
		return new PointF(x, y);
	}

	public SizeF getSize() {
		return new SizeF(width, height);
	}

	public PointF getCenter() {
		// Halves the float width, so there is no rounding: (0, 0, 5, 3) has centre (2.5, 1.5).
		return new PointF(x + width / 2, y + height / 2);
	}

	public float getCenterX() {
		return x + width / 2;
	}

	public void setSize(SizeF value) {
		width = value.getWidth();
		height = value.getHeight();
	}

	/** True when the width or the height is not positive. */
	public boolean isEmpty() {
		return width <= 0f || height <= 0f;
	}

	public boolean contains(PointF pt) {
		// Half-open test: a point on the left or top edge is inside, but one on the right or
		// bottom edge is not. For (0, 0, 10, 10), (0, 0) is inside and (10, 5) is outside.
		return pt.getX() >= getX() && pt.getX() < getRight() && pt.getY() >= getY() && pt.getY() < getBottom();
	}

	public boolean contains(RectangleF rect) {
		// Unlike the point test, edges may coincide, so a rectangle contains itself.
		return x <= rect.x && rect.x + rect.width <= x + width
				&& y <= rect.y && rect.y + rect.height <= y + height;
	}

	public boolean encloses(RectangleF rect) {
		return contains(rect);
	}

	public void inflate(float dx, float dy) {
		// Grows by dx on each side, so the width changes by 2 * dx: (10, 10, 20, 20) inflated by
		// 5, 5 becomes (5, 5, 30, 30). Negative amounts shrink it.
		x -= dx;
		y -= dy;
		width += 2 * dx;
		height += 2 * dy;
	}

	public static RectangleF inflate(RectangleF rect, float dx, float dy) {
		// Works on a copy and leaves rect unchanged.
		RectangleF result = rect.copy();
		result.inflate(dx, dy);
		return result;
	}

	/** The overlap of two rectangles, or an empty rectangle when they do not overlap. */
	public static RectangleF intersect(RectangleF a, RectangleF b) {
		float left = Math.max(a.x, b.x);
		float right = Math.min(a.x + a.width, b.x + b.width);
		float top = Math.max(a.y, b.y);
		float bottom = Math.min(a.y + a.height, b.y + b.height);
		// Example: (0, 0, 10, 10) and (5, 5, 10, 10) give (5, 5, 5, 5). Rectangles that only touch
		// pass the >= test and give a zero-width or zero-height result; disjoint ones give (0, 0,
		// 0, 0).
		if (right >= left && bottom >= top)
			return new RectangleF(left, top, right - left, bottom - top);
		return new RectangleF();
	}

	/** The smallest rectangle that contains both rectangles. */
	public static RectangleF union(RectangleF a, RectangleF b) {
		float left = Math.min(a.x, b.x);
		float right = Math.max(a.x + a.width, b.x + b.width);
		float top = Math.min(a.y, b.y);
		float bottom = Math.max(a.y + a.height, b.y + b.height);
		// Empty inputs are not skipped: (0, 0, 0, 0) united with (5, 5, 2, 2) gives (0, 0, 7, 7).
		return new RectangleF(left, top, right - left, bottom - top);
	}

	public static boolean areEqual(RectangleF a, RectangleF b) {
		return a.x == b.x && a.y == b.y && a.width == b.width && a.height == b.height;
	}

	/** The corners, clockwise from the top-left one. */
	public PointF[] toPoints() {
		// Each call makes new PointF objects, so do__27 may transform them in place.
		return new PointF[] { new PointF(x, y), new PointF(x + width, y),
				new PointF(x + width, y + height), new PointF(x, y + height) };
	}

	/** Converts to an integer rectangle, truncating each value. */
	public Rectangle toRectangle() {
		// Casting truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
		return new Rectangle((int) x, (int) y, (int) width, (int) height);
	}

	public RectangleF getRect() {
		return copy();
	}

	public RectangleF copy() {
		return new RectangleF(x, y, width, height);
	}

	public RectangleF clone() {
		return copy();
	}

	public RectangleF cloneValue() {
		return copy();
	}

	public void copyTo(RectangleF dst) {
		dst.x = x;
		dst.y = y;
		dst.width = width;
		dst.height = height;
	}

	public void cloneTo(RectangleF dst) {
		copyTo(dst);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof RectangleF && areEqual(this, (RectangleF) obj);
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(x) ^ Float.floatToIntBits(y) ^ Float.floatToIntBits(width)
				^ Float.floatToIntBits(height);
	}


	/**
	 * The members from do__3 down to if__8 only delegate to the named members or fields they call.
	 */
	public static RectangleF do__3(float left, float top, float right, float bottom) {
		return fromLTRB(left, top, right, bottom);
	}

	public static RectangleF do__7(RectangleF a, RectangleF b) {
		return intersect(a, b);
	}

	public static RectangleF if__2(RectangleF a, RectangleF b) {
		return union(a, b);
	}

	public static RectangleF do__9(Rectangle r) {
		return fromRectangle(r);
	}

	public float goto_() {
		return x;
	}

	public float long_() {
		return y;
	}

	public float new_() {
		return getLeft();
	}

	public float char_() {
		return getTop();
	}

	public float byte_() {
		return getRight();
	}

	public float if__3() {
		return getBottom();
	}

	public float else_() {
		return width;
	}

	public float for__2() {
		return height;
	}

	public PointF try_() {
		return getLocation();
	}

	public SizeF case_() {
		return getSize();
	}

	public void for__3(float value) {
		x = value;
	}

	public void int__4(float value) {
		y = value;
	}

	public void if__5(float value) {
		width = value;
	}

	public void do__10(float value) {
		height = value;
	}

	public void if__4(SizeF value) {
		setSize(value);
	}

	public boolean int__3() {
		return isEmpty();
	}

	public RectangleF this_() {
		return copy();
	}

	public void new__3(RectangleF dst) {
		copyTo(dst);
	}

	public void do__5(float dx, float dy) {
		inflate(dx, dy);
	}

	public boolean if__8(RectangleF rect) {
		return contains(rect);
	}

	/** The bounds of this rectangle's corners after transforming them by the matrix. */
	public RectangleF do__27(Matrix matrix) {
		PointF[] corners = toPoints();
		// transformPoints overwrites the corner objects, which are fresh from toPoints, so this
		// rectangle is left untouched.
		matrix.transformPoints(corners);
		float left = corners[0].getX();
		float top = corners[0].getY();
		float right = left;
		float bottom = top;
		// All corners are scanned because a rotation or mirror can move any corner to an extreme.
		// Matrix(-1, 0, 0, 1, 0, 0) puts the corners of (1, 0, 2, 3) at x -1 and -3, so the result
		// is (-3, 0, 2, 3).
		for (int i = 1; i < corners.length; i++) {
			left = Math.min(left, corners[i].getX());
			top = Math.min(top, corners[i].getY());
			right = Math.max(right, corners[i].getX());
			bottom = Math.max(bottom, corners[i].getY());
		}
		return fromLTRB(left, top, right, bottom);
	}
}
