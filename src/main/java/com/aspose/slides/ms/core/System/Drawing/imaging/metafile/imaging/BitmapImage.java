/*
 * Checks that an AWT image is non-null and has a positive width and height, then wraps it in an
 * ImageData built with the requested row order. The constructor reports the resulting DIB byte
 * size through the caller's one-element array, so the caller learns the size without a second
 * call.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.imaging;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.exceptions.BitmapException;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.image.ImageData;

import java.awt.image.BufferedImage;

/**
 * An image kept as a 32-bit DIB for a metafile.
 */
public class BitmapImage {
    private final ImageData data;

    /**
     * Encodes the image, rows top-down when asked; the DIB size in bytes goes to size[0].
     */
    public BitmapImage(BufferedImage image, boolean topDown, int[] size) throws BitmapException {
        // The null test comes first so that a null image is rejected with BitmapException rather
        // than failing on getWidth; a width or height of zero or less is rejected the same way.
        if (image == null || image.getWidth() <= 0 || image.getHeight() <= 0) {
            throw new BitmapException("The image is empty.");
        }
        data = new ImageData(image, topDown);
        // The caller must pass an array of at least one element; index 0 is overwritten with the
        // size reported by the ImageData.
        size[0] = data.getDibSize();
    }

    public ImageData getData() {
        return data;
    }
}
