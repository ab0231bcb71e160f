package com.aspose.truetype;

/**
 *  Marks a font view that serves glyphs through the table loaders.
 */
public interface GlyphCacheListener
{
}
