/*
 * A subclass of this package's unchecked IOException, so catching IOException also catches it.
 */
package com.aspose.slides.ms.system.io;

public class StreamReadException extends IOException {
	public StreamReadException() {
	}

	public StreamReadException(String message) {
		super(message);
	}
}
