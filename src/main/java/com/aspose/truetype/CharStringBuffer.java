/*
 * Points at a byte range to be run as a charstring without copying; load replaces the range, and
 * reset clears it to null and zero.
 */
package com.aspose.truetype;

/**
 *  Charstring bytes to run: a range of a byte array.
 */
public class CharStringBuffer
{
	private byte[] data;
	private int offset;
	private int length;

	public void load(byte[] data, int offset, int length)
	{
		// The array is kept by reference, so later changes to it show through.
		this.data = data;
		this.offset = offset;
		this.length = length;
	}

	public void reset()
	{
		data = null;
		offset = 0;
		length = 0;
	}

	byte[] getData()
	{
		return data;
	}

	int getOffset()
	{
		return offset;
	}

	int getLength()
	{
		return length;
	}
}
