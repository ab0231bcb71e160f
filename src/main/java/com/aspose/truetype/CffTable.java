package com.aspose.truetype;

/**
 *  'CFF ': PostScript outlines in Compact Font Format.
 */
public class CffTable extends TableBase
{
	private byte[] data;

	CffTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	CffTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	@Override
	public void read(BigEndianReader r)
	{
		r.seek(getDataOffset());
		data = r.readBytes((int)getLength());
	}

	@Override
	void writeTable(BigEndianWriter w)
	{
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
