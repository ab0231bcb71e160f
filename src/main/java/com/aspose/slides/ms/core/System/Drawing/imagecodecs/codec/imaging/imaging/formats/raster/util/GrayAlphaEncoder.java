/*
 * Two bytes per pixel: the shared gray conversion, then the alpha from the top byte of the ARGB
 * value; 0x80FFFFFF gives 255 and 128.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.util;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal.ScanlineWriter;

/**
 * Gray and alpha samples.
 */
public class GrayAlphaEncoder extends PixelEncoder {
    public GrayAlphaEncoder(ScanlineWriter writer) {
        super(writer);
    }

    @Override
    protected int getBytesPerPixel() {
        return 2;
    }

    @Override
    protected void encode(int argb, byte[] row, int offset) {
        row[offset] = gray(argb);
        row[offset + 1] = (byte) (argb >>> 24);
    }
}
