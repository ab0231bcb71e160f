/*
 * Four bytes per pixel: red, green and blue from bits 16, 8 and 0, then alpha from the top byte,
 * so 0x80102030 gives 0x10, 0x20, 0x30, 0x80.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.util;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal.ScanlineWriter;

/**
 * Red, green, blue and alpha samples.
 */
public class RgbaEncoder extends PixelEncoder {
    public RgbaEncoder(ScanlineWriter writer) {
        super(writer);
    }

    @Override
    protected int getBytesPerPixel() {
        return 4;
    }

    @Override
    protected void encode(int argb, byte[] row, int offset) {
        row[offset] = (byte) (argb >> 16);
        row[offset + 1] = (byte) (argb >> 8);
        row[offset + 2] = (byte) argb;
        row[offset + 3] = (byte) (argb >>> 24);
    }
}
