/*
 * Declares a receiver for encoded byte output, with counts supplied by the caller.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.pixels;

/**
 * Takes encoded bytes.
 */
public interface PixelSink {
    void write(byte[] bytes, int n);

    void flush();

    void skip(int n);
}
