/*
 * Copies the header fields into the thirteen-byte IHDR body at fixed offsets: width at 0, height
 * at 4, bit depth at 8, color type at 9 and interlace method at 12.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.DataWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.GifHeader;

/**
 * Writes the IHDR chunk.
 */
public class ScreenDescriptorWriter {
    private final GifHeader header;

    public ScreenDescriptorWriter(GifHeader header) {
        this.header = header;
    }

    public void write(DataWriter writer) {
        byte[] data = new byte[13];
        System.arraycopy(DataWriter.toBytes((int) header.getWidth()), 0, data, 0, 4);
        System.arraycopy(DataWriter.toBytes((int) header.getHeight()), 0, data, 4, 4);
        data[8] = header.getBitDepth();
        data[9] = (byte) header.getColorType();
        // Bytes 10 and 11, the compression and filter methods, are never set and stay 0 from the
        // array allocation.
        data[12] = header.getInterlaceMethod();
        writer.writeChunk("IHDR", data);
    }
}
