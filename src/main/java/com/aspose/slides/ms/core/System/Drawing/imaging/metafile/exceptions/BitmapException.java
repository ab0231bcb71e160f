/*
 * Signals that an image could not become a metafile bitmap; a checked exception that carries only
 * a message.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.exceptions;

/**
 * Thrown when an image cannot be turned into a metafile bitmap.
 */
public class BitmapException extends Exception {
    public BitmapException(String message) {
        super(message);
    }
}
