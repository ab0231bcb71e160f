/*
 * Keeps a sorted map from character codes to glyph names, filled either from the standard encoding
 * or code by code. Lookups report an unmapped code and a code mapped to .notdef alike as null.
 */
package com.aspose.truetype;

import java.util.TreeMap;

/**
 *  Encoding of a Type 1 font: the glyph name of each character code.
 */
public class Type1Encoding
{
	private Table table = new Table();

	public Table getEncodingTable()
	{
		return table;
	}

	/**
	 * Replaces the whole table; callers that fetch it through getEncodingTable on each use see the
	 * new one.
	 */
	public void setGlyphNameTable(Table value)
	{
		table = value;
	}

	public static class Table
	{
		private TreeMap<Integer, String> names = new TreeMap<Integer, String>();

		/**
		 *  Fills the table with Adobe StandardEncoding.
		 */
		public void setStandard()
		{
			EncodingTable standard = new EncodingTable();
			standard.initialize();
			// Cleared first, so codes put earlier do not survive; .notdef codes are left out, so
			// they read as unencoded.
			names.clear();
			for (int code = 0; code < 256; code++)
			{
				String name = standard.getGlyphName((char)code);
				if (!".notdef".equals(name))
				{
					names.put(code, name);
				}
			}
		}

		public void clear()
		{
			names.clear();
		}

		public void put(int code, String glyphName)
		{
			names.put(code, glyphName);
		}

		/**
		 *  The glyph name of a code, or null when the code is not encoded.
		 */
		public String getName(int code)
		{
			String name = names.get(code);
			return ".notdef".equals(name) ? null : name;
		}
	}
}
