/*
 * Signals text that does not have the format a parser expects.
 */
package com.aspose.slides.ms.system;

public class FormatException extends RuntimeException {
	public FormatException() {
	}

	public FormatException(String message) {
		super(message);
	}
}
