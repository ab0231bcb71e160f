/*
 * Writes whole byte arrays to the stream it wraps, starting at that stream's current position.
 */
package com.aspose.slides.ms.system.io;

/**
 * Writes primitive values and byte arrays to a stream.
 */
public class BinaryWriter {

	private final Stream stream;

	public BinaryWriter(Stream stream) {
		this.stream = stream;
	}

	public Stream getBaseStream() {
		return stream;
	}

	public void write(byte[] buffer) {
		stream.write(buffer, 0, buffer.length);
	}
}
