/*
 * Line segment drawn to its point, told apart from a move by its type.
 */
package com.aspose.truetype;

public class LineToSegment extends LineSegment
{
	public LineToSegment(double x, double y)
	{
		super(x, y);
	}
}
