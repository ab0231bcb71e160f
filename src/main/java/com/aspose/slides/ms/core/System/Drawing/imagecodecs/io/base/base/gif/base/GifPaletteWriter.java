/*
 * Flattens a palette into the byte table GIF expects, three bytes per entry, and writes it to the
 * stream in one call; alpha is dropped.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.DataStream;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;

/**
 * Writes a GIF color table: red, green and blue of each entry.
 */
public final class GifPaletteWriter {
    private GifPaletteWriter() {
    }

    public static void writePalette(DataStream writer, ColorPalette palette) {
        byte[] table = new byte[palette.getEntriesCount() * 3];
        for (int i = 0; i < palette.getEntriesCount(); i++) {
            int argb = palette.getArgb(i);
            // Shifts pick red, green and blue; 0xFF336699 gives 0x33, 0x66, 0x99.
            table[i * 3] = (byte) (argb >> 16);
            table[i * 3 + 1] = (byte) (argb >> 8);
            table[i * 3 + 2] = (byte) argb;
        }
        writer.write(table, 0, table.length);
    }
}
