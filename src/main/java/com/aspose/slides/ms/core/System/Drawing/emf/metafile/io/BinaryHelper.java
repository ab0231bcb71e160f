/*
 * Static readers and writers for fixed-layout EMF fields, all built on readInt and writeInt at an
 * absolute offset. There are no bounds checks, so an array that is too short throws
 * ArrayIndexOutOfBoundsException.
 */
package com.aspose.slides.ms.core.System.Drawing.emf.metafile.io;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

/**
 * Little-endian fields of EMF records: 32-bit numbers, RECTL (left, top, right, bottom), POINTL,
 * SIZEL, XFORM (six floats) and COLORREF (red, green, blue, reserved).
 */
public final class BinaryHelper {
    private BinaryHelper() {
    }

    public static int readInt(byte[] data, int offset) {
        // The top byte needs no mask, because shifting it left by 24 discards its sign-extended
        // bits. Bytes 01 00 00 80 read as 0x80000001, a negative int.
        return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8) | ((data[offset + 2] & 0xff) << 16)
                | (data[offset + 3] << 24);
    }

    public static void writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }

    public static Rectangle readRectangle(byte[] data, int offset) {
        int left = readInt(data, offset);
        int top = readInt(data, offset + 4);
        // RECTL stores right and bottom, which become width and height: left 10 and right 30 give
        // x 10 and width 20. writeRectangle adds them back.
        return new Rectangle(left, top, readInt(data, offset + 8) - left, readInt(data, offset + 12) - top);
    }

    public static void writeRectangle(byte[] data, int offset, Rectangle rect) {
        writeInt(data, offset, rect.x);
        writeInt(data, offset + 4, rect.y);
        writeInt(data, offset + 8, rect.x + rect.width);
        writeInt(data, offset + 12, rect.y + rect.height);
    }

    public static Point readPoint(byte[] data, int offset) {
        return new Point(readInt(data, offset), readInt(data, offset + 4));
    }

    public static void writePoint(byte[] data, int offset, Point point) {
        writeInt(data, offset, point.x);
        writeInt(data, offset + 4, point.y);
    }

    public static Dimension readDimension(byte[] data, int offset) {
        return new Dimension(readInt(data, offset), readInt(data, offset + 4));
    }

    public static void writeDimension(byte[] data, int offset, Dimension size) {
        writeInt(data, offset, size.width);
        writeInt(data, offset + 4, size.height);
    }

    /**
     * Reads eM11, eM12, eM21, eM22, eDx and eDy.
     */
    public static AffineTransform readTransform(byte[] data, int offset) {
        double[] m = new double[6];
        for (int i = 0; i < 6; i++) {
            m[i] = Float.intBitsToFloat(readInt(data, offset + i * 4));
        }
        // AffineTransform's array order m00, m10, m01, m11, m02, m12 lines up with eM11, eM12,
        // eM21, eM22, eDx, eDy. The result maps x to x·eM11 + y·eM21 + eDx.
        return new AffineTransform(m);
    }

    public static void writeTransform(byte[] data, int offset, AffineTransform transform) {
        double[] m = new double[6];
        transform.getMatrix(m);
        for (int i = 0; i < 6; i++) {
            // Doubles are narrowed to float, so precision beyond float is lost between a write and
            // a later read.
            writeInt(data, offset + i * 4, Float.floatToIntBits((float) m[i]));
        }
    }

    public static Color readColor(byte[] data, int offset) {
        // The fourth byte is ignored on reading and written as 0, so any alpha of the color is
        // lost.
        return new Color(data[offset] & 0xff, data[offset + 1] & 0xff, data[offset + 2] & 0xff);
    }

    public static void writeColor(byte[] data, int offset, Color color) {
        data[offset] = (byte) color.getRed();
        data[offset + 1] = (byte) color.getGreen();
        data[offset + 2] = (byte) color.getBlue();
        data[offset + 3] = 0;
    }
}
