/*
 * Holds the glyph count and the glyph and hinting maxima of 'maxp'. read fills every field for
 * version 1.0 and only the count for 0.5. writeTable always writes the 32-byte version 1.0 form,
 * so a table read as 0.5 goes out with zero maxima and 2 zones. The setters let glyph and subset
 * code update the values between reading and writing.
 */
package com.aspose.truetype;

/**
 *  'maxp': glyph count and the maxima of the glyph data.
 */
public class MaxpTable extends TableBase
{
	/**
	 * Version 1.0 in 16.16 fixed form. read replaces it, and the value read decides how many
	 * fields follow.
	 */
	private long version = 0x10000;
	/**
	 * LocaTable.read takes one more offset than this, so a change must come before loca is read.
	 */
	private int numGlyphs;
	private int maxPoints;
	private int maxContours;
	private int maxCompositePoints;
	private int maxCompositeContours;
	/**
	 * 2 stays as the default for tables read without maxima, since writeTable always writes this
	 * field.
	 */
	private int maxZones = 2;
	private int maxTwilightPoints;
	private int maxStorage;
	private int maxFunctionDefs;
	private int maxInstructionDefs;
	private int maxStackElements;
	private int maxSizeOfInstructions;
	private int maxComponentElements;
	private int maxComponentDepth;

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
		// Any version of 0x10000 or above reads the thirteen maxima in their stored order.
		if (version >= 0x10000)
		{
			maxPoints = r.readUShort();
			maxContours = r.readUShort();
			maxCompositePoints = r.readUShort();
			maxCompositeContours = r.readUShort();
			maxZones = r.readUShort();
			maxTwilightPoints = r.readUShort();
			maxStorage = r.readUShort();
			maxFunctionDefs = r.readUShort();
			maxInstructionDefs = r.readUShort();
			maxStackElements = r.readUShort();
			maxSizeOfInstructions = r.readUShort();
			maxComponentElements = r.readUShort();
			maxComponentDepth = r.readUShort();
		}
	}

	@Override
	void writeTable(BigEndianWriter w)
	{
		// Version 1.0 is written whatever version was read, followed by 14 two-byte fields: 4 + 28
		// = 32 bytes.
		w.writeUInt32(0x10000);
		w.writeUShort(numGlyphs);
		w.writeUShort(maxPoints);
		w.writeUShort(maxContours);
		w.writeUShort(maxCompositePoints);
		w.writeUShort(maxCompositeContours);
		w.writeUShort(maxZones);
		w.writeUShort(maxTwilightPoints);
		w.writeUShort(maxStorage);
		w.writeUShort(maxFunctionDefs);
		w.writeUShort(maxInstructionDefs);
		w.writeUShort(maxStackElements);
		w.writeUShort(maxSizeOfInstructions);
		w.writeUShort(maxComponentElements);
		w.writeUShort(maxComponentDepth);
	}

	public int getNumGlyphs()
	{
		return numGlyphs;
	}

	public void setNumGlyphs(int value)
	{
		// Also changes how many loca offsets a later LocaTable.read expects.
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

	public int getMaxStorage()
	{
		return maxStorage;
	}

	public void setMaxStorage(int value)
	{
		maxStorage = value;
	}

	public int getMaxFunctionDefs()
	{
		return maxFunctionDefs;
	}

	public void setMaxFunctionDefs(int value)
	{
		maxFunctionDefs = value;
	}

	public int getMaxInstructionDefs()
	{
		return maxInstructionDefs;
	}

	public void setMaxInstructionDefs(int value)
	{
		maxInstructionDefs = value;
	}

	public int getMaxStackElements()
	{
		return maxStackElements;
	}

	public void setMaxStackElements(int value)
	{
		maxStackElements = value;
	}

	public int getMaxSizeOfInstructions()
	{
		return maxSizeOfInstructions;
	}

	public void setMaxSizeOfInstructions(int value)
	{
		maxSizeOfInstructions = value;
	}

	public int getMaxComponentElements()
	{
		return maxComponentElements;
	}

	public void setMaxComponentElements(int value)
	{
		maxComponentElements = value;
	}

	public int getMaxComponentDepth()
	{
		return maxComponentDepth;
	}

	public void setMaxComponentDepth(int value)
	{
		maxComponentDepth = value;
	}
}
