package com.aspose.truetype;

import com.aspose.slides.ms.system.io.MemoryStream;

/**
 *  Data of one font program and the font whose tables are read from it. A stream without file
 *  entry serves the tables of a font built in memory.
 */
public class FontStream
{
	private FontFileEntry entry;
	private TrueTypeFont font;
	private TableDirectory tables;

	public FontStream(FontFileEntry entry, TrueTypeFont font, TableDirectory tables)
	{
		this.entry = entry;
		this.font = font;
		this.tables = tables;
	}

	public TrueTypeFont getFont()
	{
		return font;
	}

	/**
	 *  The font whose settings (isCjkFont) rule how glyphs are read.
	 */
	public TrueTypeFont getSettings()
	{
		return font;
	}

	/**
	 *  The stream that owns the glyph data read through it; null for a font built in memory.
	 */
	public FontStream getOwner()
	{
		return entry != null ? this : null;
	}

	TableDirectory getTables()
	{
		return tables;
	}

	DataSource getDataSource()
	{
		if (entry != null)
		{
			return entry.getDataSource();
		}
		byte[][] data = new byte[1][];
		long[] length = new long[1];
		long[] checksum = new long[1];
		tables.getGlyfTable().fillData(data, length, checksum);
		return new ByteArrayDataSource(data[0]);
	}

	/**
	 *  Data that glyph n is read from: the whole font, where the glyf table offset and the loca
	 *  offsets find it. A font built in memory gives its glyf data.
	 */
	public DataSource getGlyphSource(int n)
	{
		return getDataSource();
	}
}
