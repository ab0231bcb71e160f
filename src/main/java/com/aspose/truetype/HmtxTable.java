/*
 * Holds the horizontal metrics: numberOfHMetrics pairs of advance and bearing, then bare bearings
 * for the remaining glyphs. read takes both counts from hhea and maxp. writeTable emits the two
 * lists as they stand.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  'hmtx': advance widths and left side bearings.
 */
public class HmtxTable extends TableBase
{
	private Metrics metrics = new Metrics();
	private short[] leftSideBearings = new short[0];

	HmtxTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	HmtxTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	/**
	 *  Needs hhea and maxp read first: numberOfHMetrics long metrics, then one bearing for each
	 *  further glyph.
	 */
	@Override
	public void read(BigEndianReader r)
	{
		int count = getFont().getTables().getHheaTable().getNumberOfHMetrics();
		int glyphs = getFont().getTables().getMaxpTable().getNumGlyphs();
		r.seek(getDataOffset());
		metrics = new Metrics();
		for (int i = 0; i < count; i++)
		{
			metrics.add(new Metric(r.readUShort(), r.readShort()));
		}
		// Example: 10 glyphs with 4 long metrics read 16 bytes of pairs and 6 bearings. More long
		// metrics than glyphs gives no bearings.
		leftSideBearings = new short[Math.max(0, glyphs - count)];
		// Bearings past the end of the table are not read and stay 0.
		for (int i = 0; i < leftSideBearings.length && r.getPosition() + 2 <= getDataOffset() + getLength(); i++)
		{
			leftSideBearings[i] = r.readShort();
		}
	}

	@Override
	void writeTable(BigEndianWriter w)
	{
		// The number of pairs written is the size of the list. hhea's numberOfHMetrics must match
		// it for the table to read back the same way.
		for (Metric m : metrics)
		{
			w.writeUShort(m.advanceWidth);
			w.writeShort(m.leftSideBearing);
		}
		for (short lsb : leftSideBearings)
		{
			w.writeShort(lsb);
		}
	}

	public Metrics getMetrics()
	{
		return metrics;
	}

	/**
	 *  Bearings of the glyphs past the long metrics.
	 */
	public short[] getLeftSideBearings()
	{
		return leftSideBearings;
	}

	public static class Metric
	{
		public int advanceWidth;
		public short leftSideBearing;

		public Metric(int advanceWidth, short leftSideBearing)
		{
			this.advanceWidth = advanceWidth;
			this.leftSideBearing = leftSideBearing;
		}
	}

	/**
	 * ArrayList subclass whose getCount and getMetric simply forward to size and get.
	 */
	public static class Metrics extends ArrayList<Metric>
	{
		public int getCount()
		{
			return size();
		}

		public Metric getMetric(int index)
		{
			return get(index);
		}
	}
}
