/*
 * Reads 32-bit integers from a Stream in little-endian byte order, reading again until all four
 * bytes have arrived.
 */
package com.aspose.slides.ms.system.io;

/**
 * Reads little-endian primitive values from a stream.
 */
public class BinaryReader {

	private final Stream stream;

	public BinaryReader(Stream stream) {
		this.stream = stream;
	}

	public Stream getStream() {
		return stream;
	}

	public int readInt32() {
		byte[] b = new byte[4];
		int read = 0;
		// Stream.read may return fewer bytes than asked for, so the loop keeps reading. A return
		// of 0 means the end, which throws.
		while (read < 4) {
			int n = stream.read(b, read, 4 - read);
			if (n <= 0) {
				throw new IOException("Unable to read beyond the end of the stream.");
			}
			read += n;
		}
		// Byte 0 is the lowest, so the bytes 01 00 00 00 give 1.
		return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
	}
}
