/*
 * Chooses the four-character OpenType script tag for shaping a text. It finds the first character
 * whose Unicode script is specific and maps that script through a fixed table. It then checks
 * whether the chosen layout table's script list has that tag, falling back to "DFLT".
 */
package com.aspose.truetype;

import java.util.EnumMap;

/**
 *  Chooses the OpenType script used to shape a text.
 */
public final class ScriptDetector
{
	/**
	 * Scripts missing from this map have no tag and take the "DFLT" path; tags are always four
	 * characters, hence "lao " with its trailing space, and Hiragana and Katakana share "kana".
	 */
	private static final EnumMap<Character.UnicodeScript, String> tags = new EnumMap<Character.UnicodeScript, String>(Character.UnicodeScript.class);

	static
	{
		tags.put(Character.UnicodeScript.LATIN, "latn");
		tags.put(Character.UnicodeScript.GREEK, "grek");
		tags.put(Character.UnicodeScript.CYRILLIC, "cyrl");
		tags.put(Character.UnicodeScript.ARMENIAN, "armn");
		tags.put(Character.UnicodeScript.HEBREW, "hebr");
		tags.put(Character.UnicodeScript.ARABIC, "arab");
		tags.put(Character.UnicodeScript.SYRIAC, "syrc");
		tags.put(Character.UnicodeScript.THAANA, "thaa");
		tags.put(Character.UnicodeScript.DEVANAGARI, "deva");
		tags.put(Character.UnicodeScript.BENGALI, "beng");
		tags.put(Character.UnicodeScript.GURMUKHI, "guru");
		tags.put(Character.UnicodeScript.GUJARATI, "gujr");
		tags.put(Character.UnicodeScript.ORIYA, "orya");
		tags.put(Character.UnicodeScript.TAMIL, "taml");
		tags.put(Character.UnicodeScript.TELUGU, "telu");
		tags.put(Character.UnicodeScript.KANNADA, "knda");
		tags.put(Character.UnicodeScript.MALAYALAM, "mlym");
		tags.put(Character.UnicodeScript.THAI, "thai");
		tags.put(Character.UnicodeScript.LAO, "lao ");
		tags.put(Character.UnicodeScript.TIBETAN, "tibt");
		tags.put(Character.UnicodeScript.GEORGIAN, "geor");
		tags.put(Character.UnicodeScript.HANGUL, "hang");
		tags.put(Character.UnicodeScript.HIRAGANA, "kana");
		tags.put(Character.UnicodeScript.KATAKANA, "kana");
		tags.put(Character.UnicodeScript.HAN, "hani");
	}

	private ScriptDetector()
	{
	}

	/**
	 *  OpenType script tag of the text for the given layout table (1 GSUB, 0 GPOS): the script of
	 *  its first character that has one, or "DFLT" when the table lacks that script; null when the
	 *  text has no such character or the table has neither script.
	 */
	public static String detectScript(TrueTypeFont font, int table, String text)
	{
		// Any value other than 1 selects GPOS.
		LayoutTable layout = table == 1 ? font.getTables().getGsubTable() : font.getTables().getGposTable();
		if (layout == null)
		{
			return null;
		}
		for (int i = 0; i < text.length(); i++)
		{
			Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
			// Characters shared across scripts, such as spaces and digits, are skipped.
			if (script == Character.UnicodeScript.COMMON || script == Character.UnicodeScript.INHERITED || script == Character.UnicodeScript.UNKNOWN)
			{
				continue;
			}
			String tag = tags.get(script);
			if (tag != null && layout.getScriptList().getScript(tag) != null)
			{
				return tag;
			}
			// Only the first specific character decides: for "12 Привет" the digits and space are
			// skipped, "cyrl" is returned if the table has it, else "DFLT" if present, and later
			// characters are never examined.
			return layout.getScriptList().getScript("DFLT") != null ? "DFLT" : null;
		}
		return null;
	}
}
