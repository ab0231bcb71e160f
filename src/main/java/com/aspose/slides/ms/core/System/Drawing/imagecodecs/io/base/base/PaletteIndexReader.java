/*
 * Caches palette lookups by the full ARGB value, so colors that differ only in alpha are separate
 * keys.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;

import java.util.HashMap;

/**
 * Finds the palette index of a color: the entry equal to it, else the nearest one. Answers are
 * remembered per color.
 */
public class PaletteIndexReader {
    private final ColorPalette palette;
    private final HashMap<Integer, Integer> indexes = new HashMap<Integer, Integer>();

    public PaletteIndexReader(ColorPalette palette) {
        this.palette = palette;
    }

    public int getIndex(int argb) {
        Integer index = indexes.get(argb);
        if (index == null) {
            // The palette is asked only once per distinct color, so later changes to the palette
            // are not seen for colors already cached.
            index = palette.getNearestIndex(argb);
            indexes.put(argb, index);
        }
        return index;
    }
}
