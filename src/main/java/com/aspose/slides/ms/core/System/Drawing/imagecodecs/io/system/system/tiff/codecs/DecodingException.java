/*
 * Signals image data that cannot be decoded; it carries only a message and reaches callers as an
 * ImageException.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.tiff.codecs;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.exceptions.ImageException;

/**
 * Thrown when image data cannot be decoded.
 */
public class DecodingException extends ImageException {
    public DecodingException(String message) {
        super(message);
    }
}
