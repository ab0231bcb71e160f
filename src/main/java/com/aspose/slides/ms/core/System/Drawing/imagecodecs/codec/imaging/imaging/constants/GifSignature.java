/*
 * Returns a fresh array on every call, so a caller can change its copy without affecting later
 * calls.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.constants;

/**
 * The eight bytes that open a PNG file.
 */
public final class GifSignature {
    private GifSignature() {
    }

    public static byte[] getBytes() {
        return new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10};
    }
}
