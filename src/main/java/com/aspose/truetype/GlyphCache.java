/*
 * Maps characters to glyphs through the font's cmap table. The table is fetched on every call, so
 * changes made later to the cmap apply.
 */
package com.aspose.truetype;

/**
 *  Glyph map of a TrueType font, backed by its cmap table.
 */
public class GlyphCache implements GlyphMap
{
	private TrueTypeFont font;

	public GlyphCache(TrueTypeFont font)
	{
		this.font = font;
	}

	@Override
	public GlyphRef getGlyph(char c)
	{
		CmapTable cmap = font.getTables().getCmapTable();
		if (cmap == null)
		{
			return null;
		}
		int index = cmap.getGlyphIndex(c);
		// Index 0 is the missing glyph and is reported as no glyph at all.
		return index > 0 ? new GlyphId(index) : null;
	}

	@Override
	public void mapCharacter(int glyphIndex, char c)
	{
		// Requires the font to have a cmap table.
		font.getTables().getCmapTable().addMapping(c, glyphIndex);
	}
}
