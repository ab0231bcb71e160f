/*
 * Advance widths per glyph, and the units per em they are measured in.
 */
package com.aspose.truetype;

/**
 *  Metrics of the glyphs of a font, in font units.
 */
public interface FontMetrics
{
	double getAdvanceWidth(GlyphRef glyph);

	int getUnitsPerEm();
}
