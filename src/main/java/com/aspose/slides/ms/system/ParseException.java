/*
 * Unchecked exception whose only constructor requires a message.
 */
package com.aspose.slides.ms.system;

public class ParseException extends RuntimeException {
	public ParseException(String message) {
		super(message);
	}
}
