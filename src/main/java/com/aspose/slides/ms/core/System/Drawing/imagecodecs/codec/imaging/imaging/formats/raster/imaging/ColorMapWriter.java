/*
 * Holds caller-supplied bytes and writes them unchanged as the chunk body; data must be set before
 * write, since writeChunk reads its length and computes its CRC.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.DataWriter;

/**
 * Writes the bKGD chunk with the given bytes.
 */
public class ColorMapWriter {
    private byte[] data;

    public void setData(byte[] value) {
        data = value;
    }

    public void write(DataWriter writer) {
        writer.writeChunk("bKGD", data);
    }
}
