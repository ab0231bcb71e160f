/*
 * Turns WOFF 2.0 bytes into an sfnt byte array in one pass. unpack reads the header and table
 * directory, inflates the single Brotli stream holding all table data, and cuts it into per-table
 * slices in directory order. It then rebuilds glyf and loca when glyf is transformed and passes
 * the tables to sfnt to lay out a new font file. rebuildGlyf also rewrites loca and the loca
 * format in head in place, so it must run before sfnt.
 */
package com.aspose.truetype;

import org.brotli.dec.BrotliInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 *  Unpacks WOFF 2.0 data to the sfnt it packs: the tables are Brotli-decompressed, and the
 *  transformed glyf and loca tables are rebuilt. Collections and the transformed hmtx table are
 *  not supported.
 */
final class Woff2Reader
{
	/**
	 * Split into 5-character pieces, each a 4-character tag and a space. A table's flag byte
	 * indexes this list by position, so the order must stay fixed.
	 */
	private static final String[] KNOWN_TAGS = ("cmap head hhea hmtx maxp name OS/2 post cvt  fpgm glyf loca prep CFF  VORG EBDT "
			+ "EBLC gasp hdmx kern LTSH PCLT VDMX vhea vmtx BASE GDEF GPOS GSUB EBSC JSTF MATH CBDT CBLC COLR CPAL "
			+ "SVG  sbix acnt avar bdat bloc bsln cvar fdsc feat fmtx fvar gvar hsty just lcar mort morx opbd prop "
			+ "trak Zapf Silf Glat Gloc Feat Sill").split("(?<=\\G.{5})");

	private static final int ON_CURVE = 1;

	private Woff2Reader()
	{
	}

	private static final class Table
	{
		String tag;
		int transform;
		int origLength;
		int length;
		int offset;
		byte[] data;
	}

	static byte[] unpack(byte[] woff2)
	{
		ByteBuffer in = ByteBuffer.wrap(woff2);
		int flavor = in.getInt(4);
		if (flavor == 0x74746366)
		{
			throw new FontParseException("WOFF2 font collections are not supported");
		}
		// Fields of the WOFF2 header: numTables at byte 12, totalCompressedSize at byte 20, and
		// the table directory from byte 48.
		int numTables = in.getShort(12) & 0xFFFF;
		int compressedSize = in.getInt(20);
		in.position(48);
		Table[] tables = new Table[numTables];
		int dataLength = 0;
		for (int i = 0; i < numTables; i++)
		{
			Table t = new Table();
			int flags = in.get() & 0xFF;
			// The low six bits index KNOWN_TAGS, and 63 means the tag follows as four bytes.
			// substring(0,4) drops the separator but keeps spaces that belong to tags such as "cvt
			// ".
			t.tag = (flags & 63) == 63 ? tag(in.getInt()) : KNOWN_TAGS[flags & 63].substring(0, 4);
			t.transform = flags >> 6;
			t.origLength = base128(in);
			// For glyf and loca, transform 0 means transformed; for other tables, any nonzero
			// transform does. Only transformed tables carry a separate transformLength.
			boolean transformed = "glyf".equals(t.tag) || "loca".equals(t.tag) ? t.transform == 0 : t.transform != 0;
			t.length = transformed ? base128(in) : t.origLength;
			// Offsets are into the decompressed data, with tables lying back to back in directory
			// order.
			t.offset = dataLength;
			dataLength += t.length;
			tables[i] = t;
		}
		byte[] data = new byte[dataLength];
		try
		{
			BrotliInputStream brotli = new BrotliInputStream(new ByteArrayInputStream(woff2, in.position(), compressedSize));
			int done = 0;
			int n;
			// read may return fewer bytes than asked, so this loops until all table data arrives
			// or the stream ends.
			while (done < dataLength && (n = brotli.read(data, done, dataLength - done)) > 0)
			{
				done += n;
			}
			brotli.close();
		}
		catch (IOException e)
		{
			throw new FontParseException("Broken WOFF2 data", e);
		}
		Table glyf = null;
		Table loca = null;
		Table head = null;
		for (Table t : tables)
		{
			t.data = new byte[t.length];
			System.arraycopy(data, t.offset, t.data, 0, t.length);
			if ("hmtx".equals(t.tag) && t.transform != 0)
			{
				throw new FontParseException("Transformed WOFF2 hmtx tables are not supported");
			}
			glyf = "glyf".equals(t.tag) ? t : glyf;
			loca = "loca".equals(t.tag) ? t : loca;
			head = "head".equals(t.tag) ? t : head;
		}
		// Only a transformed glyf is rebuilt; loca and head are passed as found, possibly null.
		if (glyf != null && glyf.transform == 0)
		{
			rebuildGlyf(glyf, loca, head);
		}
		return sfnt(flavor, tables);
	}

