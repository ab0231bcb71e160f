/*
 * Wraps a stream and decodes fixed-size big-endian integers, fixed-point numbers and tags from it.
 * Every read goes through fill, which demands the full byte count. Positioning goes straight to
 * the stream. dispose closes the stream only when it came from a DataSource that asks for that.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.io.StreamReadException;

/**
 *  Reads big-endian font data from a stream.
 */
public class BigEndianReader
{
	private Stream stream;
	private boolean closeStream;
	/**
	 * Scratch space reused by every fixed-size read, so each read overwrites the bytes of the one
	 * before.
	 */
	private byte[] buffer = new byte[4];

	public BigEndianReader(DataSource source)
	{
		this.stream = source.openStream();
		// Only this constructor sets closeStream. A reader given a stream directly leaves it open
		// on dispose.
		this.closeStream = source.needsClose();
	}

	public BigEndianReader(Stream stream)
	{
		this.stream = stream;
	}

	private void fill(byte[] b, int count)
	{
		int done = 0;
		while (done < count)
		{
			// Short reads are repeated until count bytes have arrived. A read of 0 or less before
			// then throws.
			int n = stream.read(b, done, count - done);
			if (n <= 0)
			{
				throw new StreamReadException("Unexpected end of font data");
			}
			done += n;
		}
	}

	public byte readByte()
	{
		fill(buffer, 1);
		return buffer[0];
	}

	public short readSignedByte()
	{
		return readByte();
	}

	public int readUShort()
	{
		fill(buffer, 2);
		// Masking with 0xFF undoes Java's signed bytes, so 0x01 0x02 gives 258.
		return ((buffer[0] & 0xFF) << 8) | (buffer[1] & 0xFF);
	}

	public int readUInt16()
	{
		return readUShort();
	}

	public short readShort()
	{
		// The cast keeps the low 16 bits, so 0xFFFE reads as -2.
		return (short)readUShort();
	}

	public short readFWord()
	{
		return readShort();
	}

	public long readUInt32()
	{
		fill(buffer, 4);
		// The value is built in a long, with the first byte widened before its shift, so values
		// from 2^31 up stay positive.
		return ((long)(buffer[0] & 0xFF) << 24) | ((buffer[1] & 0xFF) << 16) | ((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF);
	}

	public int readInt32()
	{
		return (int)readUInt32();
	}

	/**
	 *  Signed 2.14 fixed point number.
	 */
	public double readF2Dot14()
	{
		// Example: 0x4000 gives 1.0 and 0xC000 gives -1.0.
		return readShort() / 16384.0;
	}

	public String readTag(int length)
	{
		byte[] b = readBytes(length);
		char[] c = new char[length];
		for (int i = 0; i < length; i++)
		{
			// Each byte becomes the char with the same value, 0 to 255.
			c[i] = (char)(b[i] & 0xFF);
		}
		return new String(c);
	}

	public byte[] readBytes(int count)
	{
		byte[] b = new byte[count];
		fill(b, count);
		return b;
	}

	public void seek(long position)
	{
		stream.setPosition(position);
	}

	public long position()
	{
		return stream.getPosition();
	}

	public long getPosition()
	{
		return position();
	}

	public long getLength()
	{
		return stream.getLength();
	}

	public void dispose()
	{
		if (closeStream)
		{
			stream.dispose();
		}
	}
}
