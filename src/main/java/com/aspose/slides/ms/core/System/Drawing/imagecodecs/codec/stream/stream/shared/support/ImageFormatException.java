/*
 * JpegContext and JpegEncoder throw this when ImageIO decoding or encoding fails. It carries a
 * message only, with no cause.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared.support;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.exceptions.ImageException;

/**
 * Thrown when image data does not fit its format.
 */
public class ImageFormatException extends ImageException {
    public ImageFormatException(String message) {
        super(message);
    }
}
