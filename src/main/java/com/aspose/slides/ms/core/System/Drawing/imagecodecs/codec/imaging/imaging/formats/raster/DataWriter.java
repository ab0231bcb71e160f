/*
 * Serializes PNG chunks onto a wrapped stream: writeChunk lays out the big-endian length, the four
 * type bytes, the data and a CRC-32, and every chunk writer of the imaging package goes through
 * it.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster;

import com.aspose.slides.ms.system.io.Stream;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Writes bytes and PNG chunks (length, type, data, CRC of type and data) to a stream.
 */
public class DataWriter {
    private final Stream stream;

    public DataWriter(Stream stream) {
        this.stream = stream;
    }

    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    public void writeChunk(String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        // The CRC covers the type and the data but not the length field, so the type is fed in
        // first.
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        write(toBytes(data.length), 0, 4);
        write(typeBytes, 0, 4);
        write(data, 0, data.length);
        write(toBytes((int) crc.getValue()), 0, 4);
    }

    /**
     * Most significant byte first; for example 13 gives 0, 0, 0, 13, and the long CRC cast to int
     * keeps its low 32 bits.
     */
    public static byte[] toBytes(int value) {
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
