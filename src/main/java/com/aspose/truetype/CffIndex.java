/*
 * Views the variable-length entries of a shared byte array through absolute offsets. Entry i spans
 * offsets[i] to offsets[i+1], so n entries need n+1 offsets.
 */
package com.aspose.truetype;

/**
 *  CFF INDEX: an array of variable-size entries.
 */
public class CffIndex
{
	private byte[] data;
	private int[] offsets;

	public CffIndex(byte[] data, int[] offsets)
	{
		this.data = data;
		this.offsets = offsets;
	}

	public int getCount()
	{
		return offsets.length - 1;
	}

	public byte[] getData()
	{
		return data;
	}

	/**
	 *  Offset in getData and length of entry i.
	 */
	public void getEntryRange(int i, int[] offset, int[] length)
	{
		offset[0] = offsets[i];
		length[0] = offsets[i + 1] - offsets[i];
	}

	byte[] getEntry(int i)
	{
		// Returns a fresh copy; getEntryRange avoids the copy by exposing the span within getData.
		byte[] entry = new byte[offsets[i + 1] - offsets[i]];
		System.arraycopy(data, offsets[i], entry, 0, entry.length);
		return entry;
	}
}
