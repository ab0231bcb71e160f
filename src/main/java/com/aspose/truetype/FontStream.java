/*
 * Turns one font program into a single in-memory sfnt. getBytes reads the entry's source once,
 * caches it, and removes any WOFF, WOFF2, collection or EOT wrapper through unpack. getDataStream
 * and getDataSource wrap those cached bytes. A stream built without an entry instead serves the
 * glyf data of its TableDirectory.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 *  Data of one font program and the font whose tables are read from it. WOFF, WOFF2, EOT and
 *  collection data are read as the sfnt they hold. A stream without file entry serves the tables
 *  of a font built in memory.
 */
public class FontStream
{
	private FontFileEntry entry;
	private TrueTypeFont font;
	private TableDirectory tables;
	/**
	 * Cached sfnt bytes; null until the first getBytes call.
	 */
	private byte[] data;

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

	public DataStream getDataStream()
	{
		// Each call wraps the same cached array in a new stream with start offset 0, because the
		// bytes are already the sfnt.
		return new DataStream(getBytes(), 0);
	}

	/**
	 * synchronized, so concurrent first calls read and unpack the source only once; it needs an
	 * entry, since it reads the entry's source.
	 */
	private synchronized byte[] getBytes()
	{
		if (data == null)
		{
			Stream s = entry.getDataSource().openStream();
			try
			{
				MemoryStream copy = new MemoryStream();
				byte[] buffer = new byte[8192];
				int n;
				// Reads from position 0 even when the source stream was left positioned elsewhere.
				s.setPosition(0);
				while ((n = s.read(buffer, 0, buffer.length)) > 0)
				{
					copy.write(buffer, 0, n);
				}
				data = copy.toArray();
			}
			finally
			{
				if (entry.getDataSource().needsClose())
				{
					s.dispose();
				}
			}
			// Unpacking runs once, after the source stream has been released.
			data = unpack(data);
		}
		return data;
	}

	/**
	 *  The sfnt of font data: WOFF and WOFF2 data unpacked, the first font of a collection and the
	 *  font of EOT data taken out, any other data as it is.
	 */
	public static byte[] unpack(byte[] data)
	{
		if (data.length >= 4 && data[0] == 'w' && data[1] == 'O' && data[2] == 'F' && data[3] == 'F')
		{
			return unpackWoff(data);
		}
		else if (data.length >= 4 && data[0] == 'w' && data[1] == 'O' && data[2] == 'F' && data[3] == '2')
		{
			return Woff2Reader.unpack(data);
		}
		else if (data.length >= 4 && data[0] == 't' && data[1] == 't' && data[2] == 'c' && data[3] == 'f'
			|| data.length >= 36 && data[34] == 0x4C && data[35] == 0x50
			&& java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt(0) == data.length)
		{
			// a collection, or EOT data: its size, then the magic number 0x504C at 34
			MemoryStream sfnt = new MemoryStream();
			// FontConverter chooses between collection and EOT handling by the ttcf tag.
			new FontConverter(new MemoryStream(data)).convertTo(sfnt);
			return sfnt.toArray();
		}
		return data;
	}

	DataSource getDataSource()
	{
		if (entry != null)
		{
			return new ByteArrayDataSource(getBytes());
		}
		// Without an entry, the glyf table fills one-element arrays used as out parameters; only
		// the data is used here.
		byte[][] glyf = new byte[1][];
		long[] length = new long[1];
		long[] checksum = new long[1];
		tables.getGlyfTable().fillData(glyf, length, checksum);
		return new ByteArrayDataSource(glyf[0]);
	}

	/**
	 *  Data that glyph n is read from: the whole font, where the glyf table offset and the loca
	 *  offsets find it. A font built in memory gives its glyf data.
	 */
	public DataSource getGlyphSource(int n)
	{
		// n is not read, so every glyph gets a new source over the same bytes.
		return getDataSource();
	}

	/**
	 *  The sfnt of WOFF 1.0 data: the directory rebuilt, zlib-compressed tables inflated.
	 */
	public static byte[] unpackWoff(byte[] woff)
	{
		java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(woff);
		// WOFF header fields are big-endian: flavor at byte 4, numTables at 12, total sfnt size at
		// 16.
		int numTables = in.getShort(12) & 0xFFFF;
		int sfntSize = in.getInt(16);
		// Allocates the total sfnt size plus 4 bytes per table, room for each table's padding to
		// 4.
		java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(sfntSize + 4 * numTables);
		// top is floor(log2(numTables)): 10 tables give 3, so searchRange is 128, entrySelector 3
		// and rangeShift 160 - 128 = 32. The max with 1 keeps 0 tables from giving -1.
		int top = 31 - Integer.numberOfLeadingZeros(Math.max(1, numTables));
		out.putInt(in.getInt(4));
		out.putShort((short)numTables);
		out.putShort((short)(16 << top));
		out.putShort((short)top);
		out.putShort((short)(numTables * 16 - (16 << top)));
		int offset = 12 + 16 * numTables;
		for (int i = 0; i < numTables; i++)
		{
			// WOFF directory entries are 20 bytes each, starting at byte 44: tag, offset,
			// compressed length, original length, original checksum.
			int entry = 44 + 20 * i;
			int tableOffset = in.getInt(entry + 4);
			int compLength = in.getInt(entry + 8);
			int origLength = in.getInt(entry + 12);
			out.putInt(12 + 16 * i, in.getInt(entry));
			// The sfnt record takes the original checksum, a new offset and the original length.
			out.putInt(12 + 16 * i + 4, in.getInt(entry + 16));
			out.putInt(12 + 16 * i + 8, offset);
			out.putInt(12 + 16 * i + 12, origLength);
			byte[] table = new byte[origLength];
			// A table is zlib data only when its compressed length is below its original length;
			// equal lengths mean the table is stored as is.
			if (compLength < origLength)
			{
				Inflater inflater = new Inflater();
				try
				{
					inflater.setInput(woff, tableOffset, compLength);
					inflater.inflate(table);
				}
				catch (DataFormatException e)
				{
					throw new FontParseException("Broken WOFF table data", e);
				}
				finally
				{
					inflater.end();
				}
			}
			else
			{
				System.arraycopy(woff, tableOffset, table, 0, origLength);
			}
			// The absolute putInt calls leave the position alone, so it is set explicitly before
			// each table is written.
			out.position(offset);
			out.put(table);
			// Tables follow the directory in directory order, each padded to 4 bytes.
			offset += (origLength + 3) & ~3;
		}
		byte[] sfnt = new byte[offset];
		// The result is cut at the end of the last table, including that table's padding.
		System.arraycopy(out.array(), 0, sfnt, 0, Math.min(offset, out.capacity()));
		return sfnt;
	}
}
