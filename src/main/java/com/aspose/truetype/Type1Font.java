/*
 * Presents a Type 1 font through the FontBase interface by joining three parts: the parsed
 * program, the encoding table and the AFM/PFM metrics. The program's CharStrings give glyph order
 * and outlines, and the encoding maps character codes to glyph names. The metrics supply widths,
 * boxes and kerning. Glyph references by index are turned into names through the CharStrings
 * order, and every later lookup is by name. Names and style fall back from explicit overrides to
 * program values and then to metrics values, and all sizes use a fixed 1000-unit em.
 */
package com.aspose.truetype;

/**
 *  Type 1 font: its program (PFA/PFB) and its metrics (AFM/PFM). Glyphs are named by the
 *  CharStrings and reached from characters through the encoding; outlines are run from the
 *  charstrings, widths come from the metrics, or else from the charstrings.
 */
public class Type1Font extends FontBase
{
	private FontFile owner;
	private Type1FontProgram fontProgram = new Type1FontProgram();
	private Type1Encoding encoding = new Type1Encoding();
	private Type1FontMetrics fontMetrics = new Type1FontMetrics();
	private String familyName;
	private String subfamilyName;
	private String fullName;
	private NameRecord fullNameRecord;
	private NameRecord postScriptNameRecord;

	public Type1Font(FontFile owner)
	{
		this.owner = owner;
	}

	public Type1FontProgram getFontProgram()
	{
		return fontProgram;
	}

	public Type1Encoding getEncoding()
	{
		return encoding;
	}

	public Type1FontMetrics getFontMetrics()
	{
		return fontMetrics;
	}

	/**
	 *  PostScript name: from the program, or else from the metrics.
	 */
	public String getFontName()
	{
		return fontProgram.getFontName() != null ? fontProgram.getFontName() : fontMetrics.getFontName();
	}

	/**
	 *  Names of the glyphs: the CharStrings of the program, or else the encoded names.
	 */
	private String glyphName(int index)
	{
		Type1FontProgram.EncodingData glyphs = fontProgram.getEncodingData();
		// An index outside the CharStrings yields null, which callers treat as no glyph.
		return index >= 0 && index < glyphs.entries.length ? glyphs.entries[index].getName() : null;
	}

	private String nameOf(GlyphRef glyph)
	{
		if (glyph instanceof GlyphName)
		{
			return ((GlyphName)glyph).getName();
		}
		// Any other kind of reference gives null, so getGlyphOutline returns null for it.
		return glyph instanceof GlyphId ? glyphName(((GlyphId)glyph).getIndex()) : null;
	}

	@Override
	public int getGlyphCount()
	{
		return fontProgram.getEncodingData().entries.length;
	}

	@Override
	public GlyphRef[] getGlyphs()
	{
		GlyphRef[] glyphs = new GlyphRef[getGlyphCount()];
		for (int i = 0; i < glyphs.length; i++)
		{
			// Refs are by name, in CharStrings order, so position i here is the same index that
			// glyphName resolves.
			glyphs[i] = new GlyphName(glyphName(i));
		}
		return glyphs;
	}

	@Override
	public Glyph getGlyphOutline(GlyphRef glyphRef)
	{
		String name = nameOf(glyphRef);
		if (name == null)
		{
			return null;
		}
		Glyph glyph = new Glyph();
		// entryIndex maps a name to its position in entries and must agree with it, since the
		// Integer found is used directly as the array index.
		Object index = fontProgram.getEncodingData().entryIndex.get_Item(name);
		if (index != null)
		{
			new Type1CharStringInterpreter(this, glyph).execute(fontProgram.getEncodingData().entries[(Integer)index].getData());
		}
		// The metrics width wins when the metrics list the glyph. A glyph without a charstring
		// also takes it, which is 0 when unlisted; otherwise the width set by the charstring run
		// stays.
		if (fontMetrics.hasMetrics(name) || index == null)
		{
			glyph.setAdvanceWidth(fontMetrics.getWidth(name));
		}
		FontBoundingBox box = fontMetrics.getBoundingBox(name);
		if (box != null)
		{
			glyph.setBoundingBox(box);
		}
		glyph.setUnitsPerEm(1000);
		return glyph;
	}

	/**
	 *  Width of a glyph from the metrics, or else from its charstring.
	 */
	private double getWidth(String name)
	{
		// Without a metrics entry, each call runs the glyph's charstring again to get its width.
		return fontMetrics.hasMetrics(name) ? fontMetrics.getWidth(name) : getGlyphOutline(new GlyphName(name)).getAdvanceWidth();
	}

