/*
 * Builds the APP14 marker segment from four values set beforehand and writes it in one call. The
 * setters are the only way in, and write is the only reader.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import com.aspose.slides.ms.system.io.Stream;

/**
 * The Adobe APP14 segment; its transform tells how the components are coded (0 none, 1 YCbCr, 2 YCCK).
 */
public class AdobeSegment {
    private int version;
    private int flags0;
    private int flags1;
    private byte transform;

    public void setVersion(int value) {
        version = value;
    }

    public void setFlags0(int value) {
        flags0 = value;
    }

    public void setFlags1(int value) {
        flags1 = value;
    }

    public void setTransform(byte value) {
        transform = value;
    }

    public static void write(Stream stream, AdobeSegment segment) {
        // Length 14 is its own 2 bytes plus 5 identifier bytes, 2 + 2 + 2 for version and flags,
        // and 1 for transform. The 16-bit fields go high byte first and keep only their low 16
        // bits.
        byte[] data = new byte[] {
                (byte) 0xff, (byte) 0xee, 0, 14, 'A', 'd', 'o', 'b', 'e',
                (byte) (segment.version >> 8), (byte) segment.version,
                (byte) (segment.flags0 >> 8), (byte) segment.flags0,
                (byte) (segment.flags1 >> 8), (byte) segment.flags1, segment.transform};
        stream.write(data, 0, data.length);
    }
}
