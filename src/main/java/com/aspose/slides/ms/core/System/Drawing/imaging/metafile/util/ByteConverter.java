/*
 * Reads and writes little-endian 16- and 32-bit integers at a byte offset, and writeRectangle and
 * writePoint build their field layouts from writeShort. No method checks bounds, so the caller
 * must leave room: 2 bytes for a short, 4 for an int, 8 for a rectangle and 4 for a point. Values
 * wider than 16 bits are truncated by the short casts, so 70000 is written as 4464.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.util;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Little-endian numbers, rectangles and points of WMF records.
 */
public final class ByteConverter {
    private ByteConverter() {
    }

    public static int readInt(byte[] data, int offset) {
        // The top byte is left unmasked because shifting it by 24 puts its sign bit into bit 31;
        // the bytes 01 00 00 80 read as 0x80000001.
        return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8) | ((data[offset + 2] & 0xff) << 16)
                | (data[offset + 3] << 24);
    }

    public static short readShort(byte[] data, int offset) {
        // The unmasked high byte may sign-extend, but the short cast keeps only 16 bits, so the
        // bytes 00 80 read as -32768.
        return (short) ((data[offset] & 0xff) | (data[offset + 1] << 8));
    }

    public static void writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }

    public static void writeShort(byte[] data, int offset, short value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
    }

    /**
     * Writes height, width, y and x as 16-bit values, the order of the WMF bit-block records.
     */
    public static void writeRectangle(byte[] data, int offset, Rectangle rect) {
        writeShort(data, offset, (short) rect.height);
        writeShort(data, offset + 2, (short) rect.width);
        writeShort(data, offset + 4, (short) rect.y);
        writeShort(data, offset + 6, (short) rect.x);
    }

    /**
     * Writes y, then x, as 16-bit values.
     */
    public static void writePoint(byte[] data, int offset, Point point) {
        writeShort(data, offset, (short) point.y);
        writeShort(data, offset + 2, (short) point.x);
    }
}
