/*
 * An unchecked exception carrying only a message, so callers need not declare it.
 */
package com.aspose.fop.apps;

/**
 * An error while producing a document.
 */
public class FopException extends RuntimeException {
	public FopException(String message) {
		super(message);
	}
}
