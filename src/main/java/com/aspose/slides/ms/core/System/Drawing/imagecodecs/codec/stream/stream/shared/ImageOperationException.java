/*
 * An ImageException that carries a message and, optionally, the cause behind it, both passed
 * unchanged to the superclass.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.exceptions.ImageException;

/**
 * Thrown when an operation is not allowed on an image.
 */
public class ImageOperationException extends ImageException {
    public ImageOperationException(String message) {
        super(message);
    }

    public ImageOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
