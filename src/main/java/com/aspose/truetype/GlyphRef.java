package com.aspose.truetype;

/**
 *  Reference to a glyph of a font, by index or by name.
 */
public abstract class GlyphRef
{
}
