/*
 * Signals a lookup for a key that is absent, with a message.
 */
package com.aspose.slides.ms.system;

public class KeyNotFoundException extends RuntimeException {
	public KeyNotFoundException(String message) {
		super(message);
	}
}
