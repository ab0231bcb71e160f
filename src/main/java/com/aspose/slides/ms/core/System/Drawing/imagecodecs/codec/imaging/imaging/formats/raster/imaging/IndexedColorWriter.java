/*
 * Produces index + 1 alpha bytes: for index 2 the body is 255, 255, 0. A negative index makes the
 * array creation or the data[index] store throw.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging;

/**
 * The alpha of the palette entries up to the transparent index: opaque, and 0 at that index.
 */
public class IndexedColorWriter extends ColorWriter {
    private int index;

    public void setIndex(int value) {
        index = value;
    }

    @Override
    protected byte[] getData() {
        byte[] data = new byte[index + 1];
        java.util.Arrays.fill(data, (byte) 255);
        data[index] = 0;
        return data;
    }
}
