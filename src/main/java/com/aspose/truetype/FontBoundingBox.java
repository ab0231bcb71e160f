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
}
