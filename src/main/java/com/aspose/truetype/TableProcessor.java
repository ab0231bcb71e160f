package com.aspose.truetype;

import com.aspose.slides.ms.system.StringHelper;

import java.util.ArrayList;

/**
 *  Applies the lookups of a feature to a glyph set: single, multiple, alternate and ligature
 *  substitutions for GSUB; single and pair adjustments for GPOS. Other lookup types leave the
 *  glyphs as they are.
 */
public class TableProcessor
{
	private LayoutTable table;
	private byte[] data;
	private GdefTable gdef;
	private boolean positioning;

	TableProcessor(LayoutTable table, GdefTable gdef, boolean positioning)
	{
		this.table = table;
		this.data = table.getData();
		this.gdef = gdef;
		this.positioning = positioning;
	}

	public void applyFeature(int featureIndex, GlyphSet glyphs)
	{
		FeatureList features = table.getFeatureList();
		if (featureIndex >= features.features.size())
		{
			throw new LayoutException(StringHelper.format("Feature {0} is not in the feature list", featureIndex));
		}
		FeatureInfo feature = features.getFeature(featureIndex);

		// The joining forms apply only to the glyphs the shaper gave that form.
		String form = null;
		switch (feature.getTag())
		{
			case "isol":
			case "init":
			case "medi":
			case "fina":
				form = feature.getTag();
				break;
			default:
				break;
		}

		int lookupList = readUShort(data, 8);
		int count = readUShort(data, lookupList);
		for (int index : feature.getLookupIndices())
		{
			if (index >= count)
			{
				throw new LayoutException(StringHelper.format("Lookup {0} is not in the lookup list", index));
			}
			applyLookup(lookupList + readUShort(data, lookupList + 2 + 2 * index), form, glyphs);
		}
	}

	private void applyLookup(int lookup, String form, GlyphSet glyphs)
	{
		int type = readUShort(data, lookup);
		int flag = readUShort(data, lookup + 2);
		int count = readUShort(data, lookup + 4);
		ArrayList<GlyphRecord> records = glyphs.getRecords();
		int i = 0;
		while (i < records.size())
		{
			GlyphRecord record = records.get(i);
			int next = -1;
			if (!isSkipped(record, flag) && (form == null || form.equals(record.getForm())))
			{
				for (int k = 0; k < count && next < 0; k++)
				{
					next = applySubtable(type, lookup + readUShort(data, lookup + 6 + 2 * k), flag, i, glyphs);
				}
			}
			i = next < 0 ? i + 1 : next;
		}
	}

	/**
	 *  Applies a subtable at position i; gives the position to go on from, or -1 when the
	 *  subtable does not apply there.
	 */
	private int applySubtable(int type, int sub, int flag, int i, GlyphSet glyphs)
	{
		if (type == (positioning ? 9 : 7))
		{
			return applySubtable(readUShort(data, sub + 2), sub + (int)readUInt32(data, sub + 4), flag, i, glyphs);
		}
		if (type > 4 || (positioning && type > 2))
		{
			return -1;
		}
		ArrayList<GlyphRecord> records = glyphs.getRecords();
		GlyphRecord record = records.get(i);
		int coverage = coverageIndex(data, sub + readUShort(data, sub + 2), record.getGlyphIndex());
		if (coverage < 0)
		{
			return -1;
		}
		int format = readUShort(data, sub);
		if (positioning)
		{
			return type == 1 ? applySingleAdjustment(sub, format, coverage, i, glyphs) : applyPairAdjustment(sub, format, coverage, flag, i, glyphs);
		}
		switch (type)
		{
			case 1:
				if (format == 1)
				{
					record.setGlyph(glyphs.getFont(), (record.getGlyphIndex() + readShort(data, sub + 4)) & 0xFFFF);
				}
				else
				{
					record.setGlyph(glyphs.getFont(), readUShort(data, sub + 6 + 2 * coverage));
				}
				return i + 1;
			case 2:
			{
				int sequence = sub + readUShort(data, sub + 6 + 2 * coverage);
				int n = readUShort(data, sequence);
				records.remove(i);
				for (int k = 0; k < n; k++)
				{
					GlyphRecord part = new GlyphRecord(record);
					part.setGlyph(glyphs.getFont(), readUShort(data, sequence + 2 + 2 * k));
					records.add(i + k, part);
				}
				return i + n;
			}
			case 3:
			{
				int alternates = sub + readUShort(data, sub + 6 + 2 * coverage);
				if (readUShort(data, alternates) == 0)
				{
					return -1;
				}
				record.setGlyph(glyphs.getFont(), readUShort(data, alternates + 2));
				return i + 1;
			}
			default:
				return applyLigature(sub + readUShort(data, sub + 6 + 2 * coverage), flag, i, glyphs);
		}
	}

