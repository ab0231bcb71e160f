/*
 * Packs an int into four bytes and reads 32- and 16-bit values back, least significant byte first.
 */
package com.aspose.slides.ms.system;

/**
 * Conversions between numbers and bytes in little-endian order.
 */
public final class BitConverter {

	private BitConverter() {
	}

	public static byte[] getBytes(int value) {
		// For 0x01020304 the array is {0x04, 0x03, 0x02, 0x01}.
		return new byte[] { (byte)value, (byte)(value >> 8), (byte)(value >> 16), (byte)(value >> 24) };
	}

	public static int toInt32(byte[] value, int startIndex) {
		// Masking each byte with 0xFF stops a negative byte from sign-extending over the higher
		// bytes.
		return (value[startIndex] & 0xFF)
			| (value[startIndex + 1] & 0xFF) << 8
			| (value[startIndex + 2] & 0xFF) << 16
			| (value[startIndex + 3] & 0xFF) << 24;
	}

	public static short readInt16(byte[] value, int startIndex) {
		// The short cast keeps the sign, so bytes {0xFF, 0xFF} give -1.
		return (short)((value[startIndex] & 0xFF) | (value[startIndex + 1] & 0xFF) << 8);
	}
}
