/*
 * Serializes integers, fixed-point numbers and four-byte tags into a Stream, most significant byte
 * first. Each call writes straight through at the stream's current position, so callers lay out
 * data by the order of their calls, and getPosition reports where the next byte lands.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.io.Stream;

/**
 *  Writes big-endian font data to a stream.
 */
public class BigEndianWriter
{
	private Stream stream;
	private boolean leaveOpen;

	public BigEndianWriter(Stream stream)
	{
		// The one-argument form leaves the stream open when dispose is called.
		this(stream, true);
	}

	public BigEndianWriter(Stream stream, boolean leaveOpen)
	{
		this.stream = stream;
		this.leaveOpen = leaveOpen;
	}

	public void writeByte(byte value)
	{
		stream.write(new byte[]{value}, 0, 1);
	}

	public void writeBytes(byte[] value)
	{
		stream.write(value, 0, value.length);
	}

	public void writeUShort(int value)
	{
		// Keeps only the low 16 bits, high byte first: 0x1234 writes 0x12 then 0x34, and 0x12345
		// writes 0x23 then 0x45.
		stream.write(new byte[]{(byte)(value >> 8), (byte)value}, 0, 2);
	}

	public void writeUInt16(int value)
	{
		writeUShort(value);
	}

	public void writeShort(short value)
	{
		// The short is sign-extended to int, but only 16 bits are written, so -2 gives 0xFF 0xFE.
		writeUShort(value);
	}

	public void writeUInt32(long value)
	{
		// Writes the low 32 bits only; taking a long lets values up to 0xFFFFFFFF be passed
		// without a sign.
		stream.write(new byte[]{(byte)(value >> 24), (byte)(value >> 16), (byte)(value >> 8), (byte)value}, 0, 4);
	}

	/**
	 *  Signed 2.14 fixed point number.
	 */
	public void writeF2Dot14(double value)
	{
		// Scales by 2^14 and rounds, so 1.5 gives 24576 (0x6000) and -0.5 gives -8192 (0xE000);
		// results past the short range wrap through the cast.
		writeShort((short)Math.round(value * 16384.0));
	}

	public void writeTag(String tag)
	{
		for (int i = 0; i < 4; i++)
		{
			// Shorter tags are padded with spaces and longer ones are cut to four characters; each
			// char keeps only its low byte.
			writeByte((byte)(i < tag.length() ? tag.charAt(i) : ' '));
		}
	}

	/**
	 *  Writes the head checkSumAdjustment at the current position.
	 */
	public void writeChecksumAdjustment(long value)
	{
		writeUInt32(value);
	}

	public long getPosition()
	{
		return stream.getPosition();
	}

	public void dispose()
	{
		// Only a writer made with leaveOpen false closes the stream.
		if (!leaveOpen)
		{
			stream.dispose();
		}
	}
}
