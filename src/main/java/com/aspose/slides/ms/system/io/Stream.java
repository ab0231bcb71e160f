/*
 * Base of all the streams here. Subclasses supply read, write, position and length, and the base
 * builds seek and copyTo from them. fromJava bridges Java streams in two ways: it buffers a whole
 * InputStream into a MemoryStream, or it wraps an OutputStream in a write-only adapter that counts
 * bytes. close does nothing by default and dispose forwards to it, so subclasses that hold
 * resources override close.
 */
package com.aspose.slides.ms.system.io;

import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.NotSupportedException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A sequence of bytes with a position. Seek origins are 0 (begin), 1 (current) and 2 (end).
 */
public abstract class Stream implements Disposable {

	/**
	 * Reads the whole Java stream into a seekable memory stream; the Java stream is left open.
	 */
	public static Stream fromJava(InputStream stream) {
		try {
			// All the bytes are read at once, so a large input is held entirely in memory.
			return new MemoryStream(stream.readAllBytes());
		} catch (java.io.IOException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Wraps a Java stream for sequential writing; closing the result flushes but does not close it.
	 */
	public static Stream fromJava(OutputStream stream) {
		return new OutputStreamAdapter(stream);
	}

	/**
	 * Reads up to count bytes into buffer at offset and returns the number read, 0 at the end.
	 */
	public abstract int read(byte[] buffer, int offset, int count);

	public abstract void write(byte[] buffer, int offset, int count);

	/**
	 * Computes the target from the origin and applies it through setPosition, so range checks
	 * belong to the subclass. For example, seek(-4, 2) on a 10-byte stream moves to 6.
	 */
	public long seek(long offset, int origin) {
		long target;
		switch (origin) {
			case 0:
				target = offset;
				break;
			case 1:
				target = getPosition() + offset;
				break;
			case 2:
				target = getLength() + offset;
				break;
			default:
				throw new ArgumentOutOfRangeException("origin");
		}
		setPosition(target);
		return target;
	}

	public abstract long getPosition();

	public abstract void setPosition(long value);

	public abstract long getLength();

	/**
	 * Writes the rest of this stream, from its position to its end, into the destination.
	 */
	public void copyTo(Stream destination) {
		// Reads 4096 bytes at a time until read returns 0. Afterwards this stream is at its end,
		// and the destination has advanced by the number of bytes copied.
		byte[] buffer = new byte[4096];
		int n;
		while ((n = read(buffer, 0, buffer.length)) > 0) {
			destination.write(buffer, 0, n);
		}
	}

	/**
	 * Streams whose length cannot change keep this default, which throws.
	 */
	public void setLength(long value) {
		throw new NotSupportedException("The stream cannot change its length.");
	}

	public void flush() {
	}

	public void close() {
	}

	public void dispose() {
		close();
	}

	/**
	 * A write-only, forward-only stream: position counts the bytes written, and getLength reports
	 * the same count because nothing can be read back.
	 */
	private static final class OutputStreamAdapter extends Stream {

		private final OutputStream output;
		private long position;

		OutputStreamAdapter(OutputStream output) {
			this.output = output;
		}

		@Override
		public int read(byte[] buffer, int offset, int count) {
			throw new NotSupportedException("Stream does not support reading.");
		}

		@Override
		public void write(byte[] buffer, int offset, int count) {
			try {
				output.write(buffer, offset, count);
			} catch (java.io.IOException e) {
				throw new IOException(e.getMessage());
			}
			// The count is raised only after a successful write, so a failed write leaves it
			// unchanged.
			position += count;
		}

		@Override
		public long seek(long offset, int origin) {
			throw new NotSupportedException("Stream does not support seeking.");
		}

		@Override
		public long getPosition() {
			return position;
		}

		@Override
		public void setPosition(long value) {
			throw new NotSupportedException("Stream does not support seeking.");
		}

		@Override
		public long getLength() {
			return position;
		}

		@Override
		public void flush() {
			try {
				output.flush();
			} catch (java.io.IOException e) {
				throw new IOException(e.getMessage());
			}
		}

		@Override
		public void close() {
			// Flushes but leaves the OutputStream open for its owner to close.
			flush();
		}
	}
}
