/*
 * Keeps the GDEF table as raw bytes and answers class lookups straight from them through
 * TableProcessor. The bytes are written back unchanged.
 */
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

	/**
	 *  Glyph class: 1 base, 2 ligature, 3 mark, 4 component; 0 when the table gives none.
	 */
	public int getGlyphClass(int glyph)
	{
		return classOf(4, glyph);
	}

	/**
	 *  Mark attachment class of a mark glyph; 0 when the table gives none.
	 */
	public int getMarkAttachClass(int glyph)
	{
		return classOf(10, glyph);
	}

	/**
	 * field is the header position of a class definition offset: 4 for glyph classes and 10 for
	 * mark attachment classes. An unread table, a table too short to hold that field, or a zero
	 * offset gives class 0.
	 */
	private int classOf(int field, int glyph)
	{
		if (data == null || data.length < field + 2)
		{
			return 0;
		}
		int offset = TableProcessor.readUShort(data, field);
		return offset == 0 ? 0 : TableProcessor.classOf(data, offset, glyph);
	}

	@Override
	void writeTable(BigEndianWriter w)
	{
		// A table that was never read writes nothing.
		if (data != null)
		{
			w.writeBytes(data);
		}
	}
}