	private static String tag(int value)
	{
		// Builds the tag from the four bytes of an int, most significant first.
		return new String(new char[]{(char)(value >>> 24), (char)((value >> 16) & 0xFF), (char)((value >> 8) & 0xFF), (char)(value & 0xFF)});
	}

	private static int base128(ByteBuffer in)
	{
		int value = 0;
		for (int i = 0; i < 5; i++)
		{
			int b = in.get() & 0xFF;
			// Takes seven bits per byte, most significant first, and a set high bit means another
			// byte follows. Example: 0x81 0x00 gives 128; five continuation bytes throw.
			value = (value << 7) | (b & 0x7F);
			if ((b & 0x80) == 0)
			{
				return value;
			}
		}
		throw new FontParseException("Broken WOFF2 number");
	}

	private static int read255UShort(ByteBuffer in)
	{
		int code = in.get() & 0xFF;
		// Example: 255 then 7 gives 260, and 254 then 7 gives 513; 253 reads a full 16-bit value.
		if (code == 253)
		{
			return in.getShort() & 0xFFFF;
		}
		if (code == 255)
		{
			return 253 + (in.get() & 0xFF);
		}
		if (code == 254)
		{
			return 506 + (in.get() & 0xFF);
		}
		return code;
	}

	private static ByteBuffer stream(ByteBuffer all, int size)
	{
		// The slice starts at the current position, and advancing the parent makes the next call
		// start right after it, so the streams must be cut in header order.
		ByteBuffer s = all.slice();
		s.limit(size);
		all.position(all.position() + size);
		return s;
	}

	private static int withSign(int flag, int value)
	{
		// A set low bit means positive; for dy, callers pass flag >> 1 so the second bit gives the
		// sign.
		return (flag & 1) != 0 ? value : -value;
	}

