/*
 * Receives the glyph-read event that GlyfLoader sends just before it reads a glyph.
 */
package com.aspose.truetype;

public interface GlyphBytesListener
{
	void readGlyphBytes(Object sender, GlyphReadRequest request);
}
