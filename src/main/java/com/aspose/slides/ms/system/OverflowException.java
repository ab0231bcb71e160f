/*
 * Unchecked exception with an optional message; NumberFormatter throws it for out-of-range
 * integers.
 */
package com.aspose.slides.ms.system;

public class OverflowException extends RuntimeException {
	public OverflowException() {
	}

	public OverflowException(String message) {
		super(message);
	}
}
