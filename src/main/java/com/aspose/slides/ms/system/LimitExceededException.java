/*
 * Signals that a limit was exceeded; it carries no message.
 */
package com.aspose.slides.ms.system;

public class LimitExceededException extends RuntimeException {
	public LimitExceededException() {
	}
}
