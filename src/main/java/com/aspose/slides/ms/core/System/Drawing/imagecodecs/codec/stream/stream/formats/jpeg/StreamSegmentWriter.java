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
        byte[] buffer = new byte[4096];
        int count;
        while ((count = source.read(buffer, 0, buffer.length)) > 0) {
            target.write(buffer, 0, count);
        }
    }
}
