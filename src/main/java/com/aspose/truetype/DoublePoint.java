/*
 * Mutable 2D point; set copies another point's coordinates into this instance, so holders of this
 * instance see the change.
 */
package com.aspose.truetype;

/**
 *  A point with double coordinates.
 */
public class DoublePoint
{
	private double x;
	private double y;

	public DoublePoint(double x, double y)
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

	public void set(DoublePoint p)
	{
		x = p.x;
		y = p.y;
	}
}
