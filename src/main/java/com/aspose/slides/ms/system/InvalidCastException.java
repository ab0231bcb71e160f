/*
 * Signals a value that cannot be converted to the requested type.
 */
package com.aspose.slides.ms.system;

public class InvalidCastException extends RuntimeException {
	public InvalidCastException() {
	}
}