	/**
	 *  The first ligature of the set whose components follow the glyph at i, skipping the
	 *  glyphs the lookup ignores, replaces the glyph; its other components are removed.
	 */
	private int applyLigature(int set, int flag, int i, GlyphSet glyphs)
	{
		ArrayList<GlyphRecord> records = glyphs.getRecords();
		int count = readUShort(data, set);
		for (int k = 0; k < count; k++)
		{
			int ligature = set + readUShort(data, set + 2 + 2 * k);
			int components = readUShort(data, ligature + 2);
			int[] positions = new int[components - 1];
			int j = i;
			int c = 0;
			for (; c < positions.length; c++)
			{
				j = nextPosition(records, j, flag);
				if (j < 0 || records.get(j).getGlyphIndex() != readUShort(data, ligature + 4 + 2 * c))
				{
					break;
				}
				positions[c] = j;
			}
			if (c == positions.length)
			{
				records.get(i).setGlyph(glyphs.getFont(), readUShort(data, ligature));
				for (int p = positions.length - 1; p >= 0; p--)
				{
					records.remove(positions[p]);
				}
				return i + 1;
			}
		}
		return -1;
	}

	private int applySingleAdjustment(int sub, int format, int coverage, int i, GlyphSet glyphs)
	{
		int valueFormat = readUShort(data, sub + 4);
		int value = format == 1 ? sub + 6 : sub + 8 + coverage * valueSize(valueFormat);
		adjust(glyphs.getRecords().get(i), valueFormat, value);
		return i + 1;
	}

	private int applyPairAdjustment(int sub, int format, int coverage, int flag, int i, GlyphSet glyphs)
	{
		ArrayList<GlyphRecord> records = glyphs.getRecords();
		int j = nextPosition(records, i, flag);
		if (j < 0)
		{
			return -1;
		}
		int format1 = readUShort(data, sub + 4);
		int format2 = readUShort(data, sub + 6);
		int size1 = valueSize(format1);
		int value = -1;
		if (format == 1)
		{
			int set = sub + readUShort(data, sub + 10 + 2 * coverage);
			int size = 2 + size1 + valueSize(format2);
			for (int k = readUShort(data, set) - 1; k >= 0; k--)
			{
				if (readUShort(data, set + 2 + k * size) == records.get(j).getGlyphIndex())
				{
					value = set + 4 + k * size;
				}
			}
		}
		else
		{
			int class1 = classOf(data, sub + readUShort(data, sub + 8), records.get(i).getGlyphIndex());
			int class2 = classOf(data, sub + readUShort(data, sub + 10), records.get(j).getGlyphIndex());
			int class2Count = readUShort(data, sub + 14);
			if (class1 < readUShort(data, sub + 12) && class2 < class2Count)
			{
				value = sub + 16 + (class1 * class2Count + class2) * (size1 + valueSize(format2));
			}
		}
		if (value < 0)
		{
			return -1;
		}
		adjust(records.get(i), format1, value);
		adjust(records.get(j), format2, value + size1);
		return format2 != 0 ? j + 1 : j;
	}

