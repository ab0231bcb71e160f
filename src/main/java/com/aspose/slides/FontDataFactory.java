/*
 * Builds a new FontData from the name on each call, with no caching.
 */
package com.aspose.slides;

/**
 * Creates fonts by face name.
 */
public class FontDataFactory implements IFontDataFactory {
    public FontData createFontData(String fontName) {
        return new FontData(fontName);
    }
}
