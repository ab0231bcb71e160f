/*
 * Signals a call the object cannot carry out in its current state, with an optional message.
 */
package com.aspose.slides.ms.system;

public class InvalidOperationException extends RuntimeException {
	public InvalidOperationException() {
	}

	public InvalidOperationException(String message) {
		super(message);
	}
}
