/*
 * Projects a move onto the x axis by keeping only dx, and moves an outline point along x, marking
 * it touched in x.
 */
package com.aspose.truetype;

/**
 *  Projection on the x axis.
 */
public class XAxisProjection extends Projection
{
	@Override
	public double project(double dx, double dy)
	{
		return dx;
	}

	@Override
	public void move(GlyphOutline outline, int point, double distance)
	{
		outline.xCoordinates[point] += distance;
		outline.touchedX[point] = true;
	}
}
