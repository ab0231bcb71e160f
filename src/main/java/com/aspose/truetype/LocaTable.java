/*
 * Reads and writes glyph offsets in the short or long form chosen by head, with the count taken
 * from maxp. The offsets live in a list of longs that glyph code indexes by glyph number.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  'loca': offset of each glyph in glyf, one more than there are glyphs. head indexToLocFormat
 *  0 stores offsets / 2 as 16-bit, 1 stores them as 32-bit.
 */
public class LocaTable extends TableBase
{
	private Offsets offsets = new Offsets();

	LocaTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	LocaTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	@Override
	public void read(BigEndianReader r)
	{
		// head and maxp must be read first, since both decide how this table is decoded.
		boolean longFormat = getFont().getTables().getHeadTable().getIndexToLocFormat() == 1;
		int count = getFont().getTables().getMaxpTable().getNumGlyphs() + 1;
		r.seek(getDataOffset());
		offsets = new Offsets();
		for (int i = 0; i < count; i++)
		{
			// Short offsets are stored halved: a stored 0x0120 becomes 576.
			offsets.add(longFormat ? r.readUInt32() : r.readUShort() * 2L);
		}
	}

	@Override
	void writeTable(BigEndianWriter w)
	{
		boolean longFormat = getFont().getTables().getHeadTable().getIndexToLocFormat() == 1;
		for (long offset : getOffsets())
		{
			if (longFormat)
			{
				w.writeUInt32(offset);
			}
			else
			{
				// Halves again on write, so the short form holds even offsets up to 131070.
				w.writeUShort((int)(offset / 2));
			}
		}
	}

	public Offsets getOffsets()
	{
		return offsets;
	}

	public static class Offsets extends ArrayList<Long>
	{
		public long getOffset(int glyphIndex)
		{
			// Valid indices run from 0 to numGlyphs, the last being the end of the final glyph.
			return get(glyphIndex);
		}

		public void addValue(long offset)
		{
			add(offset);
		}
	}
}
