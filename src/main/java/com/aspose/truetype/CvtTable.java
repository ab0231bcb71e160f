/*
 * Gives 16-bit access to the raw cvt bytes inherited from RawTable, each value stored big-endian
 * at byte 2*index.
 */
package com.aspose.truetype;

/**
 *  'cvt ': control values of the hinting programs.
 */
public class CvtTable extends RawTable
{
	CvtTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	CvtTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	public int getValue(int index)
	{
		// The two bytes are joined high byte first and cast to short, so 0xFF 0xFE reads as -2,
		// not 65534.
		return (short)(((data[2 * index] & 0xFF) << 8) | (data[2 * index + 1] & 0xFF));
	}

	public void setValue(int index, short value)
	{
		// Stores the high byte and then the low byte, mirroring getValue.
		data[2 * index] = (byte)(value >> 8);
		data[2 * index + 1] = (byte)value;
	}
}
