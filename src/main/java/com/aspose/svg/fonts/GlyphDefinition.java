/*
 * A plain holder with public fields. BuiltInFonts fills unicode with one character and pathData
 * with M, L, Q, C and Z commands.
 */
package com.aspose.svg.fonts;

/**
 * A glyph of an SVG font: the character it draws and its outline as path data.
 */
public class GlyphDefinition
{
	public String unicode;
	public String pathData;

	public GlyphDefinition(String unicode, String pathData)
	{
		this.unicode = unicode;
		this.pathData = pathData;
	}
}
