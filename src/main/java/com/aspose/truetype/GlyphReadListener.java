/*
 * Receives the event that GlyphKeySet sends for each glyph added to it.
 */
package com.aspose.truetype;

public interface GlyphReadListener
{
	void readGlyph(Object sender, GlyphReadRequest request);
}
