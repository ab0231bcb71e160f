/*
 * Adds saveResource, which takes raw bytes and a base name and returns a String.
 */
package com.aspose.export;

/**
 * An SVG image callback that also saves other resources an export refers to, by name.
 */
public interface ImageCallback extends com.aspose.svg.ImageCallback {
    String saveResource(byte[] data, String baseName);
}
