/*
 * A thin wrapper that forwards reads, writes, seeks and length changes to one stream; getStream,
 * getBaseStream and getByteStream all return that same object. Its only state of its own is
 * leaveOpen, which decides whether dispose closes the underlying stream.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.io.StreamWrapper;

/**
 Reads and writes bytes on an underlying stream.
*/
public class DataStream
{
	private final Stream stream;
	private boolean leaveOpen;

	public DataStream(Stream stream)
	{
		this.stream = stream;
	}

	public Stream getStream()
	{
		return stream;
	}

	public Stream getBaseStream()
	{
		return stream;
	}

	/**
	 Gets a view of the underlying stream that stays open when the view is closed, for writers that
	 dispose their output.
	*/
	public Stream getOutput()
	{
		// Creates a new wrapper on each call.
		return new StreamWrapper(stream);
	}

	/**
	 Keeps the underlying stream open when this one is disposed.
	*/
	public void leaveOpen()
	{
		// Cannot be undone; once set, dispose never closes the stream.
		leaveOpen = true;
	}

	public long getPosition()
	{
		return stream.getPosition();
	}

	public void setLength(long value)
	{
		// Skips the call when the length is already equal.
		if (value != stream.getLength())
		{
			stream.setLength(value);
		}
	}

	public Stream getByteStream()
	{
		return stream;
	}

	public int read(byte[] buffer)
	{
		return stream.read(buffer, 0, buffer.length);
	}

	public void write(byte[] buffer, int offset, int count)
	{
		stream.write(buffer, offset, count);
	}

	/**
	 Writes a 16-bit number, least significant byte first.
	*/
	public void writeInt16(short value)
	{
		// Low byte first: 0x1234 is written as 0x34, 0x12.
		stream.write(new byte[] {(byte)value, (byte)(value >> 8)}, 0, 2);
	}

	public void writeByte(byte value)
	{
		stream.write(new byte[] {value}, 0, 1);
	}

	public long seek(long offset, int origin)
	{
		return stream.seek(offset, origin);
	}

	public void reset()
	{
		stream.seek(0L, 0);
	}

	public void dispose()
	{
		if (!leaveOpen)
		{
			stream.dispose();
		}
	}
}
