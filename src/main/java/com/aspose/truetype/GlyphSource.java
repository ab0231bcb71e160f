/*
 * Lets the hinting code reach a glyph's outline. Glyph implements it.
 */
package com.aspose.truetype;

/**
 *  Holder of a glyph outline that hinting instructions work on.
 */
public interface GlyphSource
{
	GlyphOutline getOutline();
}
