/*
 * Unchecked exception with an optional message; callers need not declare it.
 */
package com.aspose.slides.ms.system;

public class NotSupportedException extends RuntimeException {
	public NotSupportedException() {
	}

	public NotSupportedException(String message) {
		super(message);
	}
}