	/**
	 *  glyf and loca from the streams of the transformed glyf table; head gets the loca format.
	 */
	private static void rebuildGlyf(Table glyf, Table loca, Table head)
	{
		ByteBuffer in = ByteBuffer.wrap(glyf.data);
		// Skips the first two 16-bit header fields.
		in.getShort();
		in.getShort();
		int numGlyphs = in.getShort() & 0xFFFF;
		int indexFormat = in.getShort() & 0xFFFF;
		int[] sizes = new int[7];
		for (int i = 0; i < 7; i++)
		{
			sizes[i] = in.getInt();
		}
		ByteBuffer nContours = stream(in, sizes[0]);
		ByteBuffer nPoints = stream(in, sizes[1]);
		ByteBuffer flags = stream(in, sizes[2]);
		ByteBuffer glyphs = stream(in, sizes[3]);
		ByteBuffer composites = stream(in, sizes[4]);
		ByteBuffer bboxes = stream(in, sizes[5]);
		ByteBuffer instructions = stream(in, sizes[6]);
		// One bit per glyph, rounded up to whole 32-bit words. Example: 40 glyphs give 8 bytes,
		// and glyph g is bit 7 - g%8 of byte g/8. The bitmap sits at the front of the bbox stream,
		// so explicit boxes follow it.
		int bitmapLength = ((numGlyphs + 31) >> 5) << 2;
		byte[] bitmap = new byte[bitmapLength];
		bboxes.get(bitmap);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int[] offsets = new int[numGlyphs + 1];
		for (int g = 0; g < numGlyphs; g++)
		{
			offsets[g] = out.size();
			boolean explicitBox = (bitmap[g >> 3] & (0x80 >> (g & 7))) != 0;
			short contours = nContours.getShort();
			ByteBuffer record = ByteBuffer.allocate(65536 * 8);
			// An empty glyph writes nothing, so its loca offset equals the next glyph's.
			if (contours == 0)
			{
				continue;
			}
			if (contours < 0)
			{
				record.putShort((short)-1);
				for (int k = 0; k < 4; k++)
				{
					// Composite glyphs always take their box from the bbox stream.
					record.putShort(bboxes.getShort());
				}
				boolean haveInstructions = false;
				int componentFlags;
				do
				{
					componentFlags = composites.getShort() & 0xFFFF;
					haveInstructions |= (componentFlags & 0x100) != 0;
					// Counts the glyph index, then arguments of 4 bytes with flag 1 or else 2,
					// then a scale of 2, 4 or 8 bytes for flags 8, 0x40 or 0x80. Example: flags
					// 0x0021 give 2+4 = 6 bytes.
					int size = 2 + ((componentFlags & 1) != 0 ? 4 : 2)
							+ ((componentFlags & 8) != 0 ? 2 : (componentFlags & 0x40) != 0 ? 4 : (componentFlags & 0x80) != 0 ? 8 : 0);
					record.putShort((short)componentFlags);
					for (int k = 0; k < size; k++)
					{
						record.put(composites.get());
					}
				}
				while ((componentFlags & 0x20) != 0);
				if (haveInstructions)
				{
					// For composites, the instruction length comes from the glyph stream after the
					// components.
					int length = read255UShort(glyphs);
					record.putShort((short)length);
					for (int k = 0; k < length; k++)
					{
						record.put(instructions.get());
					}
				}
			}
			else
			{
				int[] ends = new int[contours];
				int points = 0;
				for (int c = 0; c < contours; c++)
				{
					points += read255UShort(nPoints);
					// Example: contours of 3 and 4 points give end indices 2 and 6.
					ends[c] = points - 1;
				}
				int[] xs = new int[points];
				int[] ys = new int[points];
				boolean[] onCurve = new boolean[points];
				int x = 0;
				int y = 0;
				for (int p = 0; p < points; p++)
				{
					int flag = flags.get() & 0xFF;
					// A clear high bit means on curve; the low seven bits then select how many
					// coordinate bytes follow and how they are scaled.
					onCurve[p] = (flag >> 7) == 0;
					flag &= 0x7F;
					int dx;
					int dy;
					if (flag < 10)
					{
						dx = 0;
						// Example: flag 5 with byte 10 gives dx 0 and dy (4 << 7) + 10 = 522,
						// positive since the low bit is set.
						dy = withSign(flag, ((flag & 14) << 7) + (glyphs.get() & 0xFF));
					}
					else if (flag < 20)
					{
						dx = withSign(flag, (((flag - 10) & 14) << 7) + (glyphs.get() & 0xFF));
						dy = 0;
					}
					else if (flag < 84)
					{
						int b0 = flag - 20;
						int b1 = glyphs.get() & 0xFF;
						dx = withSign(flag, 1 + (b0 & 0x30) + (b1 >> 4));
						dy = withSign(flag >> 1, 1 + ((b0 & 0x0C) << 2) + (b1 & 0x0F));
					}
					else if (flag < 120)
					{
						int b0 = flag - 84;
						dx = withSign(flag, 1 + ((b0 / 12) << 8) + (glyphs.get() & 0xFF));
						dy = withSign(flag >> 1, 1 + (((b0 % 12) >> 2) << 8) + (glyphs.get() & 0xFF));
					}
					else if (flag < 124)
					{
						int b0 = glyphs.get() & 0xFF;
						int b1 = glyphs.get() & 0xFF;
						int b2 = glyphs.get() & 0xFF;
						dx = withSign(flag, (b0 << 4) + (b1 >> 4));
						dy = withSign(flag >> 1, ((b1 & 0x0F) << 8) + b2);
					}
					else
					{
						int b0 = glyphs.get() & 0xFF;
						int b1 = glyphs.get() & 0xFF;
						int b2 = glyphs.get() & 0xFF;
						int b3 = glyphs.get() & 0xFF;
						dx = withSign(flag, (b0 << 8) + b1);
						dy = withSign(flag >> 1, (b2 << 8) + b3);
					}
					// Deltas are summed into absolute coordinates so the box can be computed; they
					// are turned back into deltas when written.
					x += dx;
					y += dy;
					xs[p] = x;
					ys[p] = y;
				}
				// Read after all the point data, matching the order of the glyph stream.
				int instructionLength = read255UShort(glyphs);
				record.putShort(contours);
				if (explicitBox)
				{
					for (int k = 0; k < 4; k++)
					{
						record.putShort(bboxes.getShort());
					}
				}
				else
				{
					// Without an explicit box, the box is computed from the points.
					int xMin = Integer.MAX_VALUE, yMin = Integer.MAX_VALUE, xMax = Integer.MIN_VALUE, yMax = Integer.MIN_VALUE;
					for (int p = 0; p < points; p++)
					{
						xMin = Math.min(xMin, xs[p]);
						yMin = Math.min(yMin, ys[p]);
						xMax = Math.max(xMax, xs[p]);
						yMax = Math.max(yMax, ys[p]);
					}
					record.putShort((short)xMin).putShort((short)yMin).putShort((short)xMax).putShort((short)yMax);
				}
				for (int end : ends)
				{
					record.putShort((short)end);
				}
				record.putShort((short)instructionLength);
				for (int k = 0; k < instructionLength; k++)
				{
					record.put(instructions.get());
				}
				// flags without repeats, coordinates as 16-bit deltas
				for (int p = 0; p < points; p++)
				{
					record.put((byte)(onCurve[p] ? ON_CURVE : 0));
				}
				for (int p = 0; p < points; p++)
				{
					record.putShort((short)(xs[p] - (p > 0 ? xs[p - 1] : 0)));
				}
				for (int p = 0; p < points; p++)
				{
					record.putShort((short)(ys[p] - (p > 0 ? ys[p - 1] : 0)));
				}
			}
			out.write(record.array(), 0, record.position());
			// Each glyph is padded to 4 bytes, so every offset is even and halving it for short
			// loca entries is exact.
			while (out.size() % 4 != 0)
			{
				out.write(0);
			}
		}
		offsets[numGlyphs] = out.size();
		glyf.data = out.toByteArray();
		// indexFormat 0 stores offset/2 as 16-bit values, otherwise full 32-bit offsets, with one
		// more entry than there are glyphs.
		ByteBuffer locaData = ByteBuffer.allocate((numGlyphs + 1) * (indexFormat == 0 ? 2 : 4));
		for (int offset : offsets)
		{
			if (indexFormat == 0)
			{
				locaData.putShort((short)(offset / 2));
			}
			else
			{
				locaData.putInt(offset);
			}
		}
		// Without a loca entry in the directory, the rebuilt offsets are dropped.
		if (loca != null)
		{
			loca.data = locaData.array();
		}
		if (head != null && head.data.length >= 52)
		{
			// Bytes 50–51 of head are indexToLocFormat; the length check skips a head too short to
			// hold it.
			head.data[50] = 0;
			head.data[51] = (byte)indexFormat;
		}
	}

