/*
 * Holds the EXIF orientation and resolution values and packs them into a TIFF byte block with
 * toBytes. Orientation is always written; the other values are written only once set.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.codec;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.shared.RationalNumber;

/**
 * The EXIF values of an image: orientation and resolution.
 */
public class ExifData {
    private int orientation = 1;
    private RationalNumber xResolution;
    private RationalNumber yResolution;
    /**
     * Zero counts as unset, so toBytes leaves out the ResolutionUnit entry.
     */
    private int resolutionUnit;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int value) {
        orientation = value;
    }

    public RationalNumber getXResolution() {
        return xResolution;
    }

    public void setXResolution(RationalNumber value) {
        xResolution = value;
    }

    public RationalNumber getYResolution() {
        return yResolution;
    }

    public void setYResolution(RationalNumber value) {
        yResolution = value;
    }

    public int getResolutionUnit() {
        return resolutionUnit;
    }

    public void setResolutionUnit(int value) {
        resolutionUnit = value;
    }

    /**
     * Serializes the values as a little-endian TIFF structure with one directory: Orientation (274),
     * XResolution (282), YResolution (283) and ResolutionUnit (296), each only when set.
     */
    public byte[] toBytes() {
        int count = 1 + (xResolution != null ? 1 : 0) + (yResolution != null ? 1 : 0) + (resolutionUnit != 0 ? 1 : 0);
        // The layout is an 8-byte header, a 2-byte count, 12 bytes per entry and a 4-byte next
        // offset. With all four tags that is 8 + 2 + 48 + 4 = 62, so the X data sits at 62 and the
        // Y data at 70.
        int dataOffset = 8 + 2 + count * 12 + 4;
        // The 16 spare bytes fit two rationals, and the copy at the end trims whatever was not
        // written.
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(dataOffset + 16).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Byte-order mark II, magic 42, then offset 8 of the directory that follows right here.
        buffer.put((byte) 'I').put((byte) 'I').putShort((short) 42).putInt(8);
        buffer.putShort((short) count);
        putShortEntry(buffer, 274, orientation);
        if (xResolution != null) {
            putRationalEntry(buffer, 282, dataOffset);
            dataOffset += 8;
        }
        if (yResolution != null) {
            putRationalEntry(buffer, 283, dataOffset);
            dataOffset += 8;
        }
        if (resolutionUnit != 0) {
            putShortEntry(buffer, 296, resolutionUnit);
        }
        // A zero next-directory offset ends the chain after this one directory.
        buffer.putInt(0);
        if (xResolution != null) {
            // The values are written in entry order so that the offsets computed above match. Each
            // long is cast to int, which keeps only its low 32 bits.
            buffer.putInt((int) xResolution.getNumerator()).putInt((int) xResolution.getDenominator());
        }
        if (yResolution != null) {
            buffer.putInt((int) yResolution.getNumerator()).putInt((int) yResolution.getDenominator());
        }
        byte[] result = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, result, 0, result.length);
        return result;
    }

    private static void putShortEntry(java.nio.ByteBuffer buffer, int tag, int value) {
        // Type 3 with count 1: the 16-bit value sits inline, padded by two zero bytes to fill the
        // four-byte field.
        buffer.putShort((short) tag).putShort((short) 3).putInt(1).putShort((short) value).putShort((short) 0);
    }

    private static void putRationalEntry(java.nio.ByteBuffer buffer, int tag, int offset) {
        // Type 5 with count 1: the eight value bytes lie after the directory, at the given offset.
        buffer.putShort((short) tag).putShort((short) 5).putInt(1).putInt(offset);
    }
}
