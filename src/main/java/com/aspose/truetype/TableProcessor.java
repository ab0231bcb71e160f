/*
 * Runs the lookups of one GSUB or GPOS feature over the glyph records of a GlyphSet, changing the
 * list and its records in place. applyFeature finds the lookup list through the table bytes and
 * hands each lookup to applyLookup, which walks the records. At each position applyLookup tries
 * the lookup's subtables until one applies. applySubtable dispatches on the lookup type, with
 * contextual types going through applyContext and applyRule, which re-enter single lookups through
 * applyLookupAt. Every position returned already accounts for inserted or removed records, and the
 * GDEF table decides which glyphs a lookup flag skips.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.StringHelper;

import java.util.ArrayList;

/**
 *  Applies the lookups of a feature to a glyph set: single, multiple, alternate, ligature and
 *  contextual substitutions for GSUB; single, pair, mark and contextual adjustments for GPOS.
 *  Reverse chaining substitution and cursive attachment leave the glyphs as they are.
 */
public class TableProcessor
{
	/**
	 * Table bytes that every offset in this class indexes; positioning picks GPOS type numbers
	 * over GSUB ones.
	 */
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
		// Any other feature leaves form null, so applyLookup then considers every glyph.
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

		// The lookup list offset sits at byte 8 of the table header, and each lookup's offset is
		// relative to the lookup list's start.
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

