/*
 * The gray level is split big-endian into its high and low bytes; 200 becomes 0 and 200.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging;

/**
 * The transparent gray level, as two bytes.
 */
public class GrayColorWriter extends ColorWriter {
    private int gray;

    public void setGray(int value) {
        gray = value;
    }

    @Override
    protected byte[] getData() {
        return new byte[] {(byte) (gray >> 8), (byte) gray};
    }
}
