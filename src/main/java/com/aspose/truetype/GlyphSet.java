package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  Glyphs of a text, in text order.
 */
public class GlyphSet
{
	private ArrayList<GlyphRecord> records = new ArrayList<GlyphRecord>();

	public GlyphSet(String text, TrueTypeFont font, boolean compatible)
	{
		for (int i = 0; i < text.length(); i++)
		{
			GlyphRef glyph = font.getGlyphMap().getGlyph(text.charAt(i));
			records.add(new GlyphRecord(glyph != null ? glyph : new GlyphId(0)));
		}
	}

	public GlyphSet(ShapedText text, TrueTypeFont font, boolean compatible)
	{
		this(text.getText(), font, compatible);
	}

	public ArrayList<GlyphRecord> getRecords()
	{
		return records;
	}

	public boolean needsSecondPass()
	{
		return false;
	}
}
