/*
 * Receives raw sample rows on the encoding side, works out each block's row stride and copies the
 * block into the encoder. The encoder's sample buffer collects the whole frame before encoding.
 * The class also exposes the encoder to JpegPixelTarget, which feeds ARGB pixels into it.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifImage;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.ColorType;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg.internal.JpegEncoder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.options.JpegInfo;

/**
 * Takes raw blocks in the frame's color type and hands them to the encoder.
 */
class JpegWriteContext implements SinkCloseable {
    private final JpegStreamWriter out;
    private final JpegInfo info;
    private final GifImage image;
    private final ColorType colorType;
    private final JpegEncoder encoder;

    JpegWriteContext(JpegStreamWriter out, JpegInfo info, GifImage image, ColorType colorType, JpegEncoder encoder) {
        this.out = out;
        this.info = info;
        this.image = image;
        this.colorType = colorType;
        this.encoder = encoder;
    }

    JpegEncoder getEncoder() {
        return encoder;
    }

    @Override
    public void process(GifBlockInfo area, byte[] pixels, BlockSink start, BlockSink end) {
        // As in DocumentContext, the stride is the buffer length per row: 2 rows in 120 bytes give
        // 60. A zero height gives 0, and nothing is copied.
        int stride = area.getHeight() > 0 ? pixels.length / area.getHeight() : 0;
        encoder.writeSamples(area, pixels, stride);
    }
}
