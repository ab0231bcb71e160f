/*
 * Reads one block of the context's decoded frame as ARGB, packs it into bytes of the settings'
 * color type and hands it to the sink with the block's corners. Blocks may come in any order, but
 * only one that reaches the frame's bottom edge marks the context done.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.ColorType;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg.internal.JpegContext;

import java.awt.image.BufferedImage;

/**
 * Reads a block of the decoded frame of a context and hands it to a sink as raw data in the buffer's
 * color type. The context is done (state 5) once the last row has been handed on.
 */
class FrameProcessor {
    private final JpegContext context;
    private final SinkCloseable sink;
    private final RawDataSettings buffer;
    private final JpegImage image;

    FrameProcessor(JpegContext context, SinkCloseable sink, RawDataSettings buffer, JpegImage image) {
        this.context = context;
        this.sink = sink;
        this.buffer = buffer;
        this.image = image;
    }

    void process(GifBlockInfo block) {
        BufferedImage frame = context.getImage();
        // With no color type in the settings, three-byte RGB is used.
        ColorType colorType = buffer.getColorType() != null ? buffer.getColorType() : ColorType.rgb();
        int bytesPerPixel = colorType.getBytesPerPixel();
        // Rows are packed tight: a 4-wide RGB block has stride 12 and holds 12 × height bytes.
        int stride = block.getWidth() * bytesPerPixel;
        byte[] data = new byte[stride * block.getHeight()];
        for (int y = 0; y < block.getHeight(); y++) {
            for (int x = 0; x < block.getWidth(); x++) {
                // Block coordinates are frame coordinates, so the block must lie inside the
                // decoded frame.
                colorType.writeSamples(frame.getRGB(block.getLeft() + x, block.getTop() + y), data, y * stride + x * bytesPerPixel);
            }
        }
        // The start corner is the block's location; the end corner is its right and bottom edges.
        sink.process(block, data, block.getLocation(), new BlockSink(block.getRight(), block.getBottom()));
        if (block.getBottom() >= frame.getHeight()) {
            context.setState(5);
        }
    }
}
