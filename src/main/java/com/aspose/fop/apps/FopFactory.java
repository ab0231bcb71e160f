/*
 * Creates one FontManager and one ImageManager per factory and returns the same instances on every
 * call. Every configuration built on the factory therefore shares them.
 */
package com.aspose.fop.apps;

import com.aspose.fop.ImageManager;
import com.aspose.fop.fonts.FontManager;

/**
 * The font and image managers shared by the documents of a configuration.
 */
public class FopFactory {
	private final FontManager fontManager = new FontManager();
	private final ImageManager imageManager = new ImageManager();

	public FontManager getFontManager() {
		return fontManager;
	}

	public ImageManager getImageManager() {
		return imageManager;
	}
}
