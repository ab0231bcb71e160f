/*
 * Template method: write asks the subclass for the body through getData and wraps it in a chunk,
 * so each color type only builds its bytes.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.DataWriter;

/**
 * Writes the tRNS chunk; each color type gives its own data.
 */
public abstract class ColorWriter {
    protected abstract byte[] getData();

    public void write(DataWriter writer) {
        writer.writeChunk("tRNS", getData());
    }
}
