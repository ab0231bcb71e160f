/*
 * Collects bytes in memory and gathers bit fields in a one-byte buffer. Every byte-level write
 * first pads any partial byte with zero bits, so byte data always starts on a byte boundary.
 * Writes return the same writer for chaining.
 */
package com.aspose.slides.drawing.swf.writer;

import com.aspose.slides.drawing.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds a tag body: little-endian numbers, and bit fields packed from the high bit, as the
 * format's records, rectangles and matrices want them.
 */
class BitWriter {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int bitBuffer;
    private int bitCount;

    BitWriter writeUI8(int value) {
        align();
        bytes.write(value);
        return this;
    }

    BitWriter writeUI16(int value) {
        // Low byte first: 0x1234 is written as 0x34 and then 0x12. Only the low eight bits of each
        // shifted value are kept.
        return writeUI8(value).writeUI8(value >> 8);
    }

    BitWriter writeUI32(int value) {
        return writeUI16(value).writeUI16(value >> 16);
    }

    BitWriter writeBytes(byte[] data) {
        align();
        bytes.write(data, 0, data.length);
        return this;
    }

    BitWriter writeString(String value) {
        return writeBytes(value.getBytes(StandardCharsets.UTF_8)).writeUI8(0);
    }

    BitWriter writeRgba(int argb) {
        // Reorders a packed ARGB int into red, green, blue and alpha bytes. For example,
        // 0x80FF2010 is written as FF 20 10 80.
        return writeUI8(argb >> 16).writeUI8(argb >> 8).writeUI8(argb).writeUI8(argb >>> 24);
    }

    void writeUB(int bits, int value) {
        for (int i = bits - 1; i >= 0; i--) {
            // Writes as many of value's lowest bits as requested, highest first. A negative value
            // is therefore written in two's complement, and higher bits are dropped.
            bitBuffer = bitBuffer << 1 | (value >> i & 1);
            if (++bitCount == 8) {
                bytes.write(bitBuffer);
                bitBuffer = 0;
                bitCount = 0;
            }
        }
    }

    /** The bits a signed field needs to hold every value given. */
    static int signedBits(int... values) {
        int bits = 1;
        for (int value : values) {
            // A non-negative value needs its bit length plus a sign bit, and a negative value uses
            // its complement. For example, 5 needs 4 bits, -5 (complement 4) also needs 4, and 0
            // stays at the minimum of 1.
            bits = Math.max(bits, 33 - Integer.numberOfLeadingZeros(value < 0 ? ~value : value));
        }
        return bits;
    }

    void writeRect(int xMin, int xMax, int yMin, int yMax) {
        int bits = signedBits(xMin, xMax, yMin, yMax);
        writeUB(5, bits);
        writeUB(bits, xMin);
        writeUB(bits, xMax);
        writeUB(bits, yMin);
        writeUB(bits, yMax);
        align();
    }

    /** A transform; a null matrix is the identity. Offsets are in twips, factors 16.16. */
    void writeMatrix(Matrix matrix) {
        Matrix m = matrix != null ? matrix : new Matrix();
        int scaleX = fixed(m.getM11());
        int scaleY = fixed(m.getM22());
        int skew0 = fixed(m.getM12());
        int skew1 = fixed(m.getM21());
        // The scale part is always written, even for the identity. Identity scale is 65536 for
        // each factor, which needs an 18-bit field.
        writeUB(1, 1);
        int bits = signedBits(scaleX, scaleY);
        writeUB(5, bits);
        writeUB(bits, scaleX);
        writeUB(bits, scaleY);
        // Skew fields follow only when either one is non-zero, after a flag bit that says so.
        boolean rotate = skew0 != 0 || skew1 != 0;
        writeUB(1, rotate ? 1 : 0);
        if (rotate) {
            bits = signedBits(skew0, skew1);
            writeUB(5, bits);
            writeUB(bits, skew0);
            writeUB(bits, skew1);
        }
        int dx = Math.round(m.getOffsetX());
        int dy = Math.round(m.getOffsetY());
        bits = signedBits(dx, dy);
        writeUB(5, bits);
        writeUB(bits, dx);
        writeUB(bits, dy);
        align();
    }

    private static int fixed(float value) {
        // Converts to 16.16 fixed point: 1.5 becomes 98304.
        return Math.round(value * 65536f);
    }

    void align() {
        if (bitCount > 0) {
            writeUB(8 - bitCount, 0);
        }
    }

    byte[] toArray() {
        align();
        return bytes.toByteArray();
    }
}
