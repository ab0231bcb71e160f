/*
 * Unchecked exception built with or without a message, needing no throws clause.
 */
package com.aspose.slides.ms.system;

public class NotImplementedException extends RuntimeException {
	public NotImplementedException() {
	}

	public NotImplementedException(String message) {
		super(message);
	}
}
