/*
 * Receives every scan line from ScanlineWriter, compresses it on the fly with one Deflater, and
 * keeps the compressed bytes in memory until finish writes them all as a single IDAT chunk.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.DataWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.GifHeader;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Compresses the filtered scan lines with zlib and writes them as the IDAT chunk when finished.
 */
public class PixelSink {
    private final DataWriter writer;
    private final GifHeader header;
    private final Deflater deflater = new Deflater();
    private final ByteArrayOutputStream compressed = new ByteArrayOutputStream();
    private final byte[] buffer = new byte[8192];

    public PixelSink(DataWriter writer, GifHeader header) {
        this.writer = writer;
        this.header = header;
    }

    public void write(byte[] data, int offset, int count) {
        deflater.setInput(data, offset, count);
        // Loops until needsInput reports that all of this input has been consumed; the 8192-byte
        // buffer is reused for each piece of output.
        while (!deflater.needsInput()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
    }

    public void finish() {
        deflater.finish();
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        // end frees the native zlib state, so finish must be the last call; a later write or
        // finish would fail.
        deflater.end();
        writer.writeChunk("IDAT", compressed.toByteArray());
    }
}