	@Override
	public FontMetrics getCmap()
	{
		return new FontMetrics()
		{
			@Override
			public double getAdvanceWidth(GlyphRef glyph)
			{
				String name = nameOf(glyph);
				return name != null ? getWidth(name) : 0;
			}

			@Override
			public int getUnitsPerEm()
			{
				return 1000;
			}
		};
	}

	/**
	 *  A character maps to the glyph its code is encoded with.
	 */
	@Override
	public GlyphMap getGlyphMap()
	{
		return new GlyphMap()
		{
			@Override
			public GlyphRef getGlyph(char c)
			{
				String name = encoding.getEncodingTable().getName(c);
				return name != null ? new GlyphName(name) : null;
			}

			@Override
			public void mapCharacter(int glyphIndex, char c)
			{
				// Overwrites whatever name the code had; an index outside the CharStrings stores
				// null, which getName then returns as unencoded.
				encoding.getEncodingTable().put(c, glyphName(glyphIndex));
			}
		};
	}

	/**
	 *  Widths of the encoded characters with the kerning between them, at fontSize.
	 */
	@Override
	public double measureString(String s, double fontSize)
	{
		double width = 0;
		String previous = null;
		for (int i = 0; i < s.length(); i++)
		{
			String name = encoding.getEncodingTable().getName(s.charAt(i));
			if (name != null)
			{
				width += getWidth(name);
				if (previous != null)
				{
					width += fontMetrics.getKerning(previous, name);
				}
			}
			// Set even when null, so no kerning is applied across an unencoded character. Example:
			// widths 600 and 500 with a pair of -40 give 1060 units, which measure 12.72 at size
			// 12.
			previous = name;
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
		return owner;
	}

	@Override
	public String getFamilyName()
	{
		// A value set through setFamilyName takes precedence over the program's FontInfo, which in
		// turn takes precedence over the metrics.
		if (familyName != null)
		{
			return familyName;
		}
		return fontProgram.getMetrics().getFamilyName() != null ? fontProgram.getMetrics().getFamilyName() : fontMetrics.getFamilyName();
	}

	@Override
	public void setFamilyName(String value)
	{
		familyName = value;
	}

	@Override
	public String getSubfamilyName()
	{
		if (subfamilyName != null)
		{
			return subfamilyName;
		}
		return fontProgram.getMetrics().getWeight() != null ? fontProgram.getMetrics().getWeight() : fontMetrics.getWeight();
	}

	@Override
	public void setSubfamilyName(String value)
	{
		subfamilyName = value;
	}

	/**
	 *  1 regular, 2 bold, 4 italic, from the weight and the italic angle.
	 */
	@Override
	public int getStyleFlags()
	{
		String weight = getSubfamilyName();
		int style = weight != null && weight.toLowerCase().contains("bold") ? 2 : 0;
		// && binds tighter than ||, so a nonzero program angle alone sets italic. The metrics
		// angle counts only when it is nonzero and not -Double.MAX_VALUE. Example: weight "Bold"
		// with angle -12 gives 2|4 = 6.
		if (fontProgram.getMetrics().getItalicAngle() != 0 || fontMetrics.getItalicAngle() != 0 && fontMetrics.getItalicAngle() != -Double.MAX_VALUE)
		{
			style |= 4;
		}
		// Neither bold nor italic reports 1 rather than 0.
		return style == 0 ? 1 : style;
	}

	@Override
	public String getFullName()
	{
		if (fullName != null)
		{
			return fullName;
		}
		return fontProgram.getMetrics().getFullName() != null ? fontProgram.getMetrics().getFullName() : getFontName();
	}

	@Override
	public void setFullName(String value)
	{
		fullName = value;
	}

	@Override
	public NameRecord getFullNameRecord()
	{
		return fullNameRecord != null ? fullNameRecord : new NameRecord(getFullName());
	}

	@Override
	public void setFullNameRecord(NameRecord value)
	{
		fullNameRecord = value;
	}

	@Override
	public NameRecord getPostScriptNameRecord()
	{
		return postScriptNameRecord != null ? postScriptNameRecord : new NameRecord(getFontName());
	}

	@Override
	public void setPostScriptNameRecord(NameRecord value)
	{
		postScriptNameRecord = value;
	}
}
