/*
 * Builds the nine-byte pHYs body from three values set beforehand: two big-endian four-byte counts
 * and a one-byte unit code. Unset fields stay 0 and are written as 0.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.DataWriter;

/**
 * Writes the pHYs chunk: pixels per unit on each axis, and the unit (1 is the meter).
 */
public class ResolutionWriter {
    private int pixelsPerUnitX;
    private int pixelsPerUnitY;
    private int unit;

    public void setPixelsPerUnitX(int value) {
        pixelsPerUnitX = value;
    }

    public void setPixelsPerUnitY(int value) {
        pixelsPerUnitY = value;
    }

    public void setUnit(int value) {
        unit = value;
    }

    public void write(DataWriter writer) {
        byte[] data = new byte[9];
        System.arraycopy(DataWriter.toBytes(pixelsPerUnitX), 0, data, 0, 4);
        System.arraycopy(DataWriter.toBytes(pixelsPerUnitY), 0, data, 4, 4);
        // The cast keeps only the low byte of unit; for unit 1 the body ends in the single byte 1.
        data[8] = (byte) unit;
        writer.writeChunk("pHYs", data);
    }
}
