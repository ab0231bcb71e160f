/*
 * Holds a component's 2x2 matrix and offset. A new transform has 1 on the diagonal and 0
 * elsewhere, so it leaves points unchanged. GraphicsState.push reads only dx and dy when it merges
 * component outlines.
 */
package com.aspose.truetype;

/**
 *  Placement of a component in a composite glyph: a 2x2 matrix and an offset.
 */
public class GlyphTransform
{
	private double xScale = 1.0;
	private double scale01;
	private double scale10;
	private double yScale = 1.0;
	private double dx;
	private double dy;

	public double getXScale()
	{
		return xScale;
	}

	public void setXScale(double value)
	{
		xScale = value;
	}

	public double getScale01()
	{
		return scale01;
	}

	public void setScale01(double value)
	{
		scale01 = value;
	}

	public double getScale10()
	{
		return scale10;
	}

	public void setScale10(double value)
	{
		scale10 = value;
	}

	public double getYScale()
	{
		return yScale;
	}

	public void setYScale(double value)
	{
		yScale = value;
	}

	public double getDx()
	{
		return dx;
	}

	public void setDx(double value)
	{
		dx = value;
	}

	public double getDy()
	{
		return dy;
	}

	public void setDy(double value)
	{
		dy = value;
	}
}
