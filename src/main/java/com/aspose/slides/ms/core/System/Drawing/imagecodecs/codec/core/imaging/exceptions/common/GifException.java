/*
 * An ImageException carrying only a message, so callers can catch GIF format misuse apart from
 * other image errors.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.exceptions.common;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.exceptions.ImageException;

/**
 * Thrown when a GIF image or block is used in a way its format does not allow.
 */
public class GifException extends ImageException {
    public GifException(String message) {
        super(message);
    }
}
