/*
 * Unchecked base of the presentation errors, with or without a cause, so callers need not declare
 * it in throws clauses.
 */
package com.aspose.slides;

/**
 * Base of the errors raised while reading or writing a binary presentation.
 */
public class PptException extends RuntimeException {
    public PptException(String message) {
        super(message);
    }

    public PptException(String message, Throwable cause) {
        super(message, cause);
    }
}
