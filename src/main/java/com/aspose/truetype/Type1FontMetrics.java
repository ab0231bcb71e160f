/*
 * Holds what an AFM or PFM parser sets: names, a few font-wide values, and per-glyph widths, boxes
 * and kerning, all keyed by glyph name for Type1Font to query. Lookups of unlisted glyphs answer 0
 * or null rather than failing. hasMetrics is how a caller tells an unlisted glyph from a listed
 * width of 0.
 */
package com.aspose.truetype;

import java.util.HashMap;

/**
 *  Metrics of a Type 1 font read from AFM or PFM: names, vertical metrics, the width and box of
 *  each glyph, and kern pairs. The setters named setFontMatrixA to setFontMatrixTx take
 *  ItalicAngle, UnderlinePosition, UnderlineThickness, CapHeight and XHeight; setFontBoundsLeft
 *  and setFontBoundsBottom take StdHW and StdVW, and setFontMatrix takes FontBBox.
 */
public class Type1FontMetrics
{
	/**
	 * Public fields, written directly with no setter.
	 */
	public double ascender;
	public double descender;

	private String fontName;
	private String familyName;
	private String weight;
	private double italicAngle;
	private double underlinePosition;
	private double underlineThickness;
	private double capHeight;
	private double xHeight;
	private double stdHW;
	private double stdVW;
	private boolean fixedPitch;
	private FontBoundingBox fontBBox;
	/**
	 * Keyed by glyph name; adding the same name again replaces the earlier entry.
	 */
	private HashMap<String, CharMetrics> charMetrics = new HashMap<String, CharMetrics>();
	/**
	 * The key is the left and right names joined by one space, as getKerning builds it again.
	 * Pairs are ordered, so A-V and V-A are separate entries.
	 */
	private HashMap<String, Double> kerning = new HashMap<String, Double>();

	public String getFontName()
	{
		return fontName;
	}

	public void setFontName(String value)
	{
		fontName = value;
	}

	public String getFamilyName()
	{
		return familyName;
	}

	public void setFamilyName(String value)
	{
		familyName = value;
	}

	public String getWeight()
	{
		return weight;
	}

	public void setWeight(String value)
	{
		weight = value;
	}

	public double getItalicAngle()
	{
		return italicAngle;
	}

	public void setFontMatrixA(double value)
	{
		italicAngle = value;
	}

	public void setFontMatrixB(double value)
	{
		underlinePosition = value;
	}

	public void setFontMatrixC(double value)
	{
		underlineThickness = value;
	}

	public void setFontMatrixD(double value)
	{
		capHeight = value;
	}

	public void setFontMatrixTx(double value)
	{
		xHeight = value;
	}

	public void setFontBoundsLeft(double value)
	{
		stdHW = value;
	}

	public void setFontBoundsBottom(double value)
	{
		stdVW = value;
	}

	public void setFixedPitch(boolean value)
	{
		fixedPitch = value;
	}

	public FontBoundingBox getFontBBox()
	{
		return fontBBox;
	}

	public void setFontMatrix(FontBoundingBox value)
	{
		fontBBox = value;
	}

	public void addCharMetrics(GlyphName glyph, int width, FontBoundingBox box)
	{
		// The width is kept as a whole number of units.
		charMetrics.put(glyph.getName(), new CharMetrics(width, box));
	}

	public void addKerningPair(GlyphName left, GlyphName right, double value)
	{
		kerning.put(left.getName() + " " + right.getName(), value);
	}

	/**
	 *  Width of a glyph, 0 when the metrics do not list it.
	 */
	public double getWidth(String glyphName)
	{
		CharMetrics m = charMetrics.get(glyphName);
		return m != null ? m.width : 0;
	}

	public boolean hasMetrics(String glyphName)
	{
		return charMetrics.containsKey(glyphName);
	}

	public FontBoundingBox getBoundingBox(String glyphName)
	{
		CharMetrics m = charMetrics.get(glyphName);
		return m != null ? m.box : null;
	}

	/**
	 *  Kerning between two glyphs, 0 without a pair.
	 */
	public double getKerning(String left, String right)
	{
		Double value = kerning.get(left + " " + right);
		return value != null ? value : 0;
	}

	private static class CharMetrics
	{
		final int width;
		final FontBoundingBox box;

		CharMetrics(int width, FontBoundingBox box)
		{
			this.width = width;
			this.box = box;
		}
	}
}
