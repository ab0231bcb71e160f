/*
 * A general unchecked exception with an optional message.
 */
package com.aspose.slides.ms.system;

public class BaseException extends RuntimeException {
	public BaseException() {
	}

	public BaseException(String message) {
		super(message);
	}
}
