/*
 * Reads the whole input into memory, then decides from the first four bytes. A ttcf tag gives the
 * first font of the collection, rebuilt as a stand-alone sfnt; any other data is handled as EOT.
 * The result is written to the output in one call, and the input stream is left open.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *  Converts EOT and TTC font data to a plain TrueType font: the font data of an EOT file
 *  (XOR-obfuscated data is restored; MicroType Express compression is not supported), and the
 *  first font of a collection with its tables.
 */
public class FontConverter
{
	private static final int EOT_COMPRESSED = 0x4;
	private static final int EOT_XOR_ENCRYPTED = 0x10000000;

	private Stream input;

	public FontConverter(Stream input)
	{
		this.input = input;
	}

	public void convertTo(Stream output)
	{
		MemoryStream copy = new MemoryStream();
		byte[] buffer = new byte[8192];
		int n;
		// Reading stops at the first read that returns 0 or less.
		while ((n = input.read(buffer, 0, buffer.length)) > 0)
		{
			copy.write(buffer, 0, n);
		}
		byte[] data = copy.toArray();
		byte[] ttf = data.length >= 4 && data[0] == 't' && data[1] == 't' && data[2] == 'c' && data[3] == 'f' ? firstOfCollection(data) : fromEot(data);
		output.write(ttf, 0, ttf.length);
	}

	private static byte[] fromEot(byte[] eot)
	{
		ByteBuffer header = ByteBuffer.wrap(eot).order(ByteOrder.LITTLE_ENDIAN);
		// The first little-endian int must equal the file length; a file shorter than 16 bytes, or
		// a mismatch, throws FontParseException.
		if (eot.length < 16 || header.getInt(0) != eot.length)
		{
			throw new FontParseException("Not an EOT file");
		}
		int fontDataSize = header.getInt(4);
		int flags = header.getInt(12);
		if ((flags & EOT_COMPRESSED) != 0)
		{
			throw new FontParseException("Compressed EOT font data is not supported");
		}
		byte[] ttf = new byte[fontDataSize];
		// The font data is the last fontDataSize bytes of the file.
		System.arraycopy(eot, eot.length - fontDataSize, ttf, 0, fontDataSize);
		if ((flags & EOT_XOR_ENCRYPTED) != 0)
		{
			for (int i = 0; i < ttf.length; i++)
			{
				ttf[i] ^= 0x50;
			}
		}
		return ttf;
	}

	private static byte[] firstOfCollection(byte[] ttc)
	{
		ByteBuffer in = ByteBuffer.wrap(ttc);
		// Offset of the first font's table directory, read big-endian at byte 12.
		int font = in.getInt(12);
		int numTables = in.getShort(font + 4) & 0xFFFF;
		// Size is the 12-byte header plus 16 bytes per table record plus each table length rounded
		// up to 4. Two tables of 5 and 8 bytes give 12 + 32 + 8 + 8 = 60.
		int size = 12 + 16 * numTables;
		for (int i = 0; i < numTables; i++)
		{
			size += (in.getInt(font + 12 + 16 * i + 12) + 3) & ~3;
		}
		ByteBuffer out = ByteBuffer.allocate(size);
		out.put(ttc, font, 12);
		int offset = 12 + 16 * numTables;
		for (int i = 0; i < numTables; i++)
		{
			int record = font + 12 + 16 * i;
			int length = in.getInt(record + 12);
			// Tag and checksum are kept from the source record; only the offset is rewritten.
			out.putInt(12 + 16 * i, in.getInt(record));
			out.putInt(12 + 16 * i + 4, in.getInt(record + 4));
			out.putInt(12 + 16 * i + 8, offset);
			out.putInt(12 + 16 * i + 12, length);
			System.arraycopy(ttc, in.getInt(record + 8), out.array(), offset, length);
			// Tables are packed in record order right after the directory, so in the example above
			// they start at 44 and 52.
			offset += (length + 3) & ~3;
		}
		return out.array();
	}
}
