/*
 * A contour end that records the start point the closing line returns to.
 */
package com.aspose.truetype;

/**
 *  Closes the contour back to its start point (x, y).
 */
public class CloseSegment extends ContourEnd
{
	private double x;
	private double y;

	public CloseSegment(double x, double y)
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
}
