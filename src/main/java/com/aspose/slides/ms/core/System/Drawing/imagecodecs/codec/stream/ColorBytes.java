/*
 * Stores a color with its lowest byte first; readColor is the exact inverse of writeColor.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

/**
 Four bytes per ARGB color, in the order B, G, R, A.
*/
public final class ColorBytes
{
	private ColorBytes()
	{
	}

	public static byte[] toBytes(int color)
	{
		byte[] bytes = new byte[4];
		writeColor(color, bytes, 0);
		return bytes;
	}

	public static void writeColor(int color, byte[] buffer, int offset)
	{
		buffer[offset] = (byte)color;
		buffer[offset + 1] = (byte)(color >> 8);
		buffer[offset + 2] = (byte)(color >> 16);
		buffer[offset + 3] = (byte)(color >> 24);
	}

	public static int readColor(byte[] buffer, int offset)
	{
		// Each byte is masked with 0xff so a negative byte does not spread sign bits: bytes 0x33,
		// 0x22, 0x11, 0xFF read back as 0xFF112233.
		return (buffer[offset] & 0xff) | ((buffer[offset + 1] & 0xff) << 8) | ((buffer[offset + 2] & 0xff) << 16)
			| ((buffer[offset + 3] & 0xff) << 24);
	}
}
