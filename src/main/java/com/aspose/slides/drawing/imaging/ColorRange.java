/*
 * Holds two fixed colours as the ends of a range; the constructor does not check that the low
 * colour lies below the high one.
 */
package com.aspose.slides.drawing.imaging;

import com.aspose.slides.drawing.graphics.ObjectKey;

/**
 * The colours from a low colour to a high colour.
 */
public class ColorRange {

    private final ObjectKey lowColor;
    private final ObjectKey highColor;

    public ColorRange(ObjectKey lowColor, ObjectKey highColor) {
        this.lowColor = lowColor;
        this.highColor = highColor;
    }

    public ObjectKey getLowColor() {
        return lowColor;
    }

    public ObjectKey getHighColor() {
        return highColor;
    }
}
