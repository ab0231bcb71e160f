package com.aspose.truetype;

/**
 *  'cvt ': control values of the hinting programs.
 */
public class CvtTable extends TableBase
{
	public byte[] data;

	CvtTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	CvtTable(FontStream source, long dataOffset, long dataLength, long checksum)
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

	public int getValue(int index)
	{
		return (short)(((data[2 * index] & 0xFF) << 8) | (data[2 * index + 1] & 0xFF));
	}

	public void setValue(int index, short value)
	{
		data[2 * index] = (byte)(value >> 8);
		data[2 * index + 1] = (byte)value;
	}
}
