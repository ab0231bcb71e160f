/*
 * Marks the end of a contour; it carries no points, so it adds nothing to a bounding box.
 */
package com.aspose.truetype;

/**
 *  Ends the current contour.
 */
public class ContourEnd extends PathSegment
{
	@Override
	void addBounds(FontBoundingBox box, boolean[] empty)
	{
	}
}
