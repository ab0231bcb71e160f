package com.aspose.truetype;

/**
 *  Applies the lookups of a feature to a glyph set.
 */
public class TableProcessor
{
	public void applyFeature(int featureIndex, GlyphSet glyphs)
	{
	}
}
