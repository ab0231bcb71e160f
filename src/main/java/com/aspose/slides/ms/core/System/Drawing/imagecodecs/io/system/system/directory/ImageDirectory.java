/*
 * Looks up TIFF tags in an array of directory entries by linear search and turns their stored
 * values into numbers, applying the TIFF defaults when a tag is absent. SHORT values, held as int
 * arrays, and LONG values, held as long arrays, both come out as long arrays. Strip offsets can be
 * overridden by setStripOffsets, which then wins over the stored tag.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.directory;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.TiffEntry;

/**
 * The entries of one TIFF directory, with the image tags read from them.
 */
public class ImageDirectory {
    private final TiffEntry[] entries;
    private long[] stripOffsets;

    public ImageDirectory(TiffEntry[] entries) {
        this.entries = entries;
    }

    public ImageDirectory(ImageDirectory directory) {
        // The entry array is copied but the entries themselves are shared with the source
        // directory.
        this.entries = directory.entries.clone();
        this.stripOffsets = directory.stripOffsets == null ? null : directory.stripOffsets.clone();
    }

    public TiffEntry[] getEntries() {
        return entries;
    }

    public TiffEntry getEntry(int tag) {
        for (TiffEntry entry : entries) {
            if (entry.getTag() == tag) {
                return entry;
            }
        }
        return null;
    }

    public boolean hasTag(int tag) {
        return getEntry(tag) != null;
    }

    /**
     * The SHORT or LONG values of a tag, or null when it is missing or of another type.
     */
    public long[] getLongs(int tag) {
        TiffEntry entry = getEntry(tag);
        if (entry == null) {
            return null;
        }
        Object value = entry.getValue();
        if (value instanceof int[]) {
            int[] values = (int[]) value;
            long[] result = new long[values.length];
            for (int i = 0; i < values.length; i++) {
                result[i] = values[i];
            }
            return result;
        }
        // For a LONG entry the entry's own array is returned, so changes to it change the entry.
        return value instanceof long[] ? (long[]) value : null;
    }

    private long getLong(int tag, long defaultValue) {
        long[] values = getLongs(tag);
        // An empty value array counts as missing and yields the default.
        return values != null && values.length > 0 ? values[0] : defaultValue;
    }

    /**
     * The value of a RATIONAL tag, or null when it is missing.
     */
    public Double getRational(int tag) {
        TiffEntry entry = getEntry(tag);
        // Type 5 is RATIONAL; any other type, including SRATIONAL, gives null.
        if (entry == null || entry.getType() != 5) {
            return null;
        }
        byte[] bytes = (byte[]) entry.getValue();
        long numerator = 0;
        long denominator = 0;
        // The numerator is the first four bytes and the denominator the next four, each assembled
        // in the entry's byte order; 1 and 2 yield 0.5.
        for (int i = 0; i < 4; i++) {
            int shift = 8 * (entry.isBigEndian() ? 3 - i : i);
            numerator |= (long) (bytes[i] & 0xff) << shift;
            denominator |= (long) (bytes[4 + i] & 0xff) << shift;
        }
        // A zero denominator gives null rather than infinity or NaN.
        return denominator == 0 ? null : (double) numerator / denominator;
    }

    public long getWidth() {
        return getLong(256, 0);
    }

    public long getHeight() {
        return getLong(257, 0);
    }

    public int[] getBitsPerSample() {
        long[] values = getLongs(258);
        if (values == null) {
            return new int[] {1};
        }
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (int) values[i];
        }
        return result;
    }

    public int getCompression() {
        return (int) getLong(259, 1);
    }

    public int getPhotometric() {
        return (int) getLong(262, 0);
    }

    public int getSamplesPerPixel() {
        return (int) getLong(277, 1);
    }

    public long getRowsPerStrip() {
        // Without RowsPerStrip the whole image is one strip, so the default is the image height.
        return getLong(278, getHeight());
    }

    public int getPlanarConfig() {
        return (int) getLong(284, 1);
    }

    public long[] getStripByteCounts() {
        return getLongs(279);
    }

    public long[] getStripOffsets() {
        return stripOffsets != null ? stripOffsets : getLongs(273);
    }

    public void setStripOffsets(long[] value) {
        stripOffsets = value;
    }
}
