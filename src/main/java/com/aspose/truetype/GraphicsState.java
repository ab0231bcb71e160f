/*
 * Holds the hinting interpreter's state: stack, storage, function definitions, vectors, zone
 * pointers, reference points and control settings, each starting at a default. push loads a
 * glyph's outline, merging a composite's component outlines first, and points all three zone
 * pointers at one zone built from it.
 */
package com.aspose.truetype;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.lang.Operators;

/**
 *  State of the hinting interpreter.
 */
public class GraphicsState
{
	public ValueStack stack = new ValueStack();
	public Hashtable storage = new Hashtable();
	public FunctionTable functions = new FunctionTable();
	/**
	 * The vectors start along the x axis, matching the x-axis projectors below.
	 */
	public HintVector freedomVector = new HintVector(1, 0);
	public HintVector projectionVector = new HintVector(1, 0);
	public HintVector dualProjectionVector = new HintVector(1, 0);
	public Projection projector = new XAxisProjection();
	public Projection mover = new XAxisProjection();
	public Zone zonePointer0;
	public Zone zonePointer1;
	public Zone zonePointer2;
	public int referencePoint0;
	public int referencePoint1;
	public int referencePoint2;
	public int loop = 1;
	public int roundState = 1;
	public double controlValueCutIn = 17.0 / 16.0;
	public double singleWidthCutIn;
	public double singleWidthValue;
	public double minimumDistance = 1.0;
	public boolean autoFlip = true;
	public boolean scanControl;
	public int scanType;
	public double[] engineCompensation = new double[4];

	/**
	 *  Makes the outline of a glyph the zone the instructions work on. A composite glyph gets
	 *  the points of its components, placed by their offsets.
	 */
	public void push(Glyph glyph)
	{
		GlyphOutline outline = glyph.getOutline();
		CompositeGlyph composite;
		// Operators.as gives null for a glyph that is not composite, which skips the merge.
		if ((composite = Operators.as(glyph, CompositeGlyph.class)) != null)
		{
			int points = 0;
			int contours = 0;
			for (ComponentRef c : composite.getComponents())
			{
				GlyphOutline o = c.getGlyph().getOutline();
				points += o.pointCount;
				contours += o.contourCount;
			}
			// The composite's own outline object is overwritten in place with the merged points.
			outline.pointCount = points;
			outline.contourCount = contours;
			outline.xCoordinates = new double[points];
			outline.yCoordinates = new double[points];
			outline.flags = new byte[points];
			outline.contourEndPoints = new int[contours];
			int p = 0;
			int k = 0;
			for (ComponentRef c : composite.getComponents())
			{
				GlyphOutline o = c.getGlyph().getOutline();
				for (int i = 0; i < o.contourCount; i++)
				{
					// End points shift by the points of earlier components. For example,
					// components of 4 and 3 points, each with one contour, give ends 3 and 6.
					outline.contourEndPoints[k++] = o.contourEndPoints[i] + p;
				}
				for (int i = 0; i < o.pointCount; i++, p++)
				{
					// Only the transform's offsets are applied here.
					outline.xCoordinates[p] = o.xCoordinates[i] + c.getTransform().getDx();
					outline.yCoordinates[p] = o.yCoordinates[i] + c.getTransform().getDy();
					outline.flags[p] = o.flags[i];
				}
			}
		}
		// Fresh touched flags, so marks from an earlier run on this outline do not carry over.
		outline.touchedX = new boolean[outline.pointCount];
		outline.touchedY = new boolean[outline.pointCount];
		// The zone gets the outline and a separate copy of it, and all three pointers share that
		// one zone.
		zonePointer0 = zonePointer1 = zonePointer2 = new Zone(outline, outline.copy());
	}
}
