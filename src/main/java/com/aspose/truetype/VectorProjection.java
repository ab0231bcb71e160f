/*
 * Projects and moves points along a fixed direction copied from a HintVector at construction.
 */
package com.aspose.truetype;

/**
 *  Projection on a free direction.
 */
public class VectorProjection extends Projection
{
	private double x;
	private double y;

	public VectorProjection(HintVector vector)
	{
		this.x = vector.getX();
		this.y = vector.getY();
	}

	@Override
	public double project(double dx, double dy)
	{
		// Dot product with the direction.
		return dx * x + dy * y;
	}

	@Override
	public void move(GlyphOutline outline, int point, double distance)
	{
		outline.xCoordinates[point] += distance * x;
		outline.yCoordinates[point] += distance * y;
		// A point is marked touched on an axis only when the direction has a nonzero component
		// there, and |= keeps earlier marks. Example: direction (0, 1) moves and marks only y.
		outline.touchedX[point] |= x != 0;
		outline.touchedY[point] |= y != 0;
	}
}
