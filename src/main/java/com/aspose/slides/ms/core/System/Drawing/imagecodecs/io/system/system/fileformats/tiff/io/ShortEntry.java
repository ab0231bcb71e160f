/*
 * Holds a SHORT entry's values as an int array, which getLongs returns despite its name; getCount
 * needs that array to be set.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.io;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.TiffEntry;

/**
 * An entry of 16-bit unsigned values.
 */
public class ShortEntry extends TiffEntry {
    public ShortEntry(int tag) {
        super(tag, 3);
    }

    public int[] getLongs() {
        return (int[]) getValue();
    }

    @Override
    public long getCount() {
        return getLongs().length;
    }
}
