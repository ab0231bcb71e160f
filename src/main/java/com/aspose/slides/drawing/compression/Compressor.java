/*
 * Compresses a byte array into one zlib stream in memory at a chosen level.
 */
package com.aspose.slides.drawing.compression;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public final class Compressor {
    private Compressor() {
    }

    /**
     * Compresses the data as a zlib stream at the given level.
     */
    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        deflater.setInput(data);
        // finish marks the input as complete, so the loop below drains every byte and the stream
        // trailer.
        deflater.finish();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            // deflate returns how many bytes it filled, which may be fewer than the buffer holds.
            // The loop runs until finished is true.
            output.write(buffer, 0, deflater.deflate(buffer));
        }
        // Frees the deflater's native memory. It runs only after the loop has completed normally.
        deflater.end();
        return output.toByteArray();
    }
}
