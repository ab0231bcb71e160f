/*
 * Exposes an image's bytes, which ImageCollection compares to find duplicates.
 */
package com.aspose.slides;

/**
 * An image stored in a presentation.
 */
public interface IPPImage {
    byte[] getBinaryData();
}