	/**
	 * Each lookup makes one pass over the records, with the size re-read every round because
	 * subtables insert and remove records; the first subtable giving a position stops the search
	 * for that glyph.
	 */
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
			// The pass continues where the subtable left off, so glyphs a subtable has just
			// produced are not processed again; a multiple substitution of three glyphs at i=2
			// continues at 5.
			i = next < 0 ? i + 1 : next;
		}
	}

	/**
	 *  Applies a subtable at position i; gives the position to go on from, or -1 when the
	 *  subtable does not apply there.
	 */
	private int applySubtable(int type, int sub, int flag, int i, GlyphSet glyphs)
	{
		// An extension subtable gives the real type at +2 and a 32-bit offset, relative to itself,
		// at +4; the call recurses with the real type.
		if (type == (positioning ? 9 : 7))
		{
			return applySubtable(readUShort(data, sub + 2), sub + (int)readUInt32(data, sub + 4), flag, i, glyphs);
		}
		// Contextual types are 7 and 8 for GPOS and 5 and 6 for GSUB, the second of each pair
		// being the chained form.
		int context = positioning ? 7 : 5;
		if (type == context || type == context + 1)
		{
			return applyContext(type == context + 1, sub, flag, i, glyphs);
		}
		// All remaining types give -1: GSUB reverse chaining, GPOS cursive attachment, and any
		// higher type number.
		if (type > 6 || (!positioning && type > 4) || (positioning && type == 3))
		{
			return -1;
		}
		ArrayList<GlyphRecord> records = glyphs.getRecords();
		GlyphRecord record = records.get(i);
		// Every supported subtable keeps its coverage offset at +2, and the glyph's coverage index
		// selects its entry in the per-glyph arrays.
		int coverage = coverageIndex(data, sub + readUShort(data, sub + 2), record.getGlyphIndex());
		if (coverage < 0)
		{
			return -1;
		}
		int format = readUShort(data, sub);
		if (positioning)
		{
			switch (type)
			{
				case 1:
					return applySingleAdjustment(sub, format, coverage, i, glyphs);
				case 2:
					return applyPairAdjustment(sub, format, coverage, flag, i, glyphs);
				default:
					// GPOS types 4, 5 and 6 all reach mark attachment.
					return applyMarkAttachment(type, sub, coverage, flag, i, glyphs);
			}
		}
		switch (type)
		{
			case 1:
				if (format == 1)
				{
					// Format 1 adds a signed delta modulo 65536: glyph 10 with delta -3 becomes 7,
					// and glyph 2 with delta -5 becomes 65533.
					record.setGlyph(glyphs.getFont(), (record.getGlyphIndex() + readShort(data, sub + 4)) & 0xFFFF);
				}
				else
				{
					record.setGlyph(glyphs.getFont(), readUShort(data, sub + 6 + 2 * coverage));
				}
				return i + 1;
			case 2:
			{
				// Multiple substitution replaces the record with n copies of it, each carrying one
				// new glyph. Returning i+n skips those copies, and with n=0 the glyph is simply
				// deleted and the pass goes on at i.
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
				// An empty alternate set changes nothing; otherwise the first alternate is always
				// taken.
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
		// The component count includes the first glyph, so components-1 more glyphs are matched.
		// They are found by nextPosition, so ignored glyphs between components stay in place. For
		// f f i at positions 0 to 2, the glyph at 0 becomes the ligature, records 2 and then 1 are
		// removed, and the pass continues at 1.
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
				// Removing from the back keeps the earlier stored positions valid.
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
		// Format 1 has one value record at +6 for every covered glyph; format 2 has an array after
		// the count at +6, holding one record per coverage index.
		int valueFormat = readUShort(data, sub + 4);
		int value = format == 1 ? sub + 6 : sub + 8 + coverage * valueSize(valueFormat);
		adjust(glyphs.getRecords().get(i), valueFormat, value);
		return i + 1;
	}

	private int applyPairAdjustment(int sub, int format, int coverage, int flag, int i, GlyphSet glyphs)
	{
		ArrayList<GlyphRecord> records = glyphs.getRecords();
		// The second glyph of the pair is the next glyph the flag does not skip; without one the
		// pair cannot apply.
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
			// Each pair value record is the second glyph followed by both value records. Scanning
			// from the last record down means the earliest matching record is the one kept.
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
			// Class definitions sit at +8 and +10 and the class counts at +12 and +14, with
			// records stored row by row from +16. For class1 1, class2 2, class2Count 3 and 4-byte
			// records, the record is at 16+(1*3+2)*4=36.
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
		// When the second glyph received no value it stays available to start the next pair;
		// otherwise the pass moves past it.
		return format2 != 0 ? j + 1 : j;
	}

	/**
	 *  Places a mark on the glyph before it (type 4 a base, 5 a ligature, at its last component,
	 *  6 another mark) so that their anchors of the mark's class meet.
	 */
	private int applyMarkAttachment(int type, int sub, int coverage, int flag, int i, GlyphSet glyphs)
	{
		// Types 4 and 5 step back over every glyph GDEF classes as a mark (class 3), or take the
		// glyph just before when there is no GDEF; type 6 takes the previous glyph the flag does
		// not skip.
		ArrayList<GlyphRecord> records = glyphs.getRecords();
		int b = i - 1;
		if (type == 6)
		{
			b = previousPosition(records, i, flag);
		}
		else
		{
			while (b >= 0 && gdef != null && gdef.getGlyphClass(records.get(b).getGlyphIndex()) == 3)
			{
				b--;
			}
		}
		if (b < 0)
		{
			return -1;
		}
		int baseIndex = coverageIndex(data, sub + readUShort(data, sub + 4), records.get(b).getGlyphIndex());
		if (baseIndex < 0)
		{
			return -1;
		}
		int classCount = readUShort(data, sub + 6);
		int marks = sub + readUShort(data, sub + 8);
		// Mark records are 4 bytes, a class followed by an anchor offset relative to the mark
		// array. Base rows hold classCount anchor offsets each, after the count.
		int markClass = readUShort(data, marks + 2 + 4 * coverage);
		int markAnchor = marks + readUShort(data, marks + 4 + 4 * coverage);
		int bases = sub + readUShort(data, sub + 10);
		int anchors = bases + 2 + 2 * classCount * baseIndex;
		if (type == 5)
		{
			int attach = bases + readUShort(data, bases + 2 + 2 * baseIndex);
			// For a ligature the base array points to an attach table, and the row of its last
			// component is used; the anchor offsets then count from that table.
			anchors = attach + 2 + 2 * classCount * (readUShort(data, attach) - 1);
			bases = attach;
		}
		int baseAnchor = readUShort(data, anchors + 2 * markClass);
		// An anchor offset of 0 means the base has no anchor for this mark class.
		if (baseAnchor == 0)
		{
			return -1;
		}
		baseAnchor += bases;
		GlyphRecord base = records.get(b);
		GlyphRecord mark = records.get(i);
		// Anchors store x at +2 and y at +4. The mark's pen position lies past the advances from
		// the base up to the mark, so those advances are subtracted: base anchor 300, mark anchor
		// 50 and a base advance of 500 give -250.
		int x = base.getXPlacement() + readShort(data, baseAnchor + 2) - readShort(data, markAnchor + 2);
		for (int k = b; k < i; k++)
		{
			x -= records.get(k).getAdvance();
		}
		mark.setXPlacement(x);
		mark.setYPlacement(base.getYPlacement() + readShort(data, baseAnchor + 4) - readShort(data, markAnchor + 4));
		return i + 1;
	}

	/**
	 *  Contextual (chained) lookup at i: when the rule's backtrack, input and lookahead glyphs
	 *  match by glyph (format 1), by class (format 2) or by coverage (format 3), its lookups are
	 *  applied at their input positions.
	 */
	private int applyContext(boolean chained, int sub, int flag, int i, GlyphSet glyphs)
	{
		int format = readUShort(data, sub);
		int glyph = glyphs.getRecords().get(i).getGlyphIndex();
		if (format == 3)
		{
			// Format 3 has a single rule right after the format word and matches coverage offsets,
			// listing the first input glyph too.
			return applyRule(chained, sub + 2, 2, sub, new int[3], true, flag, i, glyphs);
		}
		int coverage = coverageIndex(data, sub + readUShort(data, sub + 2), glyph);
		if (coverage < 0)
		{
			return -1;
		}
		int[] classDefs = new int[3];
		int set;
		if (format == 1)
		{
			// Rule sets are chosen by the coverage index for format 1 and by the input class for
			// format 2; an index past the count, or an offset of 0, means no rule set.
			set = readUShort(data, sub + 4) > coverage ? readUShort(data, sub + 6 + 2 * coverage) : 0;
		}
		else
		{
			for (int k = 0; k < 3; k++)
			{
				// Chained subtables give backtrack, input and lookahead class definitions at +4,
				// +6 and +8, while unchained ones use the single definition at +4 for all three.
				// An offset of 0 turns into -1, which matches puts in class 0.
				int offset = readUShort(data, sub + (chained ? 4 + 2 * k : 4));
				classDefs[k] = offset == 0 ? -1 : sub + offset;
			}
			int glyphClass = classDefs[1] < 0 ? 0 : classOf(data, classDefs[1], glyph);
			int count = sub + (chained ? 10 : 6);
			set = readUShort(data, count) > glyphClass ? readUShort(data, count + 2 + 2 * glyphClass) : 0;
		}
		if (set == 0)
		{
			return -1;
		}
		set += sub;
		for (int k = 0; k < readUShort(data, set); k++)
		{
			// Rules are tried in order, and the first that matches is the one applied; kind is
			// format-1.
			int next = applyRule(chained, set + readUShort(data, set + 2 + 2 * k), format - 1, sub, classDefs, false, flag, i, glyphs);
			if (next >= 0)
			{
				return next;
			}
		}
		return -1;
	}

	/**
	 *  Matches a rule at i and applies its lookups. kind: 0 glyphs, 1 classes, 2 coverages; the
	 *  first input glyph is listed only for coverages (format 3).
	 */
	private int applyRule(boolean chained, int rule, int kind, int sub, int[] classDefs, boolean firstListed, int flag, int i, GlyphSet glyphs)
	{
		// A chained rule reads backtrack count and glyphs, input count and glyphs, lookahead count
		// and glyphs, then the lookup records. An unchained rule reads input count and lookup
		// count, then input and records, which is why its input starts at +4.
		ArrayList<GlyphRecord> records = glyphs.getRecords();
		int p = rule;
		int backtrack = 0;
		int backtrackStart = 0;
		if (chained)
		{
			backtrack = readUShort(data, p);
			backtrackStart = p + 2;
			p = backtrackStart + 2 * backtrack;
		}
		int inputCount = readUShort(data, p);
		int inputStart = chained ? p + 2 : p + 4;
		p = inputStart + 2 * (firstListed ? inputCount : inputCount - 1);
		if (inputCount == 0)
		{
			return -1;
		}
		int[] positions = new int[inputCount];
		// Input position 0 is i itself, and each later input is the next glyph the flag does not
		// skip.
		positions[0] = i;
		int listed = firstListed ? 0 : 1;
		if (firstListed && !matches(kind, sub, classDefs[1], readUShort(data, inputStart), records.get(i).getGlyphIndex()))
		{
			return -1;
		}
		for (int k = 1; k < inputCount; k++)
		{
			positions[k] = nextPosition(records, positions[k - 1], flag);
			if (positions[k] < 0 || !matches(kind, sub, classDefs[1], readUShort(data, inputStart + 2 * (k - listed)), records.get(positions[k]).getGlyphIndex()))
			{
				return -1;
			}
		}
		int lookupCount = chained ? 0 : readUShort(data, rule + 2);
		if (chained)
		{
			int j = i;
			// Backtrack values are listed nearest first and are matched walking back from i;
			// lookahead values are matched forward from the last input.
			for (int k = 0; k < backtrack; k++)
			{
				j = previousPosition(records, j, flag);
				if (j < 0 || !matches(kind, sub, classDefs[0], readUShort(data, backtrackStart + 2 * k), records.get(j).getGlyphIndex()))
				{
					return -1;
				}
			}
			int lookahead = readUShort(data, p);
			j = positions[inputCount - 1];
			for (int k = 0; k < lookahead; k++)
			{
				j = nextPosition(records, j, flag);
				if (j < 0 || !matches(kind, sub, classDefs[2], readUShort(data, p + 2 + 2 * k), records.get(j).getGlyphIndex()))
				{
					return -1;
				}
			}
			p += 2 + 2 * lookahead;
			lookupCount = readUShort(data, p);
			p += 2;
		}
		for (int k = 0; k < lookupCount; k++)
		{
			// Lookup records are 4 bytes each, an input sequence index followed by a lookup index;
			// a sequence index outside the input is ignored.
			int sequence = readUShort(data, p + 4 * k);
			if (sequence >= inputCount)
			{
				continue;
			}
			int size = records.size();
			applyLookupAt(readUShort(data, p + 4 * k + 2), positions[sequence], glyphs);
			for (int m = sequence + 1; m < inputCount; m++)
			{
				// A nested lookup can change the record count, so later inputs shift by the
				// difference: expanding input 0 into three glyphs moves later positions by 2.
				positions[m] += records.size() - size;
			}
		}
		// The cap keeps the result inside the list after nested lookups have removed records.
		return Math.min(positions[inputCount - 1] + 1, records.size());
	}

	private boolean matches(int kind, int sub, int classDef, int value, int glyph)
	{
		switch (kind)
		{
			case 0:
				return glyph == value;
			case 1:
				// For coverage matching the value is a coverage offset relative to the subtable.
				return (classDef < 0 ? 0 : classOf(data, classDef, glyph)) == value;
			default:
				return coverageIndex(data, sub + value, glyph) >= 0;
		}
	}

	/**
	 *  Applies a lookup of the list once, at one position.
	 */
	private void applyLookupAt(int index, int i, GlyphSet glyphs)
	{
		// The glyph form and the other records are not checked here; only the first subtable that
		// applies is used, and a position past the end or a skipped glyph does nothing.
		int lookupList = readUShort(data, 8);
		if (index >= readUShort(data, lookupList))
		{
			throw new LayoutException(StringHelper.format("Lookup {0} is not in the lookup list", index));
		}
		int lookup = lookupList + readUShort(data, lookupList + 2 + 2 * index);
		int flag = readUShort(data, lookup + 2);
		if (i >= glyphs.getRecords().size() || isSkipped(glyphs.getRecords().get(i), flag))
		{
			return;
		}
		for (int k = 0; k < readUShort(data, lookup + 4); k++)
		{
			if (applySubtable(readUShort(data, lookup), lookup + readUShort(data, lookup + 6 + 2 * k), flag, i, glyphs) >= 0)
			{
				return;
			}
		}
	}

	/**
	 *  Adds a value record's placement and advance to a glyph; device tables are not read.
	 */
	private void adjust(GlyphRecord record, int valueFormat, int value)
	{
		// Value record fields come in bit order, so the offset moves past each present field; only
		// x placement, y placement and x advance are applied.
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
		// A value record takes 2 bytes per set bit of the low byte, so format 5 takes 4 bytes.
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

	private int previousPosition(ArrayList<GlyphRecord> records, int i, int flag)
	{
		for (int j = i - 1; j >= 0; j--)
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
		// Only bits 2, 4 and 8 and the mark filter byte can skip a glyph, and nothing is skipped
		// without GDEF. Flag 0x0208 skips every mark, while 0x0200 keeps only marks of attachment
		// class 2.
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
		// Format 1 lists glyphs in order of coverage index; any other format is read as ranges of
		// start, end and first index, so range 20–29 starting at index 5 gives glyph 23 index 8.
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
		// Format 1 holds a start glyph, a count and a class per glyph; any other format is read as
		// ranges of start, end and class.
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
		// Every read is bounds-checked, so offsets running outside the data surface as a
		// LayoutException.
		if (offset < 0 || offset + 2 > data.length)
		{
			throw new LayoutException(StringHelper.format("Layout data ends before offset {0}", offset));
		}
		return (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
	}

	private static short readShort(byte[] data, int offset)
	{
		// The cast gives the sign, so 0xFFFF reads as -1.
		return (short)readUShort(data, offset);
	}

	private static long readUInt32(byte[] data, int offset)
	{
		// Combines two big-endian 16-bit reads into an unsigned 32-bit value.
		return (long)readUShort(data, offset) << 16 | readUShort(data, offset + 2);
	}
}
