/*
 * Holds a TIFF entry's values as a long array, defaulting to type LONG when no type is given;
 * getLongs and getCount read that array directly, so setValues must have been given a long array
 * first.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.io;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.TiffEntry;

/**
 * An entry of 32-bit unsigned values (type LONG, or IFD for directory pointers).
 */
public class LongEntry extends TiffEntry {
    public LongEntry(int tag) {
        this(tag, 4);
    }

    public LongEntry(int tag, int type) {
        super(tag, type);
    }

    public long[] getLongs() {
        return (long[]) getValue();
    }

    @Override
    public long getCount() {
        return getLongs().length;
    }
}
