/*
 * Writes big-endian values into a MemoryStream. Each call appends at the stream's position, and
 * toArray returns everything written.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.shared.internal;

import com.aspose.slides.ms.system.io.MemoryStream;

/**
 * Builds a marker segment in memory; numbers are big-endian.
 */
public class SegmentWriter {
    private final MemoryStream stream;

    public SegmentWriter(MemoryStream stream) {
        this.stream = stream;
    }

    public void writeByte(byte value) {
        stream.write(new byte[] {value}, 0, 1);
    }

    public void writeUInt16(int value) {
        // Keeps the low 16 bits, high byte first: 0x1234 becomes 0x12, then 0x34.
        stream.write(new byte[] {(byte) (value >> 8), (byte) value}, 0, 2);
    }

    public void writeBytes(byte[] value) {
        stream.write(value, 0, value.length);
    }

    public byte[] toArray() {
        return stream.toArray();
    }
}
