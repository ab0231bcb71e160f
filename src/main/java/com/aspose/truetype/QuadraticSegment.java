/*
 * Holds one quadratic curve piece of a glyph path in absolute coordinates and widens a bounding
 * box to cover it with the include helper it inherits.
 */
package com.aspose.truetype;

/**
 *  Quadratic Bezier segment: one off-curve control point and an on-curve end point.
 */
public class QuadraticSegment extends PathSegment
{
	private double controlX;
	private double controlY;
	private double x;
	private double y;

	public QuadraticSegment(double controlX, double controlY, double x, double y)
	{
		this.controlX = controlX;
		this.controlY = controlY;
		this.x = x;
		this.y = y;
	}

	public double getControlX()
	{
		return controlX;
	}

	public double getControlY()
	{
		return controlY;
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
		// The control point is added as well as the end point, so the box covers the control hull
		// and can be larger than the drawn curve.
		include(box, empty, controlX, controlY);
		include(box, empty, x, y);
	}
}
