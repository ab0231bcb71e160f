/*
 * Unchecked exception with only a no-argument constructor, so it carries no message.
 */
package com.aspose.slides.ms.system;

public class OutOfMemoryException extends RuntimeException {
	public OutOfMemoryException() {
	}
}
