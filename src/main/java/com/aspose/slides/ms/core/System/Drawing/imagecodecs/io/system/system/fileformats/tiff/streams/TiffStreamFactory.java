/*
 * Builds a TiffStream over a Stream and byte order marker, with no setup beyond what the
 * constructor does.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.streams;

import com.aspose.slides.ms.system.io.Stream;

/**
 * Creates TIFF streams.
 */
public final class TiffStreamFactory {
    private TiffStreamFactory() {
    }

    public static TiffStream create(Stream stream, int endianness) {
        return new TiffStream(stream, endianness);
    }
}
