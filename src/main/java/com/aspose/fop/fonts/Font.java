/*
 * Binds a typeface to a size and a variant under a font-info key, and converts the typeface's
 * metrics to that size. Character widths go through mapChar, so a character without a glyph is
 * measured as '#'. The methods new_, byte_, for__2 and indexOf forward to the ascender, the
 * negated descender and getCharWidth.
 */
package com.aspose.fop.fonts;

/**
 * A typeface at a size in millipoints, under the key the font info knows it by.
 */
public class Font {
	public static final int SMALL_CAPS = 131;

	private final String fontKey;
	private final Typeface typeface;
	private final int fontSize;
	private final int variant;

	public Font(String fontKey, Typeface typeface, int fontSize, int variant) {
		this.fontKey = fontKey;
		this.typeface = typeface;
		this.fontSize = fontSize;
		this.variant = variant;
	}

	public String getFontKey() {
		return fontKey;
	}

	public int getFontSize() {
		return fontSize;
	}

	/**
	 * The font variant; {@link #SMALL_CAPS} draws lowercase letters as small capitals.
	 */
	public int getVariant() {
		return variant;
	}

	/**
	 * How far the font reaches above the baseline, in millipoints.
	 */
	public int getAscender() {
		return typeface.getAscender(fontSize);
	}

	/**
	 * How far the font reaches below the baseline, positive, in millipoints.
	 */
	public int getDescender() {
		return typeface.getDescender(fontSize);
	}

	/**
	 * The font for drawing glyphs, its size in points.
	 */
	public com.aspose.slides.drawing.graphics.Font getGlyphFont() {
		// fontSize is in millipoints, so a size of 12000 gives a 12-point glyph font.
		return new com.aspose.slides.drawing.graphics.Font(fontSize / 1000f, 0, typeface.getFontFace());
	}

	/**
	 * The character the font draws for c: c itself, or '#' when the font has no glyph for it.
	 */
	public char mapChar(char c) {
		return typeface.hasChar(c) ? c : '#';
	}

	public boolean hasChar(char c) {
		return typeface.hasChar(c);
	}

	/**
	 * The advance of a character, in millipoints.
	 */
	public int getWidth(int c) {
		return typeface.getWidth(c, fontSize);
	}

	public int getCharWidth(char c) {
		// For a character the typeface lacks, this returns the width of '#', which matches what
		// mapChar draws.
		return getWidth(mapChar(c));
	}

	public int new_() {
		return getAscender();
	}

	/**
	 * The descender as a position against the baseline: negative below it.
	 */
	public int byte_() {
		// For example, a descender of 2500 gives -2500, the position 2.5 points below the
		// baseline.
		return -getDescender();
	}

	public int for__2(char c) {
		return getCharWidth(c);
	}

	public int indexOf(char c) {
		return getCharWidth(c);
	}
}
