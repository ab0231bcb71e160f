/*
 * Presents a parsed CffFontFile as a FontBase: glyphs are addressed by index or name, and outlines
 * come from running each glyph's charstring through CharStringInterpreter. Widths, metrics and
 * string measures are all derived from those outlines. Character lookup goes through the file's
 * charEntries table, and the name records fall back to the top DICT font name when none were set.
 * The composingChars list and TopData are state the interpreter reads back through this font while
 * it runs.
 */
package com.aspose.truetype;

import com.aspose.slides.Collections.Generic.List;

/**
 *  Font read from CFF data; its outlines are made by running the Type 2 charstrings.
 */
public class CffFont extends FontBase
{
	private CffFontFile file;
	private TopData topData;
	private CharCodes composingChars = new CharCodes();
	private String familyName;
	private String subfamilyName;
	private String fullName;
	private NameRecord fullNameRecord;
	private NameRecord postScriptNameRecord;

	public CffFont(CffFontFile file)
	{
		this.file = file;
		// The global subroutines come from the file and stay fixed for the font's life.
		this.topData = new TopData(file.getGlobalSubrs());
		this.familyName = file.getTopDict().getFontName();
		// The full name starts equal to the family name; both can be replaced through the setters.
		this.fullName = familyName;
	}

	public TopData getTopData()
	{
		return topData;
	}

	/**
	 *  Codes of the glyphs being composed by seac, so that a glyph does not compose itself.
	 */
	public CharCodes getComposingChars()
	{
		return composingChars;
	}

	/**
	 *  The glyph of a name, or null when the font has none.
	 */
	public Glyph findGlyph(GlyphName name)
	{
		// Linear scan over every glyph index, comparing names from the charset; the first match
		// wins, so a duplicated name resolves to the lower index.
		for (int gid = 0; gid < file.getGlyphCount(); gid++)
		{
			if (file.getGlyphName(gid).equals(name.getName()))
			{
				return getOutlineByIndex(gid);
			}
		}
		return null;
	}

	public Glyph getOutlineByName(String glyphName)
	{
		return findGlyph(new GlyphName(glyphName));
	}

	/**
	 *  Outline in font units; a glyph without width operand takes the default width.
	 */
	public Glyph getOutlineByIndex(int glyphIndex)
	{
		// Out-of-range indexes give null rather than an exception, and getAdvanceWidth turns that
		// null into 0.
		if (glyphIndex < 0 || glyphIndex >= file.getGlyphCount())
		{
			return null;
		}
		Glyph glyph = new Glyph();
		// The default width is set first so that the interpreter can overwrite it when the
		// charstring carries a width operand.
		glyph.setAdvanceWidth(file.getPrivateDict().getWidthInfo().defaultWidth);
		glyph.setUnitsPerEm(getCmap().getUnitsPerEm());
		// A fresh InterpreterContext on each call keeps state from leaking between glyphs; nothing
		// is cached, so the whole charstring runs on every request.
		new CharStringInterpreter(new InterpreterContext(), this, file.getPrivateDict(), glyph).execute(file.getCharString(glyphIndex));
		return glyph;
	}

	@Override
	public Glyph getGlyphOutline(GlyphRef glyphRef)
	{
		if (glyphRef instanceof GlyphId)
		{
			return getOutlineByIndex(((GlyphId)glyphRef).getIndex());
		}
		return glyphRef instanceof GlyphName ? findGlyph((GlyphName)glyphRef) : null;
	}

	@Override
	public GlyphRef[] getGlyphs()
	{
		GlyphRef[] glyphs = new GlyphRef[getGlyphCount()];
		for (int i = 0; i < glyphs.length; i++)
		{
			glyphs[i] = new GlyphId(i);
		}
		return glyphs;
	}

	@Override
	public int getGlyphCount()
	{
		return file.getGlyphCount();
	}

