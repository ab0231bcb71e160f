/*
 * Abstract font: subclasses supply names, style, glyphs and metrics. The base class maps text to
 * glyphs through getGlyphMap and dispatches font opening and subsetting by a numeric font type.
 * getGlyphSource and getSource return this, and a view subclass can override them.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.NotSupportedException;

/**
 *  Base of all fonts: names, style, glyphs and metrics.
 */
public abstract class FontBase
{
	public abstract int getFaceIndex();

	public abstract String getFamilyName();

	public abstract void setFamilyName(String value);

	public abstract String getSubfamilyName();

	public abstract void setSubfamilyName(String value);

	/**
	 *  Style flags of the typeface: 1 regular, 2 bold, 4 italic.
	 */
	public abstract int getStyleFlags();

	public abstract String getFullName();

	public abstract void setFullName(String value);

	public abstract NameRecord getFullNameRecord();

	public abstract void setFullNameRecord(NameRecord value);

	public abstract NameRecord getPostScriptNameRecord();

	public abstract void setPostScriptNameRecord(NameRecord value);

	public abstract int getGlyphCount();

	public abstract FontMetrics getCmap();

	public abstract GlyphMap getGlyphMap();

	public abstract int getFaceCount();

	public abstract FontFile getOwner();

	public abstract GlyphRef[] getGlyphs();

	public abstract Glyph getGlyphOutline(GlyphRef glyphRef);

	public abstract double measureString(String s, double fontSize);

	/**
	 *  View of this font that serves its glyphs.
	 */
	public FontBase getGlyphSource()
	{
		return this;
	}

	/**
	 *  The font this one is a view of; the font itself when it is no view.
	 */
	public FontBase getSource()
	{
		return this;
	}

	/**
	 *  Maps each character through the glyph map; an unmapped character gives glyph 0.
	 */
	public GlyphRef[] findGlyphs(String unicodeCharString)
	{
		// One glyph per UTF-16 unit, so a surrogate pair is looked up as two separate characters.
		GlyphRef[] result = new GlyphRef[unicodeCharString.length()];
		for (int i = 0; i < result.length; i++)
		{
			GlyphRef glyph = getGlyphMap().getGlyph(unicodeCharString.charAt(i));
			// A missing glyph becomes GlyphId 0, so the result never holds null and has the
			// string's length: "ab" with only a mapped gives the glyph of a, then GlyphId 0.
			result[i] = glyph != null ? glyph : new GlyphId(0);
		}
		return result;
	}

	/**
	 *  Loads a font of the given type from bytes.
	 */
	protected FontBase loadFont(int fontType, byte[] data)
	{
		// The type code picks the loader in open, exactly as for an external source.
		return open(fontType, new ByteArrayDataSource(data));
	}

	/**
	 *  Opens a font of the given type: 0 TrueType/OpenType (also WOFF, EOT, TTC), 1 Type 1
	 *  (PFA or PFB, each with AFM or PFM metrics, or the metrics alone; the type of each part is
	 *  told by its data), 2 bare CFF data, which opens as a CffFont.
	 */
	public static FontBase open(int fontType, DataSource... sources)
	{
		switch (fontType)
		{
			case 0:
				// Only the first source is read, and its entry gets a null format.
				return new FontLoader().load(new FontFile(fontType, null, sources[0]));
			case 1:
				FontFileEntry[] parts = new FontFileEntry[sources.length];
				for (int i = 0; i < parts.length; i++)
				{
					// Each part's type comes from its own first bytes, and detect opens the source
					// once to read them.
					parts[i] = new FontFileEntry(FontFileType.detect(sources[i]), sources[i]);
				}
				return new Type1FontLoader().load(new FontFile(fontType, parts));
			case 2:
				// Only the first source is read.
				return new CffFont(new CffFontFile(sources[0]));
			default:
				// An unknown type, such as 3, throws NotSupportedException; an empty sources array
				// fails earlier, at sources[0], for types 0 and 2.
				throw new NotSupportedException("font type " + fontType + " is not supported");
		}
	}

	/**
	 *  An empty TrueType font carrying the names and metrics of a font, to which the glyphs of
	 *  the subset are added.
	 */
	public static FontBase createSubset(int fontType, FontBase font, LoadOptions options)
	{
		if (fontType != 0)
		{
			throw new NotSupportedException("font type " + fontType + " is not supported");
		}
		// metricsOnly maps to fullCopy false, so a full copy is made unless only metrics are
		// requested.
		return TrueTypeFont.copyFont(font, new FontCopyOptions(!options.isMetricsOnly()));
	}
}
