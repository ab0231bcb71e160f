/*
 * Unpacks byte rows of three samples per pixel into one int per pixel, then passes the block to
 * the pixel source with the same area and corners.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.ColorType;

/**
 * Turns raw RGB blocks into ARGB pixels for a pixel source.
 */
class DocumentContext implements SinkCloseable {
    private final PixelSource source;

    DocumentContext(PixelSource source) {
        this.source = source;
    }

    @Override
    public void process(GifBlockInfo area, byte[] data, BlockSink start, BlockSink end) {
        // The stride is the row size the buffer implies, so padded rows work. For example, width
        // 10, height 2 and 64 bytes give stride 32, and pixel (3, 1) starts at 32 + 9 = 41. A zero
        // height gives stride 0 and no pixels.
        int stride = area.getHeight() > 0 ? data.length / area.getHeight() : 0;
        int[] pixels = new int[area.getWidth() * area.getHeight()];
        for (int y = 0; y < area.getHeight(); y++) {
            for (int x = 0; x < area.getWidth(); x++) {
                pixels[y * area.getWidth() + x] = ColorType.rgb().readSamples(data, y * stride + x * 3);
            }
        }
        source.process(area, pixels, start, end);
    }
}
