/*
 * Wraps a zero-filled in-memory byte array of the requested size in a DataStream.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.system.io.MemoryStream;

/**
 Creates the streams that hold pixel buffers.
*/
public final class StreamFactory
{
	private StreamFactory()
	{
	}

	public static DataStream createStream(int size)
	{
		return new DataStream(new MemoryStream(new byte[size]));
	}
}
