/*
 * Wraps an ordered list of path segments. Glyph fills it from an outline and measures it for
 * bounds.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  Outline of a glyph as a list of path segments.
 */
public class GlyphPath
{
	private Segments segments = new Segments();

	public Segments getSegments()
	{
		return segments;
	}

	public static class Segments extends ArrayList<PathSegment>
	{
		public void addSegment(PathSegment segment)
		{
			add(segment);
		}
	}
}
