/*
 * Writes 16- and 32-bit unsigned numbers to a stream in the byte order fixed at construction. It
 * also remembers the stream position of the last next-directory pointer, so the directory written
 * next can be patched into it. A value of -1 means no pointer is waiting.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.tiff.multiframe.output;

import com.aspose.slides.ms.system.io.Stream;

/**
 * Writes TIFF numbers in one byte order and keeps where the last directory's next-directory
 * pointer is, so that the following directory can be linked to it.
 */
public class TiffOutputStream {
    private final Stream stream;
    private final boolean bigEndian;
    private long nextPointerPosition = -1;

    public TiffOutputStream(Stream stream, boolean bigEndian) {
        this.stream = stream;
        this.bigEndian = bigEndian;
    }

    public Stream getStream() {
        return stream;
    }

    public boolean isBigEndian() {
        return bigEndian;
    }

    public long getNextPointerPosition() {
        return nextPointerPosition;
    }

    public void setNextPointerPosition(long value) {
        nextPointerPosition = value;
    }

    public void writeBytes(byte[] bytes) {
        stream.write(bytes, 0, bytes.length);
    }

    public void writeUInt16(int value) {
        write(value, 2);
    }

    public void writeUInt32(long value) {
        write(value, 4);
    }

    private void write(long value, int size) {
        byte[] bytes = new byte[size];
        // Byte b comes from the low end for little-endian and from the high end for big-endian:
        // 0x1234 at size 2 gives 12 34 big-endian and 34 12 little-endian; bits above the size are
        // dropped.
        for (int b = 0; b < size; b++) {
            bytes[b] = (byte) (value >> (8 * (bigEndian ? size - 1 - b : b)));
        }
        writeBytes(bytes);
    }
}
