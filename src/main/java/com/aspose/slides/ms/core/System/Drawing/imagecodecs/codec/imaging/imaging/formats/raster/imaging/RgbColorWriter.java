/*
 * Each channel of the color becomes a zero high byte followed by its own byte, and alpha is
 * ignored; 0x00FF8000 yields 0, 255, 0, 128, 0, 0.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging;

/**
 * The transparent color, as two bytes each for red, green and blue.
 */
public class RgbColorWriter extends ColorWriter {
    private int color;

    public void setColor(int value) {
        color = value;
    }

    @Override
    protected byte[] getData() {
        return new byte[] {0, (byte) (color >> 16), 0, (byte) (color >> 8), 0, (byte) color};
    }
}
