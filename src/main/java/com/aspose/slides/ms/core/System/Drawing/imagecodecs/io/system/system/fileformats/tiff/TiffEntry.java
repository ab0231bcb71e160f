/*
 * Reads one TIFF directory entry from a TiffStream and keeps its values in a form chosen by type:
 * int arrays for SHORT, long arrays for LONG and IFD, raw bytes otherwise, together with the byte
 * order they were read in. getBytes turns any of these back into bytes in a requested order, which
 * is how entries are written out again; getCount and getSize work on raw bytes and rely on the
 * subclasses for numeric arrays.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.exceptions.ImageException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.io.LongEntry;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.io.ShortEntry;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.streams.TiffStream;

import java.io.ByteArrayOutputStream;

/**
 * A TIFF directory entry. SHORT values are held by ShortEntry and LONG values by LongEntry; other
 * types keep their bytes as stored, in the byte order of the file they came from.
 */
public class TiffEntry {
    /**
     * Byte size per TIFF field type, indexed by type number 1 to 13; index 0 is unused.
     */
    private static final int[] TYPE_SIZES = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8, 4};

    private final int tag;
    private final int type;
    private Object value;
    private boolean bigEndian;

    public TiffEntry(int tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public static int getTypeSize(int type) {
        return type > 0 && type < TYPE_SIZES.length ? TYPE_SIZES[type] : 0;
    }

    /**
     * Reads the 12-byte entry at the stream position, following the offset when the value does not
     * fit in four bytes. The stream is left after the entry's value field.
     */
    public static TiffEntry readEntry(TiffStream stream) {
        int tag = stream.ReadUInt16();
        int type = stream.ReadUInt16();
        long count = stream.ReadUInt32();
        int typeSize = getTypeSize(type);
        // Unknown types have size 0, which would make the size and count arithmetic meaningless,
        // so they are rejected before any value is read.
        if (typeSize == 0) {
            throw new ImageException("Unknown tiff entry type " + type + " for tag " + tag + ".");
        }
        long size = count * typeSize;
        // The end of the value field is noted before any seek so the stream can be put back there
        // for the next entry.
        long end = stream.getPosition() + 4;
        if (size > 4) {
            long offset = stream.ReadUInt32();
            // Values of up to four bytes, such as two SHORTs, are read from the field itself;
            // bigger ones are followed to their offset, which must lie within the stream.
            if (offset + size > stream.getLength()) {
                throw new ImageException("The tiff entry " + tag + " points outside the stream.");
            }
            stream.seek(offset, 0);
        }
        TiffEntry entry;
        if (type == 3) {
            int[] values = new int[(int) count];
            for (int i = 0; i < values.length; i++) {
                values[i] = stream.ReadUInt16();
            }
            entry = new ShortEntry(tag);
            entry.setValues(values);
        } else if (type == 4 || type == 13) {
            long[] values = new long[(int) count];
            for (int i = 0; i < values.length; i++) {
                values[i] = stream.ReadUInt32();
            }
            entry = new LongEntry(tag, type);
            entry.setValues(values);
        } else {
            byte[] bytes = new byte[(int) size];
            stream.read(bytes, 0, bytes.length);
            entry = new TiffEntry(tag, type);
            entry.setValues(bytes);
        }
        entry.bigEndian = stream.isBigEndian();
        stream.seek(end, 0);
        return entry;
    }

    public int getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setValues(Object values) {
        value = values;
    }

    public boolean isBigEndian() {
        return bigEndian;
    }

    public long getCount() {
        // Numeric subclasses override this; the base class returns 0 for non-byte values.
        return value instanceof byte[] ? ((byte[]) value).length / getTypeSize(type) : 0;
    }

    /**
     * The bytes the value takes outside the entry; 0 when it fits in the entry itself.
     */
    public long getSize() {
        long size = getCount() * getTypeSize(type);
        return size > 4 ? size : 0;
    }

    /**
     * The value bytes in the given byte order. Bytes kept as stored are reordered when the order differs.
     */
    public byte[] getBytes(boolean bigEndian) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            // RATIONAL and SRATIONAL are two 4-byte numbers, so each half is reversed separately;
            // bytes and ASCII have unit 1 and are never reordered.
            int unit = type == 5 || type == 10 ? 4 : getTypeSize(type);
            if (bigEndian == this.bigEndian || unit < 2) {
                return bytes;
            }
            byte[] swapped = bytes.clone();
            for (int i = 0; i + unit <= bytes.length; i += unit) {
                for (int b = 0; b < unit; b++) {
                    swapped[i + b] = bytes[i + unit - 1 - b];
                }
            }
            return swapped;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size = getTypeSize(type);
        for (int i = 0; i < getCount(); i++) {
            long v = value instanceof int[] ? ((int[]) value)[i] : ((long[]) value)[i];
            for (int b = 0; b < size; b++) {
                // Writes each number at the type's width in the requested order; the SHORT 0x0102
                // becomes 01 02 big-endian and 02 01 little-endian.
                out.write((int) (v >> (8 * (bigEndian ? size - 1 - b : b))));
            }
        }
        return out.toByteArray();
    }
}
