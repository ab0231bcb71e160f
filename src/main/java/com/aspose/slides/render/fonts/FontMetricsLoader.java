/*
 * Asks the given face to load its own decoration metrics; the loader keeps no state.
 */
package com.aspose.slides.render.fonts;

import com.aspose.slides.drawing.fonts.FontFace;

/**
 * Reads the decoration metrics of a font face: underline and strikeout thickness and position.
 */
public class FontMetricsLoader {

	public void load(FontFace face) {
		face.loadDecorationMetrics();
	}
}
