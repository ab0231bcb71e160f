/*
 * Builds a font face directly from a family name and style flags; no lookup or check happens here.
 */
package com.aspose.fop.fonts;

import com.aspose.slides.drawing.fonts.FontFace;

/**
 * Finds the font of a family name among the fonts of the system.
 */
public class FontResolver {
	/**
	 * The face of the family in the style (1 bold, 2 italic).
	 */
	public FontFace resolve(String family, int style) {
		return new FontFace(family, style);
	}
}
