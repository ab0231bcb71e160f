/*
 * Decodes the bytes from a stream's position to its end into a string. It copies them into a
 * MemoryStream, checks for a byte order mark, and otherwise decodes with the encoding given. close
 * closes the underlying stream and clears the field, so a second close does nothing.
 */
package com.aspose.slides.ms.system.io;

import com.aspose.slides.ms.system.text.Encoding;

import java.nio.charset.StandardCharsets;

/**
 * Reads text from a stream in the given encoding. A UTF-8 or UTF-16 byte order mark at the start
 * overrides the encoding and is not part of the text.
 */
public class TextStreamReader {

	private Stream stream;
	private final Encoding encoding;

	public TextStreamReader(Stream stream, Encoding encoding) {
		this.stream = stream;
		this.encoding = encoding;
	}

	/**
	 * Reads from the current position to the end of the stream.
	 */
	public String readToEnd() {
		MemoryStream bytes = new MemoryStream();
		stream.copyTo(bytes);
		byte[] data = bytes.toArray();
		// The UTF-8 mark's three bytes are skipped before decoding.
		if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
			return new String(data, 3, data.length - 3, StandardCharsets.UTF_8);
		}
		if (data.length >= 2 && ((data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF || (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE)) {
			// Java's UTF-16 decoder reads the two-byte mark itself: it picks big- or little-endian
			// order from the mark and drops it from the text.
			return new String(data, StandardCharsets.UTF_16);
		}
		return encoding.getString(data);
	}

	/**
	 * Closes the reader and the stream under it.
	 */
	public void close() {
		if (stream != null) {
			stream.close();
			stream = null;
		}
	}
}
