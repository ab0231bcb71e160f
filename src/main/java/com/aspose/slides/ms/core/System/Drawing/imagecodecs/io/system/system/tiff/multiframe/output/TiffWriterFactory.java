/*
 * Builds a TiffOutputStream from a TIFF byte-order mark, choosing big-endian only for 0x4D4D
 * ('MM').
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.tiff.multiframe.output;

import com.aspose.slides.ms.system.io.Stream;

/**
 * Creates TIFF writers for a byte order (0x4D4D big-endian, anything else little-endian).
 */
public final class TiffWriterFactory {
    private TiffWriterFactory() {
    }

    public static TiffOutputStream createWriter(Stream stream, int byteOrder) {
        // Any other value, 0x4949 included, gives little-endian.
        return new TiffOutputStream(stream, byteOrder == 0x4D4D);
    }
}
