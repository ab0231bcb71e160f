/*
 * Keeps OS/2 as raw bytes. A table built for a new font gets a filled 96-byte default, and single
 * fields are edited at fixed offsets.
 */
package com.aspose.truetype;

/**
 *  'OS/2': metrics and classification for Windows. The table is kept as its bytes.
 */
public class Os2Table extends RawTable
{
	Os2Table(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
		// version 4, weight 400, width 5, vendor id "none"
		data = new byte[96];
		data[1] = 4;
		data[4] = 1;
		data[5] = (byte)144;
		data[7] = 5;
		System.arraycopy(new byte[]{'n', 'o', 'n', 'e'}, 0, data, 58, 4);
	}

	Os2Table(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	public void copyFrom(Os2Table other)
	{
		// Clones, so later edits to either table do not reach the other.
		data = other.data.clone();
	}

	/**
	 *  Embedding permissions.
	 */
	public void setFsType(int value)
	{
		// Stored big-endian in bytes 8 and 9; only the low 16 bits of value are kept.
		data[8] = (byte)(value >> 8);
		data[9] = (byte)value;
	}

	public byte[] getVendorId()
	{
		// Returns a copy of bytes 58 to 61, so changing the array leaves the table as it was.
		byte[] id = new byte[4];
		System.arraycopy(data, 58, id, 0, 4);
		return id;
	}
}
