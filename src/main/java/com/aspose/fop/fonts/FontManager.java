/*
 * Runs each collection's setup in array order and passes on the next free key number, so keys
 * start at 1 and never repeat across collections.
 */
package com.aspose.fop.fonts;

/**
 * Sets up the fonts of a document from font collections.
 */
public class FontManager {
	private final FontResolver fontResolver = new FontResolver();

	public FontResolver getFontResolver() {
		return fontResolver;
	}

	public void setup(FontInfo fontInfo, FontCollection[] collections) {
		int next = 1;
		for (FontCollection collection : collections) {
			next = collection.setup(next, fontInfo);
		}
	}
}
