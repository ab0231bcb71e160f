/*
 * Holds one shaped glyph of a GlyphSet along with the index of its source character, its joining
 * form, its advance and its placement. GlyphSubstitutor copies records and swaps their glyph, and
 * swapping the glyph also resets the advance from the font.
 */
package com.aspose.truetype;

/**
 *  A glyph of a glyph set: the character it stands for (by index in the text), the joining form
 *  the shaper gave it, and its advance and placement in font units.
 */
public class GlyphRecord
{
	private GlyphRef glyph;
	private int index;
	private String form;
	private int advance;
	private int xPlacement;
	private int yPlacement;

	public GlyphRecord(GlyphRef glyph)
	{
		this.glyph = glyph;
	}

	/**
	 * Placements are not copied, so the copy starts at 0, 0.
	 */
	GlyphRecord(GlyphRecord source)
	{
		this.glyph = source.glyph;
		this.index = source.index;
		this.form = source.form;
		this.advance = source.advance;
	}

	public GlyphRef getGlyph()
	{
		return glyph;
	}

	int getGlyphIndex()
	{
		// A glyph given by name counts as index 0, the same as the missing glyph.
		return glyph instanceof GlyphId ? ((GlyphId)glyph).getIndex() : 0;
	}

	/**
	 *  Replaces the glyph; the advance becomes the new glyph's own.
	 */
	void setGlyph(TrueTypeFont font, int glyphIndex)
	{
		glyph = new GlyphId(glyphIndex);
		// The advance comes from font.getCmap().getAdvanceWidth and is truncated to an int.
		advance = (int)font.getCmap().getAdvanceWidth(glyph);
	}

	public int getIndex()
	{
		return index;
	}

	void setIndex(int value)
	{
		index = value;
	}

	public String getForm()
	{
		return form;
	}

	void setForm(String value)
	{
		form = value;
	}

	public int getAdvance()
	{
		return advance;
	}

	void setAdvance(int value)
	{
		advance = value;
	}

	public int getXPlacement()
	{
		return xPlacement;
	}

	void setXPlacement(int value)
	{
		xPlacement = value;
	}

	public int getYPlacement()
	{
		return yPlacement;
	}

	void setYPlacement(int value)
	{
		yPlacement = value;
	}
}
