package com.aspose.truetype;

/**
 *  Chooses the OpenType script used to shape a text.
 */
public final class ScriptDetector
{
	private ScriptDetector()
	{
	}

	/**
	 *  OpenType script tag of the text for the given layout table (1 GSUB, 0 GPOS), or null when
	 *  the text needs no script-specific shaping. Shaping engines are not part of this library,
	 *  so every text takes the plain character to glyph mapping.
	 */
	public static String detectScript(TrueTypeFont font, int table, String text)
	{
		return null;
	}
}
