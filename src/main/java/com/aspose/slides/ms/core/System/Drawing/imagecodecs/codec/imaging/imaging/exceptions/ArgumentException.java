/*
 * Adds a cause to the library's argument exception: the message goes to the base class and the
 * inner exception is attached through initCause.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.exceptions;

/**
 * An argument exception that carries the exception describing the bad argument.
 */
public class ArgumentException extends com.aspose.slides.ms.system.ArgumentException {
    public ArgumentException(String message, Throwable innerException) {
        super(message);
        initCause(innerException);
    }
}
