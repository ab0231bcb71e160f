/*
 * One byte per pixel holding the palette index that PaletteIndexReader returns for the ARGB value;
 * the reader is built once from the constructor's palette and reused for every pixel.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.util;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal.ScanlineWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.PaletteIndexReader;

/**
 * Palette indices: the entry nearest to each pixel.
 */
public class PaletteEncoder extends PixelEncoder {
    private final PaletteIndexReader indexReader;

    public PaletteEncoder(ScanlineWriter writer, ColorPalette palette) {
        super(writer);
        this.indexReader = new PaletteIndexReader(palette);
    }

    @Override
    protected int getBytesPerPixel() {
        return 1;
    }

    @Override
    protected void encode(int argb, byte[] row, int offset) {
        // The cast keeps only the low eight bits of the index, so indices must stay within 0 to
        // 255.
        row[offset] = (byte) indexReader.getIndex(argb);
    }
}
