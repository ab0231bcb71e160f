/*
 * Makes a FontData from a face name.
 */
package com.aspose.slides;

/**
 * Creates fonts by face name.
 */
public interface IFontDataFactory {
    FontData createFontData(String fontName);
}
