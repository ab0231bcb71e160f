/*
 * Base for sfnt font tables that either sit in a source font stream at a known offset, length and
 * checksum, or are built in memory and serialized by writeTable. fillData is the output path:
 * writeData either copies the stored bytes or serializes the fields, and fillData pads the result
 * to four bytes and checksums it. writeData and readRawData hand off to each other by inMemory,
 * with opposite checks, so neither loops. read is handed a reader over the whole font, so
 * subclasses seek to their own offset.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.io.MemoryStream;

/**
 *  Table of an sfnt font. A table is either built in memory for a font, or read from a font
 *  stream at an offset.
 */
public abstract class TableBase
{
	private TrueTypeFont font;
	private FontStream source;
	private long dataOffset;
	private long dataLength;
	private long checksum;
	private boolean inMemory;

	/**
	 * An in-memory table keeps its own font reference and leaves offset, length and checksum at
	 * zero.
	 */
	TableBase(TableDirectory directory, TrueTypeFont font)
	{
		this.font = font;
		this.source = new FontStream(null, font, directory);
		this.inMemory = true;
	}

	/**
	 * A table read from a stream has no font of its own, so getFont asks the source.
	 */
	TableBase(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		this.source = source;
		this.dataOffset = dataOffset;
		this.dataLength = dataLength;
		this.checksum = checksum;
	}

	public TrueTypeFont getFont()
	{
		return font != null ? font : source.getFont();
	}

	public FontStream getSource()
	{
		return source;
	}

	public void setSource(FontStream value)
	{
		source = value;
	}

	/**
	 *  The table as a view over its font stream.
	 */
	public TableBase getStream()
	{
		return this;
	}

	public long getDataOffset()
	{
		return dataOffset;
	}

	public long getOffset()
	{
		return dataOffset;
	}

	public long getLength()
	{
		return dataLength;
	}

	public long getChecksum()
	{
		return checksum;
	}

	public boolean isInMemory()
	{
		return inMemory;
	}

	/**
	 *  Parses the table from the reader; the reader covers the whole font stream.
	 */
	public void read(BigEndianReader reader)
	{
	}

	/**
	 *  Writes a table built in memory.
	 */
	void writeTable(BigEndianWriter writer)
	{
	}

	/**
	 *  Gives the table bytes: a table read from a stream is copied as it is, one built in memory
	 *  is written from its fields.
	 */
	void writeData(byte[][] contents, long[] offset, long[] length)
	{
		if (!isInMemory())
		{
			readRawData(contents, offset, length);
			return;
		}
		// The stream is disposed in the finally block even when writeTable throws.
		MemoryStream msr = new MemoryStream();
		try
		{
			BigEndianWriter writer = new BigEndianWriter(msr, true);
			writeTable(writer);
			writeEntries(writer, msr, contents, offset, length);
		}
		finally
		{
			msr.dispose();
		}
	}

	/**
	 *  Takes the bytes written to msr as the table data.
	 */
	final void writeEntries(BigEndianWriter writer, MemoryStream msr, byte[][] contents, long[] offset, long[] length)
	{
		// The whole stream, from zero, is the table data; the writer is not used here.
		contents[0] = msr.toArray();
		offset[0] = 0;
		length[0] = contents[0].length;
	}

	/**
	 *  Table data padded to four bytes, its unpadded length and its checksum.
	 */
	public final void fillData(byte[][] data, long[] length, long[] checksum)
	{
		byte[][] contents = new byte[1][];
		long[] offset = new long[1];
		long[] size = new long[1];
		writeData(contents, offset, size);
		// Rounds the size up to a multiple of four with zero bytes: 5 becomes 8 and 8 stays 8,
		// while length still reports 5.
		byte[] padded = new byte[(int)((size[0] + 3) & ~3L)];
		System.arraycopy(contents[0], (int)offset[0], padded, 0, (int)size[0]);
		data[0] = padded;
		length[0] = size[0];
		checksum[0] = calculateChecksum(padded);
	}

	/**
	 *  The bytes of the table as stored in its stream, or as written when built in memory.
	 */
	public final void readRawData(byte[][] data, long[] offset, long[] size)
	{
		if (isInMemory())
		{
			writeData(data, offset, size);
			return;
		}
		// A fresh reader over the stream's data source is used and disposed afterwards; the length
		// is narrowed to int for readBytes.
		BigEndianReader reader = new BigEndianReader(source.getDataSource());
		try
		{
			reader.seek(dataOffset);
			data[0] = reader.readBytes((int)dataLength);
			offset[0] = 0;
			size[0] = dataLength;
		}
		finally
		{
			reader.dispose();
		}
	}

	/**
	 *  Sum of the data as big-endian 32-bit words, the last one padded with zeros.
	 */
	public static long calculateChecksum(byte[] data)
	{
		long sum = 0;
		for (int i = 0; i < data.length; i += 4)
		{
			long word = 0;
			for (int k = 0; k < 4; k++)
			{
				// A short last word is zero-filled on the right: trailing bytes 01 02 count as
				// 0x01020000.
				word = (word << 8) | (i + k < data.length ? data[i + k] & 0xFF : 0);
			}
			// The mask wraps the sum at 32 bits: 0x00000001 plus 0xFFFFFFFF gives 0.
			sum = (sum + word) & 0xFFFFFFFFL;
		}
		return sum;
	}
}
