/*
 * Replaces records still on glyph 0 with the glyphs of their character's decomposition: process
 * uses NFD and processRemaining uses NFKD. A record is replaced only when every part of the
 * decomposition has a glyph; otherwise it keeps glyph 0.
 */
package com.aspose.truetype;

import java.text.Normalizer;
import java.util.ArrayList;

/**
 *  Applies the substitutions left after the feature lookups: a character the font has no glyph
 *  for takes the glyphs of its decomposition, canonical (NFD) in the first pass and compatibility
 *  (NFKD) in the second, when the font has a glyph for each part.
 */
public class GlyphSubstitutor
{
	private TrueTypeFont font;

	public GlyphSubstitutor(TrueTypeFont font)
	{
		this.font = font;
	}

	public void process(GlyphSet glyphs)
	{
		decompose(glyphs, Normalizer.Form.NFD);
	}

	public void processRemaining(GlyphSet glyphs)
	{
		decompose(glyphs, Normalizer.Form.NFKD);
	}

	private void decompose(GlyphSet glyphs, Normalizer.Form form)
	{
		ArrayList<GlyphRecord> records = glyphs.getRecords();
		// Walks backward, so inserting several records at i leaves the records still to be
		// visited, all before i, at their positions.
		for (int i = records.size() - 1; i >= 0; i--)
		{
			GlyphRecord record = records.get(i);
			if (record.getGlyphIndex() != 0)
			{
				continue;
			}
			// Example: é decomposes under NFD into e and a combining acute. If both have glyphs,
			// one record becomes two, each copied from it with the same text index and its own
			// advance.
			String parts = Normalizer.normalize(glyphs.getText().substring(record.getIndex(), record.getIndex() + 1), form);
			GlyphRecord[] replacement = new GlyphRecord[parts.length()];
			for (int k = 0; k < replacement.length; k++)
			{
				GlyphRef glyph = font.getGlyphMap().getGlyph(parts.charAt(k));
				if (glyph == null)
				{
					replacement = null;
					break;
				}
				replacement[k] = new GlyphRecord(record);
				// The cast assumes the glyph map returns GlyphId references.
				replacement[k].setGlyph(font, ((GlyphId)glyph).getIndex());
			}
			// An empty decomposition leaves the record as it is.
			if (replacement != null && parts.length() > 0)
			{
				records.remove(i);
				for (int k = 0; k < replacement.length; k++)
				{
					records.add(i + k, replacement[k]);
				}
			}
		}
	}
}
