/*
 * Combines two bytes at an offset into a signed short, high byte first: 0x12 0x34 gives 0x1234 and
 * 0xFF 0xFE gives -2.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system;

/**
 * Reads numbers stored most significant byte first.
 */
public final class Endianness {
    private Endianness() {
    }

    public static short readShortBigEndian(byte[] bytes, int offset) {
        return (short) (((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff));
    }
}
