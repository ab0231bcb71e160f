package com.aspose.truetype;

/**
 *  'prep': control value program.
 */
public class PrepTable extends TableBase
{
	public byte[] data;

	PrepTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	PrepTable(FontStream source, long dataOffset, long dataLength, long checksum)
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
}
