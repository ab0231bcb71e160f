/*
 * Writes an empty chunk body, so the chunk is only a zero length, the type and the CRC of the type
 * alone.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.DataWriter;

/**
 * Writes the IEND chunk.
 */
public class TrailerWriter {
    public void write(DataWriter writer) {
        writer.writeChunk("IEND", new byte[0]);
    }
}
