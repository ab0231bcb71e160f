/*
 * Builds one GlyphRecord per character of a text, looking up glyphs through the font's glyph map
 * and taking each advance from the font. A character with no glyph gets glyph 0. needsSecondPass
 * reports such records, and GlyphSubstitutor later tries to replace them.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  Glyphs of a text, in text order.
 */
public class GlyphSet
{
	private ArrayList<GlyphRecord> records = new ArrayList<GlyphRecord>();
	private TrueTypeFont font;
	private String text;

	public GlyphSet(String text, TrueTypeFont font, boolean compatible)
	{
		this(new ShapedText(text), font, compatible);
	}

	/**
	 *  A compatible set takes, for a character with a joining form, the glyph of its Arabic
	 *  presentation form where the font maps one.
	 */
	public GlyphSet(ShapedText text, TrueTypeFont font, boolean compatible)
	{
		this.font = font;
		this.text = text.getText();
		for (int i = 0; i < this.text.length(); i++)
		{
			char c = this.text.charAt(i);
			String form = text.getForm(i);
			GlyphRef glyph = null;
			if (compatible && form != null)
			{
				// A zero presentation character means the character and form have none, so the
				// plain lookup below runs.
				char presentation = ArabicShaper.getPresentationForm(c, form);
				glyph = presentation != 0 ? font.getGlyphMap().getGlyph(presentation) : null;
				// The form is cleared once its presentation glyph is taken, and kept when the font
				// maps none.
				form = glyph != null ? null : form;
			}
			if (glyph == null)
			{
				glyph = font.getGlyphMap().getGlyph(c);
			}
			// The record index is the character position i, so every record points back into the
			// text even after substitution.
			GlyphRecord record = new GlyphRecord(glyph != null ? glyph : new GlyphId(0));
			record.setIndex(i);
			record.setForm(form);
			record.setAdvance((int)font.getCmap().getAdvanceWidth(record.getGlyph()));
			records.add(record);
		}
	}

	public ArrayList<GlyphRecord> getRecords()
	{
		return records;
	}

	TrueTypeFont getFont()
	{
		return font;
	}

	public String getText()
	{
		return text;
	}

	/**
	 *  Whether a glyph is still missing (glyph 0) for a character of the text.
	 */
	public boolean needsSecondPass()
	{
		for (GlyphRecord record : records)
		{
			// Records holding a named glyph also give index 0 here and so count as missing.
			if (record.getGlyphIndex() == 0)
			{
				return true;
			}
		}
		return false;
	}
}
