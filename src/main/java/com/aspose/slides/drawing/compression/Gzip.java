/*
 * Compresses a byte array into gzip format in memory.
 */
package com.aspose.slides.drawing.compression;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses data in the gzip format.
 */
public final class Gzip {
    private Gzip() {
    }

    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the gzip stream at the end of the try writes its trailer, so out is read only
        // after the block, when the output is complete.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            // Turns the checked exception into an unchecked one so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
