/*
 * Holds the two outlines a hinting program uses: the current one whose points are moved, and the
 * original one that is read.
 */
package com.aspose.truetype;

/**
 *  Points a hinting program works on: as moved and as read.
 */
public class Zone
{
	private GlyphOutline current;
	private GlyphOutline original;

	public Zone(GlyphOutline current, GlyphOutline original)
	{
		this.current = current;
		this.original = original;
	}

	public GlyphOutline getCurrent()
	{
		return current;
	}

	public GlyphOutline getOriginal()
	{
		return original;
	}
}
