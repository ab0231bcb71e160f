package com.aspose.truetype;

/**
 *  Applies the substitutions left after the feature lookups.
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
	}

	public void processRemaining(GlyphSet glyphs)
	{
	}
}
