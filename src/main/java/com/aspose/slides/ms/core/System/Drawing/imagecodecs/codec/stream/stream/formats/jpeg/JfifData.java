/*
 * Holds the horizontal and vertical density, 96 by default, and writes them as a fixed 18-byte
 * APP0 segment.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.DataStream;

/**
 * The JFIF header: version 1.01 and the density in dots per inch.
 */
public class JfifData {
    private int xDensity = 96;
    private int yDensity = 96;

    public int getXDensity() {
        return xDensity;
    }

    public void setXDensity(int value) {
        xDensity = value;
    }

    public int getYDensity() {
        return yDensity;
    }

    public void setYDensity(int value) {
        yDensity = value;
    }

    /**
     * Writes the APP0 segment without a thumbnail.
     */
    public static void write(JfifData jfif, DataStream out) {
        // Length 16 covers the length bytes, the five-byte identifier with its zero, version 1 1,
        // unit 1 and the two big-endian densities, which keep their low 16 bits. It ends with a
        // zero thumbnail width and height.
        byte[] segment = new byte[] {
                (byte) 0xff, (byte) 0xe0, 0, 16, 'J', 'F', 'I', 'F', 0, 1, 1, 1,
                (byte) (jfif.xDensity >> 8), (byte) jfif.xDensity, (byte) (jfif.yDensity >> 8), (byte) jfif.yDensity, 0, 0};
        out.write(segment, 0, segment.length);
    }
}