	@Override
	public FontMetrics getCmap()
	{
		return new FontMetrics()
		{
			@Override
			public double getAdvanceWidth(GlyphRef glyph)
			{
				// Each width query builds the full outline, so measuring text costs one charstring
				// run per character.
				Glyph g = getGlyphOutline(glyph);
				return g != null ? g.getAdvanceWidth() : 0;
			}

			@Override
			public int getUnitsPerEm()
			{
				// CID-keyed files always report 1000 here.
				return file.getTopDict() instanceof CffFontFile.StandardTopDict ? ((CffFontFile.StandardTopDict)file.getTopDict()).getUnitsPerEm() : 1000;
			}
		};
	}

	/**
	 *  Characters map to glyphs through the font's encoding.
	 */
	@Override
	public GlyphMap getGlyphMap()
	{
		return new GlyphMap()
		{
			@Override
			public GlyphRef getGlyph(char c)
			{
				// Linear search over every entry; for a CID-keyed file the table is empty, so
				// every character maps to null.
				for (Object key : file.getCharEntries().getKeys())
				{
					if (((CffFontFile.CharEntry)file.getCharEntries().get_Item(key)).getCharCode() == c)
					{
						return new GlyphId((Integer)key);
					}
				}
				return null;
			}

			@Override
			public void mapCharacter(int glyphIndex, char c)
			{
				throw new UnsupportedOperationException("the encoding of a CFF font is read only");
			}
		};
	}

	@Override
	public double measureString(String s, double fontSize)
	{
		double width = 0;
		for (int i = 0; i < s.length(); i++)
		{
			GlyphRef glyph = getGlyphMap().getGlyph(s.charAt(i));
			if (glyph != null)
			{
				// Normalizes to a 1000-unit em before scaling. An advance of 500 at 2000 units per
				// em adds 250, and at fontSize 12 the result is 250 × 12 / 1000 = 3.
				width += getCmap().getAdvanceWidth(glyph) / getCmap().getUnitsPerEm() * 1000;
			}
		}
		return width * fontSize / 1000;
	}

	@Override
	public int getFaceIndex()
	{
		return 0;
	}

	@Override
	public int getFaceCount()
	{
		return 1;
	}

	@Override
	public FontFile getOwner()
	{
		return file;
	}

	@Override
	public String getFamilyName()
	{
		return familyName;
	}

	@Override
	public void setFamilyName(String value)
	{
		familyName = value;
	}

	@Override
	public String getSubfamilyName()
	{
		return subfamilyName;
	}

	@Override
	public void setSubfamilyName(String value)
	{
		subfamilyName = value;
	}

	@Override
	public int getStyleFlags()
	{
		return 1;
	}

	@Override
	public String getFullName()
	{
		return fullName;
	}

	@Override
	public void setFullName(String value)
	{
		fullName = value;
	}

	@Override
	public NameRecord getFullNameRecord()
	{
		// Without an explicit record, a new one is built from the current full name on each call,
		// so it follows setFullName.
		return fullNameRecord != null ? fullNameRecord : new NameRecord(fullName);
	}

	@Override
	public void setFullNameRecord(NameRecord value)
	{
		fullNameRecord = value;
	}

	@Override
	public NameRecord getPostScriptNameRecord()
	{
		// The fallback uses the top DICT font name and is not affected by setFamilyName.
		return postScriptNameRecord != null ? postScriptNameRecord : new NameRecord(file.getTopDict().getFontName());
	}

	@Override
	public void setPostScriptNameRecord(NameRecord value)
	{
		postScriptNameRecord = value;
	}

	/**
	 * List of glyph codes; contains boxes the code and asks the list.
	 */
	public static class CharCodes extends List<Integer>
	{
		public boolean contains(int code)
		{
			return containsItem(code);
		}
	}

	/**
	 *  Global subroutines of the font.
	 */
	public static class TopData
	{
		private CffIndex globalSubrs;

		TopData(CffIndex globalSubrs)
		{
			this.globalSubrs = globalSubrs;
		}

		public CffIndex getGlobalSubrs()
		{
			return globalSubrs;
		}

		public SubrBias getGlobalSubrBias()
		{
			// A new bias object is made from the subroutine count on each call.
			return new SubrBias(globalSubrs.getCount());
		}
	}
}
