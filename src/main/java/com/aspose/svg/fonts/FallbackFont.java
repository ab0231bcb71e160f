/*
 * Copies units per em and the Arial table from a fresh BuiltInFonts, so every construction
 * outlines the glyphs again.
 */
package com.aspose.svg.fonts;

/**
 * The glyphs drawn for text whose font cannot be had: the built-in Arial outlines.
 */
public class FallbackFont extends GlyphTable
{
	public FallbackFont()
	{
		BuiltInFonts arial = new BuiltInFonts();
		unitsPerEm = arial.unitsPerEm;
		glyphs = arial.loadArial();
	}
}