	/**
	 *  The sfnt of the tables, directory sorted by tag, checksums computed.
	 */
	private static byte[] sfnt(int flavor, Table[] tables)
	{
		Table[] sorted = tables.clone();
		// String order equals byte order for these one-byte characters.
		java.util.Arrays.sort(sorted, (a, b) -> a.tag.compareTo(b.tag));
		int size = 12 + 16 * sorted.length;
		for (Table t : sorted)
		{
			size += (t.data.length + 3) & ~3;
		}
		ByteBuffer out = ByteBuffer.allocate(size);
		// Example: 10 tables give top 3, searchRange 128, entrySelector 3 and rangeShift 32.
		int top = 31 - Integer.numberOfLeadingZeros(Math.max(1, sorted.length));
		out.putInt(flavor).putShort((short)sorted.length).putShort((short)(16 << top)).putShort((short)top)
				.putShort((short)(sorted.length * 16 - (16 << top)));
		int offset = 12 + 16 * sorted.length;
		for (int i = 0; i < sorted.length; i++)
		{
			Table t = sorted[i];
			byte[] padded = java.util.Arrays.copyOf(t.data, (t.data.length + 3) & ~3);
			out.putInt(12 + 16 * i, ByteBuffer.wrap(t.tag.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)).getInt());
			// The checksum covers the padded copy, while the length field keeps the unpadded
			// length.
			out.putInt(12 + 16 * i + 4, (int)TableBase.calculateChecksum(padded));
			out.putInt(12 + 16 * i + 8, offset);
			out.putInt(12 + 16 * i + 12, t.data.length);
			// Data starts right after the directory, with each table at a 4-byte boundary.
			System.arraycopy(padded, 0, out.array(), offset, padded.length);
			offset += padded.length;
		}
		return out.array();
	}
}
