/*
 * Reads and writes the horizontal header, keeping the ascender, descender, line gap, maximum
 * advance and metrics count. On writing, the maximum advance is raised to the largest width in
 * hmtx, and the fields that are not kept are filled with fixed values.
 */
package com.aspose.truetype;

/**
 *  'hhea': horizontal header.
 */
public class HheaTable extends TableBase
{
	private short ascender;
	private short descender;
	private short lineGap;
	private int advanceWidthMax;
	private int numberOfHMetrics;

	HheaTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	HheaTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	@Override
	public void read(BigEndianReader r)
	{
		// Skips the 4-byte version. numberOfHMetrics sits at byte 34, past the fields that are not
		// kept.
		r.seek(getDataOffset() + 4);
		ascender = r.readShort();
		descender = r.readShort();
		lineGap = r.readShort();
		advanceWidthMax = r.readUShort();
		r.seek(getDataOffset() + 34);
		numberOfHMetrics = r.readUShort();
	}

	/**
	 *  advanceWidthMax is taken from the hmtx metrics.
	 */
	@Override
	void writeTable(BigEndianWriter w)
	{
		// Starts from the value that was read, so the result never falls below it.
		int max = advanceWidthMax;
		HmtxTable hmtx = getFont().getTables().getHmtxTable();
		if (hmtx != null)
		{
			for (HmtxTable.Metric m : hmtx.getMetrics())
			{
				max = Math.max(max, m.advanceWidth);
			}
		}
		// 36 bytes: the version, three metrics, the maximum advance, three zeroed extent fields, a
		// caret slope rise of 1, seven zero shorts, then the count.
		w.writeUInt32(0x10000);
		w.writeShort(ascender);
		w.writeShort(descender);
		w.writeShort(lineGap);
		w.writeUShort(max);
		for (int i = 0; i < 3; i++)
		{
			w.writeShort((short)0);
		}
		w.writeShort((short)1);
		for (int i = 0; i < 7; i++)
		{
			w.writeShort((short)0);
		}
		w.writeUShort(numberOfHMetrics);
	}

	public short getAscender()
	{
		return ascender;
	}

	public short getDescender()
	{
		return descender;
	}

	public short getLineGap()
	{
		return lineGap;
	}

	public int getNumberOfHMetrics()
	{
		return numberOfHMetrics;
	}

	public void setNumberOfHMetrics(int value)
	{
		numberOfHMetrics = value;
	}
}
