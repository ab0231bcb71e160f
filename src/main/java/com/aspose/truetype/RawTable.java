/*
 * Keeps a font table as an uninterpreted byte array: read copies the table's span out of the font
 * stream, and writeTable emits the same bytes unchanged.
 */
package com.aspose.truetype;

/**
 *  A table kept as its bytes: read whole from its stream and written back as it is.
 */
public abstract class RawTable extends TableBase
{
	public byte[] data;

	RawTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	RawTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	@Override
	public void read(BigEndianReader r)
	{
		// The reader covers the whole font, so it seeks to this table's offset first.
		r.seek(getDataOffset());
		data = r.readBytes((int)getLength());
	}

	@Override
	void writeTable(BigEndianWriter w)
	{
		// A table whose bytes were never set writes nothing.
		if (data != null)
		{
			w.writeBytes(data);
		}
	}

	public byte[] getData()
	{
		return data;
	}
}
