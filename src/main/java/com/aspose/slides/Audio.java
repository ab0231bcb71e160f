/*
 * Keeps a sound's bytes; the getter returns the very array the constructor received, uncopied.
 */
package com.aspose.slides;

/**
 * A sound embedded in a presentation.
 */
public class Audio {
    private final byte[] binaryData;

    public Audio(byte[] binaryData) {
        this.binaryData = binaryData;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }
}
