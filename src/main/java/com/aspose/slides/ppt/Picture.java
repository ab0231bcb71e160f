/*
 * Holds one picture record's bytes as given, without copying. getRecordType decodes the
 * little-endian type from header bytes 2 and 3, and writing emits the bytes unchanged.
 */
package com.aspose.slides.ppt;

import com.aspose.slides.ms.system.io.BinaryWriter;

/**
 * One picture record of the "Pictures" stream, kept whole with its 8-byte header.
 */
public class Picture
{
	private final byte[] data;

	public Picture(byte[] data)
	{
		this.data = data;
	}

	public byte[] getData()
	{
		return data;
	}

	public int getRecordType()
	{
		return (data[2] & 0xFF) | ((data[3] & 0xFF) << 8);
	}

	public void writePicture(BinaryWriter writer)
	{
		writer.write(data);
	}
}
