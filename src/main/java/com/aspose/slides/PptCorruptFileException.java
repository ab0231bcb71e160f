/*
 * A read error that always carries the same fixed message and no cause.
 */
package com.aspose.slides;

/**
 * Raised when a presentation's structure contradicts itself.
 */
public class PptCorruptFileException extends PptReadException {
    public PptCorruptFileException() {
        super("The presentation file is corrupt.");
    }
}
