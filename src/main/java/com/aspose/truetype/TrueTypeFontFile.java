/*
 * Presents a CID-keyed CFF font as an OpenType font stream. The raw CFF data is wrapped into a
 * minimal three-table sfnt for the FontStream base, while glyph data comes straight from the
 * parsed CFF charstrings.
 */
package com.aspose.truetype;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 *  Font stream of a CID-keyed CFF font, whose glyphs are each read from their own charstring.
 *  Its tables are those of an OpenType font holding the CFF data, with the head and maxp that
 *  the loader requires.
 */
public class TrueTypeFontFile extends FontStream
{
	private static final String[] TAGS = {"CFF ", "head", "maxp"};

	private CffFontFile file;

	public TrueTypeFontFile(CffFontFile file, TrueTypeFont font, TableDirectory tables)
	{
		// wrap is static and runs before the base constructor, which receives the finished sfnt
		// bytes.
		super(new FontFileEntry(FontExtension.otf(), new ByteArrayDataSource(wrap(file))), font, tables);
		this.file = file;
	}

	/**
	 *  The sfnt of the CFF data: head gives the units per em of the CFF font, maxp (version 0.5)
	 *  its glyph count.
	 */
	private static byte[] wrap(CffFontFile file)
	{
		byte[] cff = file.getData();
		// The CFF table is copied as is, head is 54 bytes, and maxp version 0.5 is 6 bytes.
		int[] lengths = {cff.length, 54, 6};
		// The 12-byte header plus three 16-byte records makes 60 bytes, and each table starts on a
		// 4-byte boundary: CFF of 101 bytes puts head at 164 and maxp at 164+56=220.
		int[] offsets = {60, 60 + ((cff.length + 3) & ~3), 60 + ((cff.length + 3) & ~3) + 56};
		ByteBuffer out = ByteBuffer.allocate(offsets[2] + 8);
		// For 3 tables the largest power of two is 2, which gives searchRange 2*16=32,
		// entrySelector 1 and rangeShift 3*16-32=16.
		out.putInt(0x4F54544F).putShort((short)TAGS.length).putShort((short)32).putShort((short)1).putShort((short)16);
		for (int i = 0; i < TAGS.length; i++)
		{
			// Checksums are written as zero.
			out.put(TAGS[i].getBytes(StandardCharsets.ISO_8859_1)).putInt(0).putInt(offsets[i]).putInt(lengths[i]);
		}
		// The CFF lands at offset 60 right after the directory; padding and unset head and maxp
		// bytes stay zero from allocate.
		out.put(cff);
		// Absolute puts leave the position alone. The head gets version 1.0, the fixed value at
		// +12 and the units per em at +18.
		out.putInt(offsets[1], 0x10000).putInt(offsets[1] + 12, 0x5F0F3CF5);
		out.putShort(offsets[1] + 18, (short)file.getFont().getCmap().getUnitsPerEm());
		// maxp gets version 0.5 and the glyph count at +4.
		out.putInt(offsets[2], 0x5000).putShort(offsets[2] + 4, (short)file.getGlyphCount());
		return out.array();
	}

	/**
	 *  The charstring of glyph n; null when the font has no such glyph.
	 */
	@Override
	public DataSource getGlyphSource(int n)
	{
		CffFontFile.CharStringInfo info = (CffFontFile.CharStringInfo)file.getCharStrings().get_Item(n);
		return info != null ? new ByteArrayDataSource(info.getData()) : null;
	}
}
