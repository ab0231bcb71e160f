/*
 * Wraps a Stream and decodes unsigned 16- and 32-bit numbers in the byte order given by the TIFF
 * marker; positioning passes straight through to the stream.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.streams;

import com.aspose.slides.ms.system.io.Stream;

/**
 * Reads TIFF numbers in the byte order of the file (0x4949 little-endian, 0x4D4D big-endian).
 */
public class TiffStream {
    private final Stream stream;
    private final int endianness;
    private boolean cachingEnabled = true;

    public TiffStream(Stream stream, int endianness) {
        this.stream = stream;
        this.endianness = endianness;
    }

    public Stream getByteStream() {
        return stream;
    }

    public int getEndianness() {
        return endianness;
    }

    public boolean isBigEndian() {
        // Any marker other than 0x4D4D, not only 0x4949, is treated as little-endian.
        return endianness == 0x4D4D;
    }

    /**
     * Reads go straight to the stream either way; the flag is kept for callers that set it around
     * directory reads.
     */
    public void setCachingEnabled(boolean value) {
        cachingEnabled = value;
    }

    public long seek(long offset, int origin) {
        return stream.seek(offset, origin);
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public long getLength() {
        return stream.getLength();
    }

    public int read(byte[] buffer, int offset, int count) {
        int total = 0;
        while (total < count) {
            int n = stream.read(buffer, offset + total, count - total);
            // Stops at the end of the stream, so the count returned can be less than asked for.
            if (n <= 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    public int ReadUInt16() {
        return (int) readNumber(2);
    }

    public long ReadUInt32() {
        return readNumber(4);
    }

    /**
     * Values come out unsigned: FF FF gives 65535 as a SHORT.
     */
    private long readNumber(int size) {
        byte[] bytes = new byte[size];
        read(bytes, 0, size);
        long value = 0;
        for (int i = 0; i < size; i++) {
            // Little-endian reads from the last byte back, so 34 12 gives 0x1234; a short read
            // leaves the missing bytes at 0.
            int b = bytes[isBigEndian() ? i : size - 1 - i] & 0xff;
            value = (value << 8) | b;
        }
        return value;
    }
}
