/*
 * Pairs a shared FontFace with a size, style bits, a capitalisation mode and decoration flags, and
 * turns the face's 1000-unit em metrics into points at that size. Every measurement passes the
 * current size to the face, so changing the size changes every later result. Character spacing,
 * extra spacing and baseline shift are always 0.
 */
package com.aspose.slides.drawing.graphics;

import com.aspose.slides.drawing.fonts.FontFace;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A font face at a size and style. Style bits: 1 bold, 2 italic, 4 underline, 8 strikeout.
 * Lengths are in points.
 */
public class Font {

	private float size;
	private final int style;
	private final FontFace face;
	private final int capitals;
	private final String familyName;
	/**
	 * Kept apart from the style bits, and 0 until set.
	 */
	private int decorations;

	public Font(float size, int style, FontFace face) {
		this(size, style, face, 0);
	}

	public Font(float size, int style, FontFace face, int capitals) {
		this.size = size;
		this.style = style;
		this.face = face;
		this.capitals = capitals;
		// A null family name makes getFamilyName ask the face.
		this.familyName = null;
	}

	/** A font of size 0 that takes its family name from the argument instead of the face. */
	public Font(String familyName, int style, FontFace face) {
		// The size stays at its default of 0, so ascent, descent and line height are all 0 until
		// the size is set.
		this.style = style;
		this.face = face;
		this.capitals = 0;
		this.familyName = familyName;
	}

	public float getSize() {
		return size;
	}

	public int getStyle() {
		return style;
	}

	public boolean isBold() {
		return (style & 1) != 0;
	}

	public boolean isItalic() {
		return (style & 2) != 0;
	}

	public String getFamilyName() {
		return familyName != null ? familyName : face.getFamilyName();
	}

	public String getName() {
		return getFamilyName();
	}

	public FontFace getSource() {
		return face;
	}

	public FontFace getFontData() {
		return face;
	}

	public FontFace getFontFile() {
		return face;
	}

	public FontFace getMetrics() {
		return face;
	}

	public int getDecorations() {
		return decorations;
	}

	public void setDecorations(int value) {
		decorations = value;
	}

	public float getCharSpacing() {
		return 0f;
	}

	public float getExtraSpacing() {
		return 0f;
	}

	public float getBaselineShift() {
		return 0f;
	}

	public float getAscent() {
		// An ascender of 905 at size 12 gives 10.86 points.
		return face.toPoints(face.getAscender(), size);
	}

	public float getDescent() {
		return face.toPoints(face.getDescender(), size);
	}

	public float getLineHeight() {
		// Sums in em units before converting: 905 + 212 + 67 = 1184 at size 12 gives 14.208
		// points.
		return face.toPoints(face.getAscender() + face.getDescender() + face.getLineGap(), size);
	}

	public float getCharWidth(char c) {
		return face.getCharWidth(c, size);
	}

	/** The glyphs of the text and its advance width. */
	public GlyphRun measure(String text) {
		int[] indices = new int[text.length()];
		for (int i = 0; i < indices.length; i++) {
			Integer glyph = face.getGlyph(text.charAt(i));
			// A character with no glyph gets index 0 in the run.
			indices[i] = glyph == null ? 0 : glyph;
		}
		return new GlyphRun(indices, face.measureWidth(text, size));
	}

	/** The advance width and the line height of the text. */
	public SizeF measureString(String text) {
		// The height is the line height, whatever the text.
		return new SizeF(face.measureWidth(text, size), getLineHeight());
	}

	public float case_() {
		return getSize();
	}

	public void do__4(float value) {
		size = value;
	}

	public int if__2() {
		return getStyle();
	}

	public FontFace do__3() {
		return face;
	}

	public String byte_() {
		return getFamilyName();
	}

	public int const_() {
		return getDecorations();
	}

	public void do__8(int value) {
		setDecorations(value);
	}

	public float char_() {
		return getAscent();
	}

	public float do__5(char c) {
		return getCharWidth(c);
	}

	public SizeF if__3(String text) {
		return measureString(text);
	}
}
