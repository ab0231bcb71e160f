/*
 * Wraps a font face and converts each of its metrics through toPoints at the given size, rounding
 * to the nearest integer. The constructor loads the face's decoration metrics first, so the
 * underline and strikeout values are ready for text decoration.
 */
package com.aspose.fop.fonts;

import com.aspose.slides.drawing.fonts.FontFace;

/**
 * The metrics of one font, in millipoints at a size given in millipoints.
 */
public class Typeface {
	private final FontFace face;

	public Typeface(FontFace face) {
		this.face = face;
		face.loadDecorationMetrics();
	}

	public FontFace getFontFace() {
		return face;
	}

	public String getFontName() {
		return face.getFamilyName();
	}

	public boolean hasChar(char c) {
		// A character counts as present only when the face returns a glyph for it; Font.mapChar
		// depends on this.
		return face.getGlyph(c) != null;
	}

	/**
	 * The advance of the character at the size.
	 */
	public int getWidth(int c, int size) {
		// The int is narrowed to char, so a code point above 0xFFFF loses its upper bits.
		return Math.round(face.getCharWidth((char)c, size));
	}

	public int getAscender(int size) {
		return Math.round(face.toPoints(face.getAscender(), size));
	}

	/**
	 * How far the font reaches below the baseline, positive.
	 */
	public int getDescender(int size) {
		return Math.round(face.toPoints(face.getDescender(), size));
	}

	/**
	 * The underline position, negative below the baseline.
	 */
	public int getUnderlinePosition(int size) {
		return Math.round(face.toPoints(face.getUnderlinePosition(), size));
	}

	public int getUnderlineThickness(int size) {
		return Math.round(face.toPoints(face.getUnderlineThickness(), size));
	}

	public int getStrikeoutPosition(int size) {
		return Math.round(face.toPoints(face.getStrikeoutPosition(), size));
	}

	public int getStrikeoutThickness(int size) {
		return Math.round(face.toPoints(face.getStrikeoutThickness(), size));
	}
}
