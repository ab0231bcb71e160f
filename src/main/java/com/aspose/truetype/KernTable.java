package com.aspose.truetype;

/**
 *  'kern': kerning pairs, kept as their bytes.
 */
public class KernTable extends TableBase
{
	private byte[] data;

	KernTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	KernTable(FontStream source, long dataOffset, long dataLength, long checksum)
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
