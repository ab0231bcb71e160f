/*
 * Base of glyph path segments. Each segment adds its points to a running bounding box through
 * include.
 */
package com.aspose.truetype;

/**
 *  Segment of a glyph path. Points are absolute, in font units.
 */
public abstract class PathSegment
{
	/**
	 *  Set on a segment made from a glyf contour whose end is no point of that contour: an on-curve
	 *  point implied midway between two off-curve points, or the contour's start reached again.
	 *  Such an end is drawn but not written back as a point.
	 */
	boolean impliedEnd;

	abstract void addBounds(FontBoundingBox box, boolean[] empty);

	/**
	 * The one-element array is a flag shared across calls. While it is true, the first point sets
	 * all four edges, so (5, 7) gives a zero-size box at (5, 7); later points only widen the box.
	 */
	static void include(FontBoundingBox box, boolean[] empty, double x, double y)
	{
		if (empty[0])
		{
			box.xMin = box.xMax = x;
			box.yMin = box.yMax = y;
			empty[0] = false;
			return;
		}
		box.xMin = Math.min(box.xMin, x);
		box.xMax = Math.max(box.xMax, x);
		box.yMin = Math.min(box.yMin, y);
		box.yMax = Math.max(box.yMax, y);
	}
}
