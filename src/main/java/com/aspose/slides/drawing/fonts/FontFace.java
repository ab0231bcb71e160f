package com.aspose.slides.drawing.fonts;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * The outlines and metrics of one font family, in units of an em of 1000.
 */
public class FontFace {

	private static final int UNITS_PER_EM = 1000;
	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

	private final String familyName;
	private final java.awt.Font face;
	private final LineMetrics metrics;

	public FontFace(String familyName, int style) {
		this.familyName = familyName;
		this.face = new java.awt.Font(familyName, style & 3, UNITS_PER_EM);
		this.metrics = face.getLineMetrics("Hg", CONTEXT);
	}

	/** A face of the family name with the outlines of the font. */
	public FontFace(String familyName, java.awt.Font font) {
		this.familyName = familyName;
		this.face = font.deriveFont((float) UNITS_PER_EM);
		this.metrics = face.getLineMetrics("Hg", CONTEXT);
	}

	public String getFamilyName() {
		return familyName;
	}

	public String do__2() {
		return getFamilyName();
	}

	public int getAscender() {
		return Math.round(metrics.getAscent());
	}

	public int getDescender() {
		return Math.round(metrics.getDescent());
	}

	public int getLineGap() {
		return Math.round(metrics.getLeading());
	}

	/** Converts font units to points at the given size. */
	public float toPoints(int units, float size) {
		return units * size / UNITS_PER_EM;
	}

	public float scaleToSize(int units, float size) {
		return toPoints(units, size);
	}

	/** The height of the capital H above the baseline, in font units. */
	public int getCapHeight() {
		return glyphHeight('H');
	}

	/** The height of the small x above the baseline, in font units. */
	public int getXHeight() {
		return glyphHeight('x');
	}

	private int glyphHeight(char c) {
		return (int) Math.round(-face.createGlyphVector(CONTEXT, new char[] { c }).getVisualBounds().getY());
	}

	public float getCharWidth(char c, float size) {
		return measureWidth(String.valueOf(c), size);
	}

	public float measureWidth(String text, float size) {
		return (float) face.getStringBounds(text, CONTEXT).getWidth() * size / UNITS_PER_EM;
	}

	public FontFace getGlyphMap() {
		return this;
	}

	/** The glyph code of the character, or null when the face has no glyph for it. */
	public Integer getGlyph(char c) {
		if (!face.canDisplay(c)) {
			return null;
		}
		return face.createGlyphVector(CONTEXT, new char[] { c }).getGlyphCode(0);
	}

	private int underlineThickness;
	private int underlinePosition;
	private int strikeoutThickness;
	private int strikeoutPosition;

	/** Reads the underline and strikeout metrics, in font units; until then they are 0. */
	public void loadDecorationMetrics() {
		underlineThickness = Math.max(1, Math.round(metrics.getUnderlineThickness()));
		underlinePosition = -Math.round(metrics.getUnderlineOffset());
		strikeoutThickness = Math.max(1, Math.round(metrics.getStrikethroughThickness()));
		strikeoutPosition = -Math.round(metrics.getStrikethroughOffset());
	}

	public int getUnderlineThickness() {
		return underlineThickness;
	}

	/** The underline position below the baseline as a negative value, in font units. */
	public int getUnderlinePosition() {
		return underlinePosition;
	}

	public int getStrikeoutThickness() {
		return strikeoutThickness;
	}

	/** The strikeout position above the baseline, in font units. */
	public int getStrikeoutPosition() {
		return strikeoutPosition;
	}
}
