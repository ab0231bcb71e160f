/*
 * Rewinds the source before copying, so earlier reads do not shorten the output; afterwards the
 * source is left at its end.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import com.aspose.slides.ms.system.io.Stream;

/**
 * Copies the segments held in a stream, from its start, to the output.
 */
final class StreamSegmentWriter {
    private StreamSegmentWriter() {
    }

    static void write(Stream source, Stream target) {
        source.seek(0L, 0);
        source.copyTo(target);
    }
}
