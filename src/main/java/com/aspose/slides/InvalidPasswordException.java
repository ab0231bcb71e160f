/*
 * An unchecked PptException carrying only a message, so callers can catch it together with the
 * other presentation errors.
 */
package com.aspose.slides;

/**
 * Raised when an encrypted presentation is opened without a valid password.
 */
public class InvalidPasswordException extends PptException {
    public InvalidPasswordException(String message) {
        super(message);
    }
}
