/*
 * Signals a null argument; the given text becomes the exception message.
 */
package com.aspose.slides.ms.system;

public class ArgumentNullException extends ArgumentException {
	public ArgumentNullException(String paramName) {
		super(paramName);
	}
}
