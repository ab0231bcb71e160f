/*
 * Holds an image's width and height in pixels, as read by ImageInfoReader, fixed at construction.
 */
package com.aspose.slides.drawing.imaging;

/**
 * The pixel size of an encoded image.
 */
public class ImageInfo {
    private final int width;
    private final int height;

    public ImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
