/*
 * A plain holder with public fields. Unlike GlyphTable's float, unitsPerEm is kept as text here,
 * and both tables start empty.
 */
package com.aspose.svg.fonts;

import com.aspose.slides.Collections.Hashtable;

/**
 * A font of an SVG document: its family, units per em, and the path data of its glyphs keyed
 * by the characters they draw and by their ids.
 */
public class SvgFontFace
{
	public String family;
	public String unitsPerEm;
	public Hashtable glyphs = new Hashtable();
	public Hashtable glyphsById = new Hashtable();
}
