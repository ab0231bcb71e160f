/*
 * A mutable base whose glyphs and unitsPerEm are filled or replaced by subclasses. glyphs starts
 * empty and unitsPerEm starts at 1000.
 */
package com.aspose.svg.fonts;

import com.aspose.slides.Collections.Hashtable;

/**
 * Glyph outlines keyed by the character they draw, in units of unitsPerEm with y pointing up.
 */
public class GlyphTable
{
	public Hashtable glyphs = new Hashtable();
	public float unitsPerEm = 1000;
}
