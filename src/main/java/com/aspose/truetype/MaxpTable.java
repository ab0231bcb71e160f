package com.aspose.truetype;

/**
 *  'maxp': glyph count and the maxima of the glyph data.
 */
public class MaxpTable extends TableBase
{
	private long version = 0x10000;
	private int numGlyphs;
	private int maxPoints;
	private int maxContours;
	private int maxCompositePoints;
	private int maxCompositeContours;
	private int maxZones = 2;
	private int maxTwilightPoints;
	private int[] rest = new int[7];

	MaxpTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	MaxpTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	/**
	 *  Version 0.5 (CFF outlines) holds the glyph count only.
	 */
	@Override
	public void read(BigEndianReader r)
	{
		r.seek(getDataOffset());
		version = r.readUInt32();
		numGlyphs = r.readUShort();
		if (version >= 0x10000)
		{
			maxPoints = r.readUShort();
			maxContours = r.readUShort();
			maxCompositePoints = r.readUShort();
			maxCompositeContours = r.readUShort();
			maxZones = r.readUShort();
			maxTwilightPoints = r.readUShort();
			for (int i = 0; i < rest.length; i++)
			{
				rest[i] = r.readUShort();
			}
		}
	}

	@Override
	void writeTable(BigEndianWriter w)
	{
		w.writeUInt32(0x10000);
		w.writeUShort(numGlyphs);
		w.writeUShort(maxPoints);
		w.writeUShort(maxContours);
		w.writeUShort(maxCompositePoints);
		w.writeUShort(maxCompositeContours);
		w.writeUShort(maxZones);
		w.writeUShort(maxTwilightPoints);
		for (int value : rest)
		{
			w.writeUShort(value);
		}
	}

	public int getNumGlyphs()
	{
		return numGlyphs;
	}

	public void setNumGlyphs(int value)
	{
		numGlyphs = value;
	}

	public int getMaxPoints()
	{
		return maxPoints;
	}

	public void setMaxPoints(int value)
	{
		maxPoints = value;
	}

	public int getMaxContours()
	{
		return maxContours;
	}

	public void setMaxContours(int value)
	{
		maxContours = value;
	}

	public int getMaxCompositePoints()
	{
		return maxCompositePoints;
	}

	public void setMaxCompositePoints(int value)
	{
		maxCompositePoints = value;
	}

	public int getMaxCompositeContours()
	{
		return maxCompositeContours;
	}

	public void setMaxCompositeContours(int value)
	{
		maxCompositeContours = value;
	}

	public int getMaxZones()
	{
		return maxZones;
	}

	public void setMaxZones(int value)
	{
		maxZones = value;
	}

	public int getMaxTwilightPoints()
	{
		return maxTwilightPoints;
	}

	public void setMaxTwilightPoints(int value)
	{
		maxTwilightPoints = value;
	}
}
