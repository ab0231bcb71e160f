/*
 * Holds a face name fixed at construction, plus pitch-family and panose-family bytes that stay 0
 * until their setters run.
 */
package com.aspose.slides;

/**
 * A font named by its face name, with the pitch and family and the panose family used to find a
 * substitute.
 */
public class FontData {
    private final String fontName;
    private byte pitchFamily;
    private byte panoseFamily;

    public FontData(String fontName) {
        this.fontName = fontName;
    }

    public String getFontName() {
        return fontName;
    }

    public void setPitchFamily(byte value) {
        pitchFamily = value;
    }

    public void setPanoseFamily(byte value) {
        panoseFamily = value;
    }
}
