/*
 * Unchecked exception carrying only a message, used to stop a document walk.
 */
package com.aspose.slides.drawing.rendering;

/**
 * Raised when a node cannot be written; it ends the walk over a document.
 */
public class ImageStreamReader extends RuntimeException {
	public ImageStreamReader(String message) {
		super(message);
	}
}
