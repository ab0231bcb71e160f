/*
 * Two hooks an implementation supplies. Both receive the bytes; saveRaster also gets a kind code
 * and a name chosen by the caller.
 */
package com.aspose.svg;

/**
 * Receives what an export writes out: each image, named, giving back the address to refer to it
 * by, and the finished document with its extension.
 */
public interface ImageCallback {
    String saveRaster(byte[] data, int kind, String name);

    String saveSvg(byte[] data, String extension);
}
