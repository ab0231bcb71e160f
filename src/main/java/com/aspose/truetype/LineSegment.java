/*
 * Holds the absolute end point of a straight segment, which is all it adds to a glyph's bounds.
 * Subclasses tell a move from a line.
 */
package com.aspose.truetype;

/**
 *  Straight segment to an on-curve point.
 */
public class LineSegment extends PathSegment
{
	private double x;
	private double y;

	public LineSegment(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	@Override
	void addBounds(FontBoundingBox box, boolean[] empty)
	{
		// Only the end point counts, since the start is the previous segment's end.
		include(box, empty, x, y);
	}
}
