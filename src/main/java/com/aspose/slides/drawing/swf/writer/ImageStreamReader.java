/*
 * Wraps the stream that every header and tag of the movie goes to; write always passes a whole
 * array, from offset 0 to its length.
 */
package com.aspose.slides.drawing.swf.writer;

import com.aspose.slides.ms.system.io.Stream;

/**
 * Writes bytes to a stream.
 */
public class ImageStreamReader {
    private final Stream stream;

    public ImageStreamReader(Stream stream) {
        this.stream = stream;
    }

    public Stream getStream() {
        return stream;
    }

    public void write(byte[] data) {
        stream.write(data, 0, data.length);
    }
}
