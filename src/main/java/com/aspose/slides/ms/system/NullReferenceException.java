/*
 * Unchecked exception with only a no-argument constructor, so it carries no message.
 */
package com.aspose.slides.ms.system;

public class NullReferenceException extends RuntimeException {
	public NullReferenceException() {
	}
}
