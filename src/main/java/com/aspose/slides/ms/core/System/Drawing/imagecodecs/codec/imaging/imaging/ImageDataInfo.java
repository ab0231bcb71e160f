/*
 * A mutable holder describing how a block of raw pixel bytes is laid out, read and written only
 * through its paired getters and setters. No setter checks its value, so each field keeps whatever
 * the caller stores, and an unset field stays null or 0.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;

/**
 * The layout of raw image data: pixel kind, palette, channel and row order, alignment and stride.
 */
public class ImageDataInfo {
    private ImageType imageType;
    private ColorPalette palette;
    private int channelOrder;
    private int rowOrder;
    private int alignment;
    /**
     * Stride is stored as given and is not derived here from the image type or the alignment.
     */
    private int stride;

    public ImageType getImageType() {
        return imageType;
    }

    public void setImageType(ImageType value) {
        imageType = value;
    }

    public ColorPalette getPalette() {
        return palette;
    }

    public void setPalette(ColorPalette value) {
        palette = value;
    }

    public int getChannelOrder() {
        return channelOrder;
    }

    public void setChannelOrder(int value) {
        channelOrder = value;
    }

    public int getRowOrder() {
        return rowOrder;
    }

    public void setRowOrder(int value) {
        rowOrder = value;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int value) {
        stride = value;
    }
}
