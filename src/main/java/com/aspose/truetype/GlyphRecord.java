package com.aspose.truetype;

/**
 *  A glyph of a glyph set.
 */
public class GlyphRecord
{
	private GlyphRef glyph;

	public GlyphRecord(GlyphRef glyph)
	{
		this.glyph = glyph;
	}

	public GlyphRef getGlyph()
	{
		return glyph;
	}
}
