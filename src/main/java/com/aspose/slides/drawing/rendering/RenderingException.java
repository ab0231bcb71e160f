/*
 * Unchecked exception carrying only a message about a paint that failed.
 */
package com.aspose.slides.drawing.rendering;

/**
 * Raised when a paint cannot be written to the output.
 */
public class RenderingException extends RuntimeException {
	public RenderingException(String message) {
		super(message);
	}
}
