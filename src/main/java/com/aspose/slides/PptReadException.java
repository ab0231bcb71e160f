/*
 * Narrows PptException to reading and passes the message and the optional cause straight up; the
 * corrupt-file and unsupported-format errors extend it.
 */
package com.aspose.slides;

/**
 * Raised when a presentation's records cannot be read.
 */
public class PptReadException extends PptException {
    public PptReadException(String message) {
        super(message);
    }

    public PptReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
