package com.aspose.truetype;

/**
 *  Font read from CFF data.
 */
public abstract class CffFont extends FontBase
{
	public abstract Glyph getOutlineByName(String glyphName);

	public abstract Glyph getOutlineByIndex(int glyphIndex);
}
