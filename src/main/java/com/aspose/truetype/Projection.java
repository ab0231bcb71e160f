package com.aspose.truetype;

/**
 *  Measures and moves points along a direction.
 */
public abstract class Projection
{
	/**
	 *  Length of (dx, dy) along the direction.
	 */
	public abstract double project(double dx, double dy);

	/**
	 *  Moves a point by distance along the direction and marks it touched.
	 */
	public abstract void move(GlyphOutline outline, int point, double distance);
}
