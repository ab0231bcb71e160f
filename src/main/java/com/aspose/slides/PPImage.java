/*
 * Wraps an image's encoded bytes as given; the same array reference is kept and returned, so
 * changes to that array show through this image.
 */
package com.aspose.slides;

/**
 * An image stored in a presentation, kept as its encoded bytes.
 */
public class PPImage implements IPPImage {
    private final byte[] binaryData;

    public PPImage(byte[] binaryData) {
        this.binaryData = binaryData;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }
}
