/*
 * Each subclass fixes its bytes per pixel and how one pixel is written; process walks the pixels
 * row by row, fills a fresh row array through encode and hands it to ScanlineWriter.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.util;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal.ScanlineWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;

/**
 * Turns ARGB pixels into the samples of one PNG color type, a row at a time.
 */
public abstract class PixelEncoder implements PixelSource {
    private final ScanlineWriter writer;

    protected PixelEncoder(ScanlineWriter writer) {
        this.writer = writer;
    }

    protected abstract int getBytesPerPixel();

    protected abstract void encode(int argb, byte[] row, int offset);

    @Override
    public void process(GifBlockInfo area, int[] pixels, BlockSink start, BlockSink end) {
        int bytesPerPixel = getBytesPerPixel();
        for (int y = 0; y < area.getHeight(); y++) {
            // A new array per row is needed because ScanlineWriter may keep the rows of an
            // interlaced image until the last one arrives.
            byte[] row = new byte[area.getWidth() * bytesPerPixel];
            for (int x = 0; x < area.getWidth(); x++) {
                // Pixels are read row-major with the area width as stride: pixel (x, y) is at y ×
                // width + x.
                encode(pixels[y * area.getWidth() + x], row, x * bytesPerPixel);
            }
            writer.writeRow(row);
        }
    }

    protected static byte gray(int argb) {
        return (byte) Math.round(0.299 * (argb >> 16 & 0xff) + 0.587 * (argb >> 8 & 0xff) + 0.114 * (argb & 0xff));
    }
}
