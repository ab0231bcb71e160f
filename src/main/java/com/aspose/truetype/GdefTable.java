package com.aspose.truetype;

/**
 *  'GDEF': glyph classes for OpenType layout, kept as their bytes.
 */
public class GdefTable extends TableBase
{
	private byte[] data;

	GdefTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	GdefTable(FontStream source, long dataOffset, long dataLength, long checksum)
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
