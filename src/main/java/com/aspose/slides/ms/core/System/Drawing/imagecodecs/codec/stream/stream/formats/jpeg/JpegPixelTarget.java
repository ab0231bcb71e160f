/*
 * Feeds ARGB blocks straight into the write context's encoder, which converts each pixel to its
 * own color type and places the pixel by area.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.options.JpegInfo;

/**
 * Takes ARGB blocks and hands them to the encoder of the write context.
 */
class JpegPixelTarget implements PixelSource {
    private final JpegWriteContext context;

    private JpegPixelTarget(JpegWriteContext context) {
        this.context = context;
    }

    static JpegPixelTarget create(JpegWriteContext context, JpegInfo info) {
        return new JpegPixelTarget(context);
    }

    @Override
    public void process(GifBlockInfo area, int[] pixels, BlockSink start, BlockSink end) {
        // The start and end corners are ignored here. The encoder detects completion by counting
        // pixels, so each area must be sent only once.
        context.getEncoder().writePixels(area, pixels);
    }
}
