/*
 * Passes reads, writes, seeking, position, length and flush to the stream given in the
 * constructor. close keeps the empty default from Stream, so disposing the wrapper leaves the
 * inner stream open for whoever owns it.
 */
package com.aspose.slides.ms.system.io;

/**
 * Passes every operation to an inner stream, except close: closing the wrapper leaves the inner
 * stream open.
 */
public class StreamWrapper extends Stream {

	private final Stream stream;

	public StreamWrapper(Stream stream) {
		this.stream = stream;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		return stream.read(buffer, offset, count);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		stream.write(buffer, offset, count);
	}

	/**
	 * Forwarded instead of using the base computation, so an inner stream that refuses seeking
	 * still refuses it through the wrapper.
	 */
	@Override
	public long seek(long offset, int origin) {
		return stream.seek(offset, origin);
	}

	@Override
	public long getPosition() {
		return stream.getPosition();
	}

	@Override
	public void setPosition(long value) {
		stream.setPosition(value);
	}

	@Override
	public long getLength() {
		return stream.getLength();
	}

	@Override
	public void setLength(long value) {
		stream.setLength(value);
	}

	@Override
	public void flush() {
		stream.flush();
	}
}
