/*
 * Mutable box with four public coordinates; the no-argument constructor gives all zeros, which is
 * what CompositeGlyph returns when it has no components.
 */
package com.aspose.truetype;

/**
 *  Bounding box in font units.
 */
public class FontBoundingBox
{
	public double xMin;
	public double yMin;
	public double xMax;
	public double yMax;

	public FontBoundingBox()
	{
	}

	public FontBoundingBox(double xMin, double yMin, double xMax, double yMax)
	{
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
	}
}
