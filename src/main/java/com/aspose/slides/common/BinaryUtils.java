/*
 * Decodes 16-bit little-endian integers, either from a byte array or one byte at a time from a
 * stream.
 */
package com.aspose.slides.common;

import com.aspose.slides.ms.system.io.IOException;
import com.aspose.slides.ms.system.io.Stream;

/**
 * Little-endian reads of binary data.
 */
public final class BinaryUtils
{
	private BinaryUtils()
	{
	}

	public static short toInt16(byte[] buffer, int offset)
	{
		// Low byte first, and the 0xFF masks stop sign extension: 0x34, 0x12 give 0x1234, and
		// 0xFF, 0xFF give -1.
		return (short)((buffer[offset] & 0xFF) | ((buffer[offset + 1] & 0xFF) << 8));
	}

	public static short readInt16(Stream stream)
	{
		byte[] buffer = new byte[2];
		// Each read must return exactly one byte; reaching the end before two bytes raises
		// IOException.
		if (stream.read(buffer, 0, 1) != 1 || stream.read(buffer, 1, 1) != 1)
		{
			throw new IOException("Unable to read beyond the end of the stream.");
		}
		return toInt16(buffer, 0);
	}
}
