/*
 * Two-way link between characters and glyph references, as served by GlyphCache.
 */
package com.aspose.truetype;

/**
 *  Maps characters to glyphs.
 */
public interface GlyphMap
{
	/**
	 *  The glyph of a character, or null when the character has none.
	 */
	GlyphRef getGlyph(char c);

	void mapCharacter(int glyphIndex, char c);
}
