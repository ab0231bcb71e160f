package com.aspose.truetype;

import java.util.HashMap;

/**
 *  'post': PostScript data and glyph names. A font built in memory writes format 3, which
 *  holds no names.
 */
public class PostTable extends TableBase
{
	private long italicAngle;
	private short underlinePosition;
	private short underlineThickness;
	private long isFixedPitch;
	private HashMap<String, Integer> glyphIndexByName = new HashMap<String, Integer>();

	PostTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	PostTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	/**
	 *  Format 2 names past the 258 standard Macintosh names are read.
	 */
	@Override
	public void read(BigEndianReader r)
	{
		r.seek(getDataOffset());
		long format = r.readUInt32();
		italicAngle = r.readUInt32();
		underlinePosition = r.readShort();
		underlineThickness = r.readShort();
		isFixedPitch = r.readUInt32();
		if (format != 0x20000)
		{
			return;
		}
		r.seek(getDataOffset() + 32);
		int count = r.readUShort();
		int[] nameIndex = new int[count];
		int maxIndex = -1;
		for (int i = 0; i < count; i++)
		{
			nameIndex[i] = r.readUShort();
			maxIndex = Math.max(maxIndex, nameIndex[i]);
		}
		String[] names = new String[Math.max(0, maxIndex - 257)];
		for (int i = 0; i < names.length; i++)
		{
			names[i] = r.readTag(r.readByte() & 0xFF);
		}
		for (int i = 0; i < count; i++)
		{
			if (nameIndex[i] >= 258 && !glyphIndexByName.containsKey(names[nameIndex[i] - 258]))
			{
				glyphIndexByName.put(names[nameIndex[i] - 258], i);
			}
		}
	}

	@Override
	void writeTable(BigEndianWriter w)
	{
		w.writeUInt32(0x30000);
		w.writeUInt32(italicAngle);
		w.writeShort(underlinePosition);
		w.writeShort(underlineThickness);
		w.writeUInt32(isFixedPitch);
		for (int i = 0; i < 4; i++)
		{
			w.writeUInt32(0);
		}
	}

	/**
	 *  Index of the named glyph, 0 (.notdef) when the name is unknown.
	 */
	public int getGlyphIndex(String glyphName)
	{
		Integer index = glyphIndexByName.get(glyphName);
		return index != null ? index : 0;
	}
}
