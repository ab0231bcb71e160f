/*
 * Identifies a glyph by its index. Equal indexes compare equal and hash alike, so ids work as set
 * and map keys.
 */
package com.aspose.truetype;

/**
 *  Glyph referenced by its index.
 */
public class GlyphId extends GlyphRef
{
	private int index;

	public GlyphId(int index)
	{
		this.index = index;
	}

	public int getIndex()
	{
		return index;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof GlyphId && ((GlyphId)obj).index == index;
	}

	@Override
	public int hashCode()
	{
		return index;
	}
}
