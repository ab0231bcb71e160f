/*
 * Projects a move onto the y axis by keeping only dy, and moves an outline point along y, marking
 * it touched in y.
 */
package com.aspose.truetype;

/**
 *  Projection on the y axis.
 */
public class YAxisProjection extends Projection
{
	@Override
	public double project(double dx, double dy)
	{
		return dy;
	}

	@Override
	public void move(GlyphOutline outline, int point, double distance)
	{
		outline.yCoordinates[point] += distance;
		outline.touchedY[point] = true;
	}
}
