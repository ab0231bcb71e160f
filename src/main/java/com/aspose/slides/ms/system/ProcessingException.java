/*
 * Unchecked exception that always carries a message from its one constructor.
 */
package com.aspose.slides.ms.system;

public class ProcessingException extends RuntimeException {
	public ProcessingException(String message) {
		super(message);
	}
}
