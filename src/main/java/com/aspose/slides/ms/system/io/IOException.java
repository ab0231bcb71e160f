/*
 * Unchecked exception that the stream classes throw when reading, writing or seeking fails.
 */
package com.aspose.slides.ms.system.io;

public class IOException extends RuntimeException {
	public IOException() {
	}

	public IOException(String message) {
		super(message);
	}
}
