/*
 * Reads and writes the font header, keeping the fields this code uses. read follows the standard
 * field order and skips the version, checkSumAdjustment and the magic number. writeTable emits 54
 * bytes with a fixed version, a zero checkSumAdjustment and the magic number. writeData clears the
 * adjustment in the gathered bytes, so the table's checksum leaves it out.
 */
package com.aspose.truetype;

/**
 *  'head': font header.
 */
public class HeadTable extends TableBase
{
	/**
	 *  Offset of checkSumAdjustment in the table.
	 */
	public long checksumOffset = 8;

	/**
	 * These defaults apply to a header that was never read.
	 */
	private long fontRevision = 0x10000;
	private int flags = 11;
	private int unitsPerEm = 2048;
	private long created;
	private long modified;
	private short xMin;
	private short yMin;
	private short xMax;
	private short yMax;
	private int macStyle;
	private int lowestRecPpem = 8;
	private short fontDirectionHint = 2;
	private short indexToLocFormat;

	HeadTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	HeadTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	@Override
	public void read(BigEndianReader r)
	{
		r.seek(getDataOffset());
		// Skips the version; the two later skips are checkSumAdjustment and the magic number.
		r.readUInt32();
		fontRevision = r.readUInt32();
		r.readUInt32();
		r.readUInt32();
		flags = r.readUShort();
		unitsPerEm = r.readUShort();
		// The high word is read signed and shifted up. The low word is read unsigned so it is not
		// sign-extended into the high bits.
		created = ((long)r.readInt32() << 32) | r.readUInt32();
		modified = ((long)r.readInt32() << 32) | r.readUInt32();
		xMin = r.readShort();
		yMin = r.readShort();
		xMax = r.readShort();
		yMax = r.readShort();
		macStyle = r.readUShort();
		lowestRecPpem = r.readUShort();
		fontDirectionHint = r.readShort();
		indexToLocFormat = r.readShort();
	}

	@Override
	void writeTable(BigEndianWriter w)
	{
		w.writeUInt32(0x10000);
		w.writeUInt32(fontRevision);
		w.writeUInt32(0);
		w.writeUInt32(0x5F0F3CF5L);
		w.writeUShort(flags);
		w.writeUShort(unitsPerEm);
		// Each timestamp is written as its high 32 bits, then its low 32 bits, the reverse of
		// read.
		w.writeUInt32(created >>> 32);
		w.writeUInt32(created);
		w.writeUInt32(modified >>> 32);
		w.writeUInt32(modified);
		w.writeShort(xMin);
		w.writeShort(yMin);
		w.writeShort(xMax);
		w.writeShort(yMax);
		w.writeUShort(macStyle);
		w.writeUShort(lowestRecPpem);
		w.writeShort(fontDirectionHint);
		w.writeShort(indexToLocFormat);
		// glyphDataFormat is always written as 0.
		w.writeShort((short)0);
	}

	/**
	 *  The table bytes with checkSumAdjustment 0, as a head written in memory holds it, so that
	 *  the table sums without it.
	 */
	@Override
	void writeData(byte[][] contents, long[] offset, long[] length)
	{
		super.writeData(contents, offset, length);
		// Clears four bytes starting checksumOffset past the table's start, clipped to its length.
		// For example, offset 100 and length 54 clear bytes 108 to 111, while a 10-byte table
		// clears only 108 and 109.
		for (long i = offset[0] + checksumOffset; i < Math.min(offset[0] + checksumOffset + 4, offset[0] + length[0]); i++)
		{
			contents[0][(int)i] = 0;
		}
	}

	public int getUnitsPerEm()
	{
		return unitsPerEm;
	}

	public void setUnitsPerEm(int value)
	{
		unitsPerEm = value;
	}

	public short getIndexToLocFormat()
	{
		return indexToLocFormat;
	}

	public void setIndexToLocFormat(short value)
	{
		indexToLocFormat = value;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int value)
	{
		flags = value;
	}

	public short getXMin()
	{
		return xMin;
	}

	public void setXMin(short value)
	{
		xMin = value;
	}

	public short getYMin()
	{
		return yMin;
	}

	public void setYMin(short value)
	{
		yMin = value;
	}

	public short getXMax()
	{
		return xMax;
	}

	public void setXMax(short value)
	{
		xMax = value;
	}

	public short getYMax()
	{
		return yMax;
	}

	public void setYMax(short value)
	{
		yMax = value;
	}

	public int getMacStyle()
	{
		return macStyle;
	}

	public void setMacStyle(int value)
	{
		macStyle = value;
	}

	public int getLowestRecPpem()
	{
		return lowestRecPpem;
	}

	public void setLowestRecPpem(int value)
	{
		lowestRecPpem = value;
	}
}
