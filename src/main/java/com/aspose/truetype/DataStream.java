/*
 * A memory stream over font bytes that also records where the font begins within them;
 * FontStream.getDataStream always passes 0 because its bytes are already the sfnt.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.io.MemoryStream;

/**
 *  sfnt data of a font program; the font starts at the start offset.
 */
public class DataStream extends MemoryStream
{
	private long startOffset;

	public DataStream(byte[] data, long startOffset)
	{
		super(data);
		this.startOffset = startOffset;
	}

	public long getStartOffset()
	{
		return startOffset;
	}
}
