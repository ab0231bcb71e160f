/*
 * Holds one cubic Bezier step of a path as two control points and an end point, fixed at
 * construction, and reports them for the bounds.
 */
package com.aspose.truetype;

/**
 *  Cubic Bezier segment with two control points.
 */
public class CubicSegment extends PathSegment
{
	private double control1X;
	private double control1Y;
	private double control2X;
	private double control2Y;
	private double endX;
	private double endY;

	public CubicSegment(double control1X, double control1Y, double control2X, double control2Y, double endX, double endY)
	{
		this.control1X = control1X;
		this.control1Y = control1Y;
		this.control2X = control2X;
		this.control2Y = control2Y;
		this.endX = endX;
		this.endY = endY;
	}

	public double getControl1X()
	{
		return control1X;
	}

	public double getControl1Y()
	{
		return control1Y;
	}

	public double getControl2X()
	{
		return control2X;
	}

	public double getControl2Y()
	{
		return control2Y;
	}

	public double getEndX()
	{
		return endX;
	}

	public double getEndY()
	{
		return endY;
	}

	/**
	 * Only the control points and the end point are included, so the box comes from the control
	 * polygon rather than the curve itself and can be wider than the drawn curve.
	 */
	@Override
	void addBounds(FontBoundingBox box, boolean[] empty)
	{
		include(box, empty, control1X, control1Y);
		include(box, empty, control2X, control2Y);
		include(box, empty, endX, endY);
	}
}
