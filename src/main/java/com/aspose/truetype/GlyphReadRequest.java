/*
 * Carries the glyph reference of a read event to its listeners.
 */
package com.aspose.truetype;

/**
 *  Names the glyph a read event is about.
 */
public class GlyphReadRequest
{
	public GlyphRef glyphRef;

	public GlyphReadRequest(GlyphRef glyphRef)
	{
		this.glyphRef = glyphRef;
	}
}
