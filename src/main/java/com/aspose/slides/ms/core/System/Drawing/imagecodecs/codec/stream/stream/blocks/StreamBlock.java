/*
 * Holds one stream for its whole life, and shares that stream's position and contents with every
 * other holder of it.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.blocks;

import com.aspose.slides.ms.system.io.Stream;

/**
 * A block of data held in a stream.
 */
public class StreamBlock {
    private final Stream stream;

    public StreamBlock(Stream stream) {
        this.stream = stream;
    }

    public Stream getStream() {
        return stream;
    }
}
