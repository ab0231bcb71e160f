/*
 * A read error that takes the caller's message, so it can be caught as PptReadException or as
 * PptException.
 */
package com.aspose.slides;

/**
 * Raised for presentations in a format this library does not read.
 */
public class PptUnsupportedFormatException extends PptReadException {
    public PptUnsupportedFormatException(String message) {
        super(message);
    }
}
