/*
 * One byte per pixel from the shared weighted gray conversion, with alpha dropped; a pure red
 * pixel 0xFFFF0000 gives round(0.299 × 255) = 76.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.util;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal.ScanlineWriter;

/**
 * Gray samples: the luminance of each pixel.
 */
public class GrayscaleEncoder extends PixelEncoder {
    public GrayscaleEncoder(ScanlineWriter writer) {
        super(writer);
    }

    @Override
    protected int getBytesPerPixel() {
        return 1;
    }

    @Override
    protected void encode(int argb, byte[] row, int offset) {
        row[offset] = gray(argb);
    }
}
