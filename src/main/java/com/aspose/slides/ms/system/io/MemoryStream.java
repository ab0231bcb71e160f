/*
 * Implements Stream over an in-memory byte array with a separate length and position, so the
 * array's capacity can be larger than the data it holds. Writes past the capacity grow the array
 * only in the no-argument form. A position set beyond the length leaves a gap, which the next
 * write fills with zeros.
 */
package com.aspose.slides.ms.system.io;

import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.ms.system.NotSupportedException;

import java.util.Arrays;

/**
 * A stream over a byte array. The array given to the constructor is used in place (writes go
 * into it and it cannot grow); the no-argument form grows as needed. toArray keeps working after
 * close.
 */
public class MemoryStream extends Stream {

	/**
	 * This is the capacity; only the first length bytes are data.
	 */
	private byte[] buffer;
	private int length;
	/**
	 * The position may be beyond length after setPosition; reads there return 0.
	 */
	private int position;
	private final boolean expandable;

	public MemoryStream() {
		this.buffer = new byte[0];
		this.expandable = true;
	}

	public MemoryStream(byte[] buffer) {
		this.buffer = buffer;
		this.length = buffer.length;
		this.expandable = false;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		// Past the end, length - position is zero or negative, so nothing is copied.
		int n = Math.min(count, length - position);
		if (n <= 0) {
			return 0;
		}
		System.arraycopy(this.buffer, position, buffer, offset, n);
		position += n;
		return n;
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		int end = position + count;
		if (end > this.buffer.length) {
			if (!expandable) {
				throw new NotSupportedException("Memory stream is not expandable.");
			}
			// Growth at least doubles the array and starts at 256 bytes. Writing 10 bytes into an
			// empty stream gives a 256-byte array, and writing 300 more then gives a 512-byte one.
			this.buffer = Arrays.copyOf(this.buffer, Math.max(end, Math.max(256, this.buffer.length * 2)));
		}
		// Bytes between the old length and the position may still hold data left over from an
		// earlier setLength cut, so they are zeroed before the write leaves a gap.
		if (position > length) {
			Arrays.fill(this.buffer, length, position, (byte) 0);
		}
		System.arraycopy(buffer, offset, this.buffer, position, count);
		position = end;
		if (end > length) {
			length = end;
		}
	}

	@Override
	public long getPosition() {
		return position;
	}

	@Override
	public void setPosition(long value) {
		// The position is kept as an int, so values above Integer.MAX_VALUE are rejected.
		if (value < 0 || value > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("value");
		}
		position = (int) value;
	}

	@Override
	public long getLength() {
		return length;
	}

	/**
	 * Cuts the stream or extends it with zeros; the position is kept within the new length.
	 */
	@Override
	public void setLength(long value) {
		if (value < 0 || value > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("value");
		}
		if (value > buffer.length) {
			if (!expandable) {
				throw new NotSupportedException("Memory stream is not expandable.");
			}
			// The array grows to exactly the requested size, unlike the doubling in write.
			buffer = Arrays.copyOf(buffer, (int) value);
		}
		if (value > length) {
			Arrays.fill(buffer, length, (int) value, (byte) 0);
		}
		length = (int) value;
		// For example, position 100 followed by setLength(40) leaves the position at 40.
		position = Math.min(position, length);
	}

	/**
	 * Returns a copy of the bytes written, from the start of the stream up to its length.
	 */
	public byte[] toArray() {
		return Arrays.copyOf(buffer, length);
	}

	public final byte[] int__2() {
		return toArray();
	}
}
