package com.aspose.fop.fonts;

/**
 * A set of fonts that adds itself to the font info.
 */
public interface FontCollection {
	/**
	 * Adds the fonts under keys numbered from start; returns the next free number.
	 */
	int setup(int start, FontInfo fontInfo);
}
