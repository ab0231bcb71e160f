/*
 * Holds a text run's glyph indices with its total advance width; both are set once in the
 * constructor and only read afterwards.
 */
package com.aspose.slides.drawing.graphics;

/**
 * A measured run of text: the glyph of each character (0 where the font has none) and the
 * advance width in points.
 */
public class GlyphRun {
	private final int[] glyphIndices;
	private final float width;

	public GlyphRun(int[] glyphIndices, float width) {
		this.glyphIndices = glyphIndices;
		this.width = width;
	}

	public int[] getGlyphIndices() {
		return glyphIndices;
	}

	public float getWidth() {
		return width;
	}
}
