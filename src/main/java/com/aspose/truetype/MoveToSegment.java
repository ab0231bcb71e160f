/*
 * Line segment type that opens a new contour at its point.
 */
package com.aspose.truetype;

/**
 *  Starts a contour at a point.
 */
public class MoveToSegment extends LineSegment
{
	public MoveToSegment(double x, double y)
	{
		super(x, y);
	}
}
