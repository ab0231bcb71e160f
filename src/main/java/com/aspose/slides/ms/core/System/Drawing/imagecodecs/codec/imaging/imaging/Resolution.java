/*
 * An immutable pair of values fixed at construction; nothing here rejects zero or negative
 * numbers, which ImageSettings.validate does when a resolution is set.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging;

/**
 A horizontal and vertical resolution, in dots per inch.
 */
public class Resolution {
    private final double horizontal;
    private final double vertical;

    public Resolution(double horizontal, double vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public double getHorizontal() {
        return horizontal;
    }

    public double getVertical() {
        return vertical;
    }
}
