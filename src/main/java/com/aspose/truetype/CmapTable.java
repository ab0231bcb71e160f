/*
 * Reads a font's 'cmap' into one sorted code-to-glyph map and writes that map back out. read lists
 * every encoding record, peeks at each subtable's format, ranks the subtables and decodes only the
 * best one through put, which drops mappings to glyph 0. writeTable rebuilds a single format 4
 * subtable from the sorted map, and getGlyphIndex answers lookups from the same map. The subtable
 * list serves only to tell callers which platform and encoding pairs exist.
 */
package com.aspose.truetype;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 *  'cmap': character to glyph mapping. One mapping is kept, read from the best Unicode
 *  subtable (formats 0, 4, 6 and 12); it is written as one Windows Unicode format 4 subtable.
 */
public class CmapTable extends TableBase
{
	private TreeMap<Integer, Integer> mappings = new TreeMap<Integer, Integer>();
	private ArrayList<Subtable> subtables = new ArrayList<Subtable>();

	CmapTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
		// A table built for a new font starts with one Windows Unicode format 4 record, matching
		// what writeTable emits.
		subtables.add(new Subtable(3, 1, 4));
	}

	CmapTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	@Override
	public void read(BigEndianReader r)
	{
		r.seek(getDataOffset());
		// Skips the version.
		r.readUShort();
		int count = r.readUShort();
		Subtable best = null;
		int bestRank = 0;
		for (int i = 0; i < count; i++)
		{
			// Each record holds platform, encoding and offset; the format is filled in below.
			Subtable s = new Subtable(r.readUShort(), r.readUShort(), 0);
			s.offset = r.readUInt32();
			subtables.add(s);
		}
		for (Subtable s : subtables)
		{
			// Subtable offsets are relative to the start of the cmap table.
			r.seek(getDataOffset() + s.offset);
			s.format = r.readUShort();
			int rank = rank(s);
			// The strict comparison keeps the first of equally ranked subtables. A rank of 0 is
			// never chosen, so if only unknown formats exist, the map stays empty.
			if (rank > bestRank)
			{
				best = s;
				bestRank = rank;
			}
		}
		if (best != null)
		{
			r.seek(getDataOffset() + best.offset);
			readSubtable(r);
		}
	}

	private static int rank(Subtable s)
	{
		// Only formats the decoder handles can be picked. Among them, (3, 10) ranks highest, then
		// (3, 1), then any platform 0, then (3, 0), then the rest.
		boolean known = s.format == 0 || s.format == 4 || s.format == 6 || s.format == 12;
		if (!known)
		{
			return 0;
		}
		if (s.platformId == 3 && s.encodingId == 10)
		{
			return 5;
		}
		if (s.platformId == 3 && s.encodingId == 1)
		{
			return 4;
		}
		if (s.platformId == 0)
		{
			return 3;
		}
		return s.platformId == 3 && s.encodingId == 0 ? 2 : 1;
	}

	private void readSubtable(BigEndianReader r)
	{
		// Reads the format again, since the caller seeks to the subtable start.
		int format = r.readUShort();
		switch (format)
		{
			case 0:
				// Skips length and language before the 256 one-byte glyph ids.
				r.readUShort();
				r.readUShort();
				for (int c = 0; c < 256; c++)
				{
					put(c, r.readByte() & 0xFF);
				}
				break;
			case 4:
			{
				r.readUShort();
				r.readUShort();
				// The stored value is twice the segment count; searchRange, entrySelector and
				// rangeShift are skipped because they are not needed for decoding.
				int segCount = r.readUShort() / 2;
				r.readBytes(6);
				int[] end = new int[segCount];
				int[] start = new int[segCount];
				int[] delta = new int[segCount];
				int[] rangeOffset = new int[segCount];
				for (int i = 0; i < segCount; i++)
				{
					end[i] = r.readUShort();
				}
				// Reserved pad between the end codes and the start codes.
				r.readUShort();
				for (int i = 0; i < segCount; i++)
				{
					start[i] = r.readUShort();
				}
				for (int i = 0; i < segCount; i++)
				{
					delta[i] = r.readShort();
				}
				// Remembered because each idRangeOffset is measured from its own position in this
				// array.
				long rangeOffsetStart = r.getPosition();
				for (int i = 0; i < segCount; i++)
				{
					rangeOffset[i] = r.readUShort();
				}
				for (int i = 0; i < segCount; i++)
				{
					// Code 0xFFFF is never mapped, which skips the closing segment.
					for (int c = start[i]; c <= end[i] && c != 0xFFFF; c++)
					{
						int glyph;
						if (rangeOffset[i] == 0)
						{
							// Deltas wrap modulo 65536, so code 65 with delta -29 gives glyph 36.
							glyph = (c + delta[i]) & 0xFFFF;
						}
						else
						{
							// Address of the glyph id: the offset word's own position (start +
							// 2i), plus its value, plus two bytes for each code past the segment
							// start.
							r.seek(rangeOffsetStart + 2L * i + rangeOffset[i] + 2L * (c - start[i]));
							glyph = r.readUShort();
							// A stored 0 means missing and is kept as 0; any other id still gets
							// the delta.
							if (glyph != 0)
							{
								glyph = (glyph + delta[i]) & 0xFFFF;
							}
						}
						put(c, glyph);
					}
				}
				break;
			}
			case 6:
			{
				r.readUShort();
				r.readUShort();
				// Format 6 covers count consecutive codes starting at first, with one 16-bit glyph
				// id each.
				int first = r.readUShort();
				int count = r.readUShort();
				for (int i = 0; i < count; i++)
				{
					put(first + i, r.readUShort());
				}
				break;
			}
			case 12:
			{
				// Skips reserved, length and language before the group count.
				r.readUShort();
				r.readUInt32();
				r.readUInt32();
				long groups = r.readUInt32();
				for (long g = 0; g < groups; g++)
				{
					long start = r.readUInt32();
					long end = r.readUInt32();
					long glyph = r.readUInt32();
					for (long c = start; c <= end; c++)
					{
						// Each group maps start..end to consecutive glyphs, beginning at the
						// group's start glyph id.
						put((int)c, (int)(glyph + c - start));
					}
				}
				break;
			}
			default:
				break;
		}
	}

	private void put(int code, int glyph)
	{
		// Glyph 0 means unmapped and is not stored; getGlyphIndex returns 0 for a missing code
		// anyway.
		if (glyph != 0)
		{
			mappings.put(code, glyph);
		}
	}

	/**
	 *  Format 4 with one segment per run of consecutive codes mapped to consecutive glyphs, and
	 *  the closing 0xFFFF segment.
	 */
	@Override
	void writeTable(BigEndianWriter w)
	{
		ArrayList<int[]> segments = new ArrayList<int[]>();
		int[] run = null;
		for (Map.Entry<Integer, Integer> e : mappings.entrySet())
		{
			int code = e.getKey();
			int glyph = e.getValue();
			// Codes from 0xFFFF up do not fit format 4 and are left out.
			if (code >= 0xFFFF)
			{
				continue;
			}
			// A code extends the open run when it follows the run's end and keeps the same
			// glyph-minus-code delta. For example, 65→36, 66→37 and 67→38 form one segment 65..67
			// with delta -29.
			if (run != null && code == run[1] + 1 && glyph - code == run[2])
			{
				run[1] = code;
			}
			else
			{
				run = new int[]{code, code, glyph - code};
				segments.add(run);
			}
		}
		// The closing segment; its delta of 1 wraps 0xFFFF to glyph 0.
		segments.add(new int[]{0xFFFF, 0xFFFF, 1});
		int segCount = segments.size();
		int top = 0;
		// top ends as floor(log2(segCount)). For 5 segments it stops at 2, so searchRange is 8,
		// entrySelector is 2 and rangeShift is 10 - 8 = 2.
		while ((2 << top) <= segCount)
		{
			top++;
		}
		// Header: version 0 and one encoding record (3, 1), whose subtable starts 12 bytes in,
		// right after this header.
		w.writeUShort(0);
		w.writeUShort(1);
		w.writeUShort(3);
		w.writeUShort(1);
		w.writeUInt32(12);
		w.writeUShort(4);
		// The length is 14 header bytes, plus 2 pad bytes, plus four arrays of segCount words
		// each.
		w.writeUShort(16 + 8 * segCount);
		w.writeUShort(0);
		w.writeUShort(segCount * 2);
		w.writeUShort(2 << top);
		w.writeUShort(top);
		w.writeUShort(segCount * 2 - (2 << top));
		for (int[] s : segments)
		{
			w.writeUShort(s[1]);
		}
		w.writeUShort(0);
		for (int[] s : segments)
		{
			w.writeUShort(s[0]);
		}
		for (int[] s : segments)
		{
			// Negative deltas are written as their 16-bit two's complement, so -29 is written as
			// 65507.
			w.writeUShort(s[2] & 0xFFFF);
		}
		// All idRangeOffsets are 0, so glyphs come from code plus delta alone.
		for (int i = 0; i < segCount; i++)
		{
			w.writeUShort(0);
		}
	}

	public void addMapping(int code, int glyphIndex)
	{
		// Unlike put, this stores a glyph of 0 too; an existing code is replaced.
		mappings.put(code, glyphIndex);
	}

	/**
	 *  Glyph of a character code, 0 when unmapped. A symbol font (Windows encoding 0) also maps
	 *  a code through the 0xF000 page.
	 */
	public int getGlyphIndex(int code)
	{
		Integer glyph = mappings.get(code);
		// The symbol-font retry covers single-byte codes only, so an unmapped 0x41 is looked up
		// again as 0xF041.
		if (glyph == null && code < 256 && getSubtables(3, 0).length > 0)
		{
			glyph = mappings.get(0xF000 | code);
		}
		return glyph != null ? glyph : 0;
	}

	public Subtable[] getSubtables(int platformId, int encodingId)
	{
		ArrayList<Subtable> result = new ArrayList<Subtable>();
		for (Subtable s : subtables)
		{
			if (s.platformId == platformId && s.encodingId == encodingId)
			{
				result.add(s);
			}
		}
		return result.toArray(new Subtable[0]);
	}

	public static class Subtable
	{
		public final int platformId;
		public final int encodingId;
		public int format;
		/**
		 * Set only for records read from a font.
		 */
		long offset;

		Subtable(int platformId, int encodingId, int format)
		{
			this.platformId = platformId;
			this.encodingId = encodingId;
			this.format = format;
		}
	}
}
