/*
 * Plain holder of a TrueType outline whose arrays are indexed by point. contourEndPoints gives the
 * inclusive last point of each contour. copy clones every array except instructions, which the
 * copy shares with the original.
 */
package com.aspose.truetype;

/**
 *  TrueType outline of a glyph: contours of on- and off-curve points.
 */
public class GlyphOutline
{
	public int contourCount;
	public int pointCount;
	public int[] contourEndPoints = new int[0];
	public byte[] flags = new byte[0];
	public double[] xCoordinates = new double[0];
	public double[] yCoordinates = new double[0];
	/**
	 * Per-point marks for the hinting interpreter. GraphicsState.push reallocates them to the
	 * point count.
	 */
	public boolean[] touchedX = new boolean[0];
	public boolean[] touchedY = new boolean[0];
	public byte[] instructions = new byte[0];

	/**
	 * create and empty both return a fresh outline with zero counts and empty arrays.
	 */
	public static GlyphOutline create()
	{
		return new GlyphOutline();
	}

	public static GlyphOutline empty()
	{
		return new GlyphOutline();
	}

	GlyphOutline copy()
	{
		GlyphOutline o = new GlyphOutline();
		o.contourCount = contourCount;
		o.pointCount = pointCount;
		o.contourEndPoints = contourEndPoints.clone();
		o.flags = flags.clone();
		o.xCoordinates = xCoordinates.clone();
		o.yCoordinates = yCoordinates.clone();
		o.touchedX = touchedX.clone();
		o.touchedY = touchedY.clone();
		o.instructions = instructions;
		return o;
	}
}
