/*
 * Signals an index outside the valid range, carrying a message.
 */
package com.aspose.slides.ms.system;

public class IndexException extends RuntimeException {
	public IndexException(String message) {
		super(message);
	}
}
