/*
 * Builds a new palette on each call, filling all 256 slots in a fixed order.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;

/**
 * Palettes used when an image brings none.
 */
public final class DefaultPalettes {
    private DefaultPalettes() {
    }

    /**
     * 256 opaque colors: the 216 of a 6 x 6 x 6 color cube, then 40 grays from black to white.
     */
    public static ColorPalette createDefault() {
        int[] entries = new int[256];
        int n = 0;
        for (int r = 0; r < 6; r++) {
            for (int g = 0; g < 6; g++) {
                for (int b = 0; b < 6; b++) {
                    // Channels step by 51, giving six levels from 0 to 255. The entry index is
                    // r·36 + g·6 + b, so index 41 is red 51, green 0, blue 255.
                    entries[n++] = 0xff000000 | (r * 51 << 16) | (g * 51 << 8) | b * 51;
                }
            }
        }
        for (int i = 0; i < 40; i++) {
            // Integer division spaces the grays as 0, 6, 13, and so on up to 255, which repeats
            // the cube's black and white at the ends.
            int v = i * 255 / 39;
            entries[n++] = 0xff000000 | (v << 16) | (v << 8) | v;
        }
        return new ColorPalette(entries);
    }
}
