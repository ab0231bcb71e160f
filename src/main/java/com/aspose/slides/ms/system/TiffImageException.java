/*
 * Unchecked exception with an optional message and cause; callers need not declare it.
 */
package com.aspose.slides.ms.system;

/**
 * The general error of the library, thrown for failed processing and inconsistent state as well
 * as for image errors.
 */
public class TiffImageException extends RuntimeException {
	public TiffImageException() {
	}

	public TiffImageException(String message) {
		super(message);
	}

	public TiffImageException(String message, Throwable cause) {
		// The cause is kept for getCause and printed stack traces.
		super(message, cause);
	}
}
