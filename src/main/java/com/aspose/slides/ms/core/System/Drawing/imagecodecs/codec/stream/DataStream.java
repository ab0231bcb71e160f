package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.system.io.Stream;

/**
 Reads and writes bytes on an underlying stream.
*/
public class DataStream
{
	private final Stream stream;

	public DataStream(Stream stream)
	{
		this.stream = stream;
	}

	public Stream getStream()
	{
		return stream;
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
		stream.dispose();
	}
}
