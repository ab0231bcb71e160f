/*
 * Returns a new zero-filled array on each call; a negative size throws NegativeArraySizeException.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base;

/**
 * Allocates the byte buffers of the encoders.
 */
public final class BufferAllocator {
    private BufferAllocator() {
    }

    public static byte[] allocate(int size) {
        return new byte[size];
    }
}
