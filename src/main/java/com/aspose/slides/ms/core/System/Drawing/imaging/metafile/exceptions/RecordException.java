/*
 * Signals a metafile record that cannot be read or played, as a checked exception.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.exceptions;

/**
 * Thrown when a metafile record cannot be read or played.
 */
public class RecordException extends Exception {
    public RecordException(String message) {
        super(message);
    }
}
