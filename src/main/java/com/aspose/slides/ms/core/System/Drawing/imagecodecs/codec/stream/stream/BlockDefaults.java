/*
 * Every call builds a new block over a new MemoryStream, so no two callers of these defaults share
 * a stream.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.blocks.StreamBlock;
import com.aspose.slides.ms.system.io.MemoryStream;

/**
 * The encoded and decoded blocks used when a JPEG info has none; both are empty.
 */
public final class BlockDefaults {
    private BlockDefaults() {
    }

    public static StreamBlock getDefaultEncodedBlock() {
        return new StreamBlock(new MemoryStream());
    }

    public static StreamBlock getDefaultDecodedBlock() {
        return new StreamBlock(new MemoryStream());
    }
}