	/**
	 *  Adds a value record's placement and advance to a glyph; device tables are not read.
	 */
	private void adjust(GlyphRecord record, int valueFormat, int value)
	{
		if ((valueFormat & 1) != 0)
		{
			record.setXPlacement(record.getXPlacement() + readShort(data, value));
			value += 2;
		}
		if ((valueFormat & 2) != 0)
		{
			record.setYPlacement(record.getYPlacement() + readShort(data, value));
			value += 2;
		}
		if ((valueFormat & 4) != 0)
		{
			record.setAdvance(record.getAdvance() + readShort(data, value));
		}
	}

	private static int valueSize(int valueFormat)
	{
		return 2 * Integer.bitCount(valueFormat & 0xFF);
	}

	private int nextPosition(ArrayList<GlyphRecord> records, int i, int flag)
	{
		for (int j = i + 1; j < records.size(); j++)
		{
			if (!isSkipped(records.get(j), flag))
			{
				return j;
			}
		}
		return -1;
	}

	/**
	 *  Whether the lookup flag ignores the glyph: bases (2), ligatures (4), marks (8), or marks
	 *  of another attachment class (high byte), by the GDEF glyph classes.
	 */
	private boolean isSkipped(GlyphRecord record, int flag)
	{
		if ((flag & 0xFF0E) == 0 || gdef == null)
		{
			return false;
		}
		int glyphClass = gdef.getGlyphClass(record.getGlyphIndex());
		switch (glyphClass)
		{
			case 1:
				return (flag & 2) != 0;
			case 2:
				return (flag & 4) != 0;
			case 3:
				return (flag & 8) != 0 || ((flag & 0xFF00) != 0 && gdef.getMarkAttachClass(record.getGlyphIndex()) != flag >>> 8);
			default:
				return false;
		}
	}

	/**
	 *  Index of a glyph in a coverage table, or -1.
	 */
	static int coverageIndex(byte[] data, int offset, int glyph)
	{
		int count = readUShort(data, offset + 2);
		if (readUShort(data, offset) == 1)
		{
			for (int k = 0; k < count; k++)
			{
				if (readUShort(data, offset + 4 + 2 * k) == glyph)
				{
					return k;
				}
			}
			return -1;
		}
		for (int k = 0; k < count; k++)
		{
			int range = offset + 4 + 6 * k;
			if (glyph >= readUShort(data, range) && glyph <= readUShort(data, range + 2))
			{
				return readUShort(data, range + 4) + glyph - readUShort(data, range);
			}
		}
		return -1;
	}

	/**
	 *  Class of a glyph in a class definition table; 0 for glyphs it does not list.
	 */
	static int classOf(byte[] data, int offset, int glyph)
	{
		if (readUShort(data, offset) == 1)
		{
			int first = readUShort(data, offset + 2);
			int count = readUShort(data, offset + 4);
			return glyph >= first && glyph < first + count ? readUShort(data, offset + 6 + 2 * (glyph - first)) : 0;
		}
		int count = readUShort(data, offset + 2);
		for (int k = 0; k < count; k++)
		{
			int range = offset + 4 + 6 * k;
			if (glyph >= readUShort(data, range) && glyph <= readUShort(data, range + 2))
			{
				return readUShort(data, range + 4);
			}
		}
		return 0;
	}

	static int readUShort(byte[] data, int offset)
	{
		if (offset < 0 || offset + 2 > data.length)
		{
			throw new LayoutException(StringHelper.format("Layout data ends before offset {0}", offset));
		}
		return (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
	}

	private static short readShort(byte[] data, int offset)
	{
		return (short)readUShort(data, offset);
	}

	private static long readUInt32(byte[] data, int offset)
	{
		return (long)readUShort(data, offset) << 16 | readUShort(data, offset + 2);
	}
}
