/*
 * Provides font bytes from memory; each openStream call wraps the same array in a new
 * MemoryStream, so the streams read independently.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

/**
 *  Font data held in a byte array.
 */
public class ByteArrayDataSource extends DataSource
{
	private byte[] data;

	public ByteArrayDataSource(byte[] data)
	{
		this.data = data;
	}

	@Override
	public Stream openStream()
	{
		return new MemoryStream(data);
	}
}
