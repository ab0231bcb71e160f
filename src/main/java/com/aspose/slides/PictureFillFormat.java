/*
 * Holds the image that a picture fill or bullet shows; it stays null until set.
 */
package com.aspose.slides;

/**
 * The picture of a picture fill or bullet.
 */
public class PictureFillFormat {
    private IPPImage image;

    public IPPImage getImage() {
        return image;
    }

    public void setImage(IPPImage value) {
        image = value;
    }
}
