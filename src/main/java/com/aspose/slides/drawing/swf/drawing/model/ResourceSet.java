/*
 * Deduplicates byte arrays by content, so later users can compare the arrays by identity.
 */
package com.aspose.slides.drawing.swf.drawing.model;

import com.aspose.slides.Collections.Generic.List;

import java.util.Arrays;

/**
 * The image data met so far; equal data is handed back as the instance first met.
 */
public class ResourceSet {
    private final List<byte[]> items = new List<byte[]>();

    public byte[] share(byte[] data) {
        // Linear search by content, so each call makes one array comparison per stored array.
        for (byte[] item : items) {
            if (Arrays.equals(item, data)) {
                return item;
            }
        }
        items.addItem(data);
        return data;
    }
}
