/*
 * An argument error carrying only a message; ImageSettings.validate throws it for an unknown color
 * type or a non-positive resolution.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.exceptions.internal;

import com.aspose.slides.ms.system.ArgumentException;

/**
 * Thrown when an argument has a value the operation cannot take.
 */
public class InvalidArgumentException extends ArgumentException {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
