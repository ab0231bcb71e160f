/*
 * Holds a 24-bit RGB color with a type flag: -1 until setColor runs, then 0. copyFrom copies both
 * fields, unset state included.
 */
package com.aspose.slides;

/**
 * A color: its type is -1 while no color is set, and 0 for an RGB color.
 */
public class ColorFormat {
    private int colorType = -1;
    private int color;

    public int getColorType() {
        return colorType;
    }

    /**
     * The color as 0xRRGGBB.
     */
    public int getColor() {
        return color;
    }

    public void setColor(int rgb) {
        // The mask drops the top byte; for example 0xFF336699 is stored as 0x336699.
        color = rgb & 0xFFFFFF;
        colorType = 0;
    }

    void copyFrom(ColorFormat other) {
        colorType = other.colorType;
        color = other.color;
    }
}
