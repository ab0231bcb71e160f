/*
 * Flattens the palette into three bytes per entry in index order, so entry i occupies bytes 3i to
 * 3i + 2 of the chunk body.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.DataWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;

/**
 * Writes the PLTE chunk: red, green and blue of each entry.
 */
public class PaletteBlockWriter {
    private final ColorPalette palette;

    public PaletteBlockWriter(ColorPalette palette) {
        this.palette = palette;
    }

    public void write(DataWriter writer) {
        byte[] data = new byte[palette.getEntriesCount() * 3];
        for (int i = 0; i < palette.getEntriesCount(); i++) {
            // The alpha in bits 24 to 31 is dropped; 0x80102030 is written as 0x10, 0x20, 0x30.
            int argb = palette.getArgb(i);
            data[i * 3] = (byte) (argb >> 16);
            data[i * 3 + 1] = (byte) (argb >> 8);
            data[i * 3 + 2] = (byte) argb;
        }
        writer.writeChunk("PLTE", data);
    }
}
