/*
 * Reads, caches and rewrites the records of a TrueType glyf table. loadGlyph parses a glyph on
 * demand. It finds the record through loca offsets, or takes it whole from a per-glyph source or
 * an in-memory record, fills horizontal metrics from hmtx, and decodes either a simple outline or
 * a composite whose components are parsed recursively under a shared depth counter. addComponents
 * only walks a composite's component list to collect the ids it names. cacheGlyph builds the
 * in-memory table: it appends one byte record per glyph to glyphData, keys it in glyphIndexByKey,
 * and encodes new outlines or composites in glyf layout; writeData then concatenates those records
 * in list order. A composite's components must be cached before it, because their new indices are
 * looked up by key.
 */
package com.aspose.truetype;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CollectionBase;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;

import java.util.Iterator;

/**
 * Glyph records are reached through the owning font's other tables: maxp for the glyph count, loca
 * for record offsets, hmtx for metrics and head for units per em, so those tables must be
 * available before any glyph is read.
 */
public class GlyfTable extends TableBase
{
	public static final String TAG = "glyf";
	static final String TAG_COPY = TAG;

	GlyfTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	/**
	 * Binds the table to a byte range of the source; getDataOffset is the base that loca offsets
	 * are added to whenever a record is sought.
	 */
	GlyfTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	/**
	 * One byte record per glyph of the in-memory table; a record's position in this list is the
	 * glyph index it is written under and the index loadGlyph reads once the table is in memory.
	 */
	private ArrayList glyphData = new ArrayList();
	/**
	 * Maps a glyphKey string to the position of that glyph's record in glyphData, so a glyph
	 * appended once is found again rather than appended twice.
	 */
	private Hashtable glyphIndexByKey = new Hashtable();

	/**
	 * Accepts ids from 0 up to one less than the maxp glyph count; with 10 glyphs, id 9 passes and
	 * id 10 fails.
	 */
	public boolean hasGlyph(int glyphId)
	{
		return glyphId >= 0 && (glyphId) < com.aspose.slides.ms.lang.Operators.int__2(getFont().getTables().getMaxp().getNumGlyphs(), 8);
	}

	/**
	 * Each call parses the glyph anew; this class keeps no parsed Glyph objects between calls.
	 */
	public Glyph getGlyph(int n)
	{
		return loadGlyph(n);
	}

	/**
	 * Adds to glyphKeys the ids named directly by composite glyph n; nested components of those
	 * ids are not followed here, and simple or empty glyphs add nothing.
	 */
	final void addComponents(int n, GlyphKeySet glyphKeys)
	{
		BigEndianReader r = new BigEndianReader(getSource().getGlyphSource(n));
		try
		{
			// The span between loca entries n and n+1 is the record's size, and the record starts
			// at the table's data offset plus entry n.
			long glyphOffset = getFont().getTables().getLoca().getOffsets().getOffset(n);
			long nextGlyphOffset = getFont().getTables().getLoca().getOffsets().getOffset(n + 1);
			long length = com.aspose.slides.ms.lang.Operators.byte_(com.aspose.slides.ms.lang.Operators.try__2(nextGlyphOffset, 10)
					- com.aspose.slides.ms.lang.Operators.try__2(glyphOffset, 10), 10);
			// Equal loca entries, as when both are 1200, mean glyph n has no record and so no
			// components to walk.
			if (com.aspose.slides.ms.system.MathHelper.do__6(length) <= 0L)
			{
				return;
			}

			r.seek(com.aspose.slides.ms.lang.Operators.byte_(com.aspose.slides.ms.lang.Operators.try__2(getDataOffset(), 10)
					+ com.aspose.slides.ms.lang.Operators.try__2(glyphOffset, 10), 10));

			int numContours = r.readShort();
			// A non-negative contour count marks a simple glyph, which has no component list.
			if (numContours >= 0)
			{
				return;
			}

			// skip the bounding box
			r.seek(r.position() + 8);

			int flags = 0;
			do
			{
				flags = r.readUShort();
				GlyphId glyphId = new GlyphId(com.aspose.slides.ms.lang.Operators.new__2(r.readUShort(), 8));
				// Duplicates are kept out, so a component used twice, or already gathered for
				// another glyph, is recorded once.
				if (!glyphKeys.contains(glyphId))
				{
					glyphKeys.add(glyphId);
				}

				// The rest of each entry is skipped by a size worked out from its flags: arguments
				// take two words or two bytes, a scale one F2Dot14 value, an x and y scale two, a
				// two by two matrix four. Flags with ARG_1_AND_2_ARE_WORDS and WE_HAVE_A_SCALE
				// skip 4 + 2 = 6 bytes.
				int offset = 0;

				// The loop ends on the first entry without MORE_COMPONENTS; nothing after it is
				// needed, so its arguments are left unread.
				if ((flags & CompositeFlags.MORE_COMPONENTS) == 0)
				{
					break;
				}

				if ((flags & CompositeFlags.ARG_1_AND_2_ARE_WORDS) != 0)
				{
					offset = offset + 4;
				}
				else
				{
					offset = offset + 2;
				}

				if ((flags & CompositeFlags.WE_HAVE_A_SCALE) != 0)
				{
					offset = offset + 2;
				}
				else if ((flags & CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0)
				{
					offset = offset + 4;
				}

				if ((flags & CompositeFlags.WE_HAVE_A_TWO_BY_TWO) != 0)
				{
					offset = offset + 8;
				}

				r.seek(r.position() + offset);
			} while (true);
		}
		finally
		{
			// The reader is disposed on every path, the early returns included.
			if (r != null)
			{
				r.dispose();
			}
		}
	}

	/**
	 * Picks the record's source, decodes it through parseGlyph and stamps units per em from head.
	 * An IOException while parsing yields an empty Glyph with status 1 instead of propagating.
	 */
	private Glyph loadGlyph(int n)
	{
		Glyph glyph = null;

		DataSource src;
		// A table not yet in memory reads from the font source; once in memory, record n of
		// glyphData is read, so n is then an index into the rebuilt table.
		if (!isInMemory())
		{
			src = getSource().getGlyphSource(n);
		}
		else
		{
			src = new ByteArrayDataSource((byte[])(byte[]) glyphData.get_Item(n));
		}

		BigEndianReader r = new BigEndianReader(src);
		Glyph result;
		try
		{
			// Single-element arrays carry the glyph and the composite depth out of parseGlyph; the
			// depth starts at zero for each top-level load.
			int depth = 0;
			Glyph[] glyphs = new Glyph[]{
				glyph
			};
			int[] depthHolder = new int[]{
				depth
			};
			parseGlyph(r, n, glyphs, depthHolder);
			result = glyphs[0];
			int compositeGlyphDepth = depthHolder[0];
			result.setUnitsPerEm(com.aspose.slides.ms.lang.Operators.new__2(getFont().getTables().getHead().getUnitsPerEm(), 10));
		}
		catch (com.aspose.slides.ms.system.io.IOException e)
		{
			// Only IO failures are caught here; other runtime exceptions from parsing reach the
			// caller.
			FontLogger.error(com.aspose.slides.ms.system.StringHelper.do__14("parsing of glyph#{0} failed. exception: {1}", n, e.toString()));
			result = new Glyph();
			result.setUnitsPerEm(com.aspose.slides.ms.lang.Operators.new__2(getFont().getTables().getHead().getUnitsPerEm(), 10));
			result.setStatus(1);
		}
		finally
		{
			if (r != null)
			{
				r.dispose();
			}
		}
		return result;
	}

	/**
	 * Decodes glyph n from r into g[0], and always leaves a Glyph there: an empty one for a
	 * zero-length record, a Glyph for a non-negative contour count and a CompositeGlyph otherwise.
	 * Metrics and the stored bounding box are applied afterwards in every case.
	 */
	private void parseGlyph(BigEndianReader r, int n, Glyph[] g, int[] compositeGlyphDepth)
	{
		long pos;
		long limit;
		// A source that is a TrueTypeFontFile, like an in-memory record, is read as holding only
		// this glyph, so the record spans the whole reader; otherwise loca gives its start and end
		// within the table.
		if (com.aspose.slides.ms.lang.Operators.if__3(getSource(), TrueTypeFontFile.class))
		{
			pos = 0;
			limit = com.aspose.slides.ms.lang.Operators.try__2(r.getLength(), 11);
		}
		else
		{
			if (!isInMemory())
			{
				pos = getFont().getTables().getLoca().getOffsets().getOffset(n);
				limit = getFont().getTables().getLoca().getOffsets().getOffset(n + 1);
			}
			else
			{
				pos = 0;
				limit = com.aspose.slides.ms.lang.Operators.try__2(r.getLength(), 11);
			}
		}

		double advanceWidth = 0.0;
		double leftBearing = 0.0;
		double topBearing = 0.0;
		double xMin = 0.0;
		double xMax = 0.0;
		double yMin = 0.0;
		FontBoundingBox bb = new FontBoundingBox();

		if (getFont().getTables().getHmtx() != null)
		{
			// Glyphs past the long metrics share the advance of the last one and take their
			// bearing from the trailing bearing array, indexed from the first glyph that has no
			// long metric.
			int count = getFont().getTables().getHmtx().getMetrics().getCount();
			// With 3 long metrics and n = 5, the advance comes from metric 2 and the bearing from
			// trailing entry 5 - 3 = 2; an index past that array leaves the bearing at 0.
			if (n <= count - 1)
			{
				advanceWidth = com.aspose.slides.ms.lang.Operators.else_(getFont().getTables().getHmtx().getMetrics().getMetric(n).advanceWidth, 8);
				leftBearing = getFont().getTables().getHmtx().getMetrics().getMetric(n).leftSideBearing;
			}
			else if (count > 0)
			{
				advanceWidth = com.aspose.slides.ms.lang.Operators.else_(getFont().getTables().getHmtx().getMetrics().getMetric(count - 1).advanceWidth, 8);
				int index = n - count;
				if (index >= 0 && index < getFont().getTables().getHmtx().getLeftSideBearings().length)
				{
					leftBearing = getFont().getTables().getHmtx().getLeftSideBearings()[index];
				}
			}
		}
		// A record with no bytes between pos and limit is an empty glyph, which keeps a
		// zero-length data record and an empty outline.
		if (com.aspose.slides.ms.system.MathHelper.do__6(com.aspose.slides.ms.lang.Operators.byte_(com.aspose.slides.ms.lang.Operators.try__2(limit, 10)
				- com.aspose.slides.ms.lang.Operators.try__2(pos, 10), 10)) > 0L)
		{
			// Record offsets are relative to the table, so the table's data offset is added before
			// seeking.
			r.seek(com.aspose.slides.ms.lang.Operators.byte_(com.aspose.slides.ms.lang.Operators.try__2(getDataOffset(), 10)
					+ com.aspose.slides.ms.lang.Operators.try__2(pos, 10), 10));
			// The header holds the contour count, then xMin, yMin, xMax and yMax; the box is kept
			// as stored, not recomputed from the points.
			short numContours = r.readShort();
			short xMinStored = r.readFWord();
			short yMinStored = r.readFWord();
			short xMaxStored = r.readFWord();
			short yMaxStored = r.readFWord();
			bb = new FontBoundingBox();
			bb.xMin = xMinStored;
			bb.xMax = xMaxStored;
			bb.yMin = yMinStored;
			bb.yMax = yMaxStored;

			yMin = yMinStored;

			// A contour count of -1 or less marks a composite.
			if (numContours > -1)
			{
				g[0] = new Glyph();
				readSimpleGlyph(r, n, g[0], pos, numContours);
			}
			else
			{
				g[0] = new CompositeGlyph();
				readCompositeGlyph(r, n, compositeGlyphDepth, (CompositeGlyph)g[0]);
				// A depth of 50 or more means the component walk stopped early, so the glyph is
				// given status 1.
				if (compositeGlyphDepth[0] >= 50)
				{
					g[0].setStatus(1);
				}
			}
		}
		else
		{
			g[0] = new Glyph();
			g[0].setData(new Glyph.GlyphData(getSource(), new GlyphId(n), new byte[0]));
			GlyphOutline o = GlyphOutline.empty();
			g[0].setOutline(o);
		}
		g[0].setLeftBearing(leftBearing);
		// The top bearing stays 0; only horizontal metrics come from the font.
		g[0].setTopBearing(topBearing);
		g[0].setAdvanceWidth(advanceWidth);
		g[0].setYMin(yMin);
		g[0].setBoundingBox(bb);
	}

	/**
	 * Reads a simple glyph whose header is already consumed and leaves r just past the y
	 * coordinates. It then rereads the record from its start up to that point and stores those
	 * bytes as the glyph's raw data.
	 */
	private void readSimpleGlyph(BigEndianReader r, int n, Glyph g, long pos, short numContours)
	{
		// With zero contours the method returns before any raw data is stored on the glyph.
		if (numContours == 0)
		{
			// glyph is empty
			g.setOutline(GlyphOutline.empty());
			return;
		}
		GlyphOutline o = GlyphOutline.create();
		g.setOutline(o);

		// Read out contour end points.
		o.contourCount = numContours;
		o.contourEndPoints = new int[numContours];
		for (int i = 0; i < numContours; ++i)
		{
			o.contourEndPoints[i] = r.readUShort();
		}

		// Skip the TrueType instructions.
		int instructionLength = r.readUShort();
		// The instructions are read only to move the reader past them; the array stays local.
		byte[] instructions = new byte[com.aspose.slides.ms.lang.Operators.int__2(instructionLength, 8)];
		for (int i = 0; i < com.aspose.slides.ms.lang.Operators.int__2(instructionLength, 8); ++i)
		{
			instructions[i] = r.readByte();
		}

		// Calculate the number of points, then read point flags.
		o.pointCount = 0;
		for (int i : o.contourEndPoints)
		{
			if (o.pointCount < com.aspose.slides.ms.lang.Operators.int__2(i, 8))
			{
				o.pointCount = com.aspose.slides.ms.lang.Operators.new__2(i, 8);
			}
		}
		o.pointCount++;

		o.touchedX = new boolean[o.pointCount];
		o.touchedY = new boolean[o.pointCount];
		o.flags = new byte[o.pointCount];
		// A flag with REPEAT is followed by a count byte and is copied to that many further
		// points, never past the last point; a flag with REPEAT and count 2 fills three points.
		for (int i = 0; i < o.pointCount; ++i)
		{
			byte b = r.readByte();
			o.flags[i] = b;
			if ((b & SimpleFlags.REPEAT) != 0)
			{
				int count = com.aspose.slides.ms.lang.Operators.new__2(r.readByte(), 6);
				for (int i1 = 0; i1 < count && i + 1 < o.pointCount; ++i1)
				{
					++i;
					o.flags[i] = b;
				}
			}
		}

		// Read in x and y point locations. Note that they are relative
		// to the previous point, so we add it on to each so it becomes
		// an absolute location.
		short[] deltas = new short[o.pointCount];
		o.xCoordinates = new double[o.pointCount];

		for (int i = 0; i < o.pointCount; ++i)
		{
			// A short vector reads a one-byte magnitude whose sign comes from the positive bit.
			// Without the short bit, the positive bit means the value repeats the previous one
			// (delta 0); otherwise a signed 16-bit delta follows.
			if ((o.flags[i] & SimpleFlags.X_SHORT_VECTOR) != 0)
			{
				if ((o.flags[i] & SimpleFlags.POSITIVE_X_SHORT_VECTOR) != 0)
				{
					deltas[i] = com.aspose.slides.ms.lang.Operators.for__3(r.readByte(), 6);
				}
				else
				{
					deltas[i] = (short) -com.aspose.slides.ms.lang.Operators.new__2(r.readByte(), 6);
				}
			}
			else
			{
				if ((o.flags[i] & SimpleFlags.POSITIVE_X_SHORT_VECTOR) != 0)
				{
					deltas[i] = 0;
				}
				else
				{
					deltas[i] = r.readShort();
				}
			}

			// Deltas 10, -4 and 0 give absolute x values 10, 6 and 6.
			if (i == 0)
			{
				o.xCoordinates[i] = deltas[i];
			}
			else
			{
				o.xCoordinates[i] = deltas[i] + o.xCoordinates[i - 1];
			}
		}

		// The y values follow all x values in the record and are decoded the same way, using the Y
		// bits.
		deltas = new short[o.pointCount];
		o.yCoordinates = new double[o.pointCount];

		for (int i = 0; i < o.pointCount; ++i)
		{
			if ((o.flags[i] & SimpleFlags.Y_SHORT_VECTOR) != 0)
			{
				if ((o.flags[i] & SimpleFlags.POSITIVE_Y_SHORT_VECTOR) != 0)
				{
					deltas[i] = com.aspose.slides.ms.lang.Operators.for__3(r.readByte(), 6);
				}
				else
				{
					deltas[i] = (short) -com.aspose.slides.ms.lang.Operators.new__2(r.readByte(), 6);
				}
			}
			else
			{
				if ((o.flags[i] & SimpleFlags.POSITIVE_Y_SHORT_VECTOR) != 0)
				{
					deltas[i] = 0;
				}
				else
				{
					deltas[i] = r.readShort();
				}
			}

			if (i == 0)
			{
				o.yCoordinates[i] = deltas[i];
			}
			else
			{
				o.yCoordinates[i] = deltas[i] + o.yCoordinates[i - 1];
			}
		}

		// The raw bytes run from the record's start to the end of the y coordinates, so any
		// padding after the record is left out.
		long enddPos = com.aspose.slides.ms.lang.Operators.try__2(r.position(), 11);

		r.seek(com.aspose.slides.ms.lang.Operators.byte_(com.aspose.slides.ms.lang.Operators.try__2(getDataOffset(), 10)
				+ com.aspose.slides.ms.lang.Operators.try__2(pos, 10), 10));
		byte[] b = r.readBytes(com.aspose.slides.ms.lang.Operators.new__2(com.aspose.slides.ms.lang.Operators.try__2(enddPos, 10)
				- com.aspose.slides.ms.lang.Operators.try__2(com.aspose.slides.ms.lang.Operators.try__2(getDataOffset(), 10)
				+ com.aspose.slides.ms.lang.Operators.try__2(pos, 10), 10), 10));
		g.setData(new Glyph.GlyphData(getSource(), new GlyphId(n), b));
	}

	/**
	 * A glyph with EMPTY data has no key and never counts as cached; otherwise it is cached once
	 * cacheGlyph has appended a glyph with the same source and index.
	 */
	final boolean isCached(Glyph glyph)
	{
		if (glyph.getData() != Glyph.GlyphData.EMPTY)
		{
			String glyphKey = glyphKey(glyph);

			return glyphIndexByKey.containsKey(glyphKey);
		}
		return false;
	}

	/**
	 * The key must already be present, so this call belongs after isCached has returned true.
	 */
	final int getCachedIndex(Glyph glyph)
	{
		String glyphKey = glyphKey(glyph);
		return com.aspose.slides.ms.lang.Operators.int__3(glyphIndexByKey.get_Item(glyphKey), int.class).intValue();
	}

	/**
	 * Reads component entries until one lacks MORE_COMPONENTS, parses each referenced glyph
	 * through parseGlyph and adds it to g with its transform. The depth counter rises once per
	 * composite record and is never lowered, so across one top-level load it counts every
	 * composite entered, siblings included.
	 */
	private void readCompositeGlyph(BigEndianReader r, int n, int[] compositeGlyphDepth, CompositeGlyph g
	)
	{
		int flags;
		compositeGlyphDepth[0] = compositeGlyphDepth[0] + 1;
		do
		{
			flags = r.readUShort();

			int glyphIndex = r.readUShort();

			GlyphTransform t = new GlyphTransform();
			//component position adjustiment
			short arg1;
			short arg2;

			// Offsets or point numbers are 16-bit words when ARG_1_AND_2_ARE_WORDS is set, and
			// signed bytes otherwise.
			if ((flags & CompositeFlags.ARG_1_AND_2_ARE_WORDS) != 0)
			{
				arg1 = r.readShort();
				arg2 = r.readShort();
			}
			else
			{
				//arguments as signed bytes
				arg1 = r.readSignedByte();
				arg2 = r.readSignedByte();
			}
			// The scale forms are read as alternatives: a uniform scale sets both axes, an x and y
			// scale sets each axis, and a two by two sets all four matrix entries.
			if ((flags & CompositeFlags.WE_HAVE_A_SCALE) != 0)
			{
				t.setXScale(r.readF2Dot14());
				t.setYScale(t.getXScale());
			}
			else if ((flags & CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0)
			{
				t.setXScale(r.readF2Dot14());
				t.setYScale(r.readF2Dot14());
			}
			else if ((flags & CompositeFlags.WE_HAVE_A_TWO_BY_TWO) != 0)
			{
				t.setXScale(r.readF2Dot14());
				t.setScale01(r.readF2Dot14());
				t.setScale10(r.readF2Dot14());
				t.setYScale(r.readF2Dot14());
			}

			t.setDx(com.aspose.slides.ms.system.MathHelper.for__2(com.aspose.slides.ms.system.MathHelper.do__3(t.getXScale()),
					com.aspose.slides.ms.system.MathHelper.do__3(t.getScale01())));
			t.setDy(com.aspose.slides.ms.system.MathHelper.for__2(com.aspose.slides.ms.system.MathHelper.do__3(t.getScale10()),
					com.aspose.slides.ms.system.MathHelper.do__3(t.getYScale())));
			if (com.aspose.slides.ms.system.MathHelper.do__3(com.aspose.slides.ms.system.MathHelper.do__3(t.getXScale())
					- com.aspose.slides.ms.system.MathHelper.do__3(t.getScale01())) <= 0.0)
			{
				t.setDx(2.0 * t.getDx());
			}
			if (com.aspose.slides.ms.system.MathHelper.do__3(com.aspose.slides.ms.system.MathHelper.do__3(t.getScale10())
					- com.aspose.slides.ms.system.MathHelper.do__3(t.getYScale())) <= 0.0)
			{
				t.setDy(2.0 * t.getDy());
			}
			// The offset is scaled with the component only when its flags ask for it.
			if ((flags & CompositeFlags.SCALED_COMPONENT_OFFSET) == 0)
			{
				t.setDx(1.0);
				t.setDy(1.0);
			}

			// With XY values the offset factors multiply the arguments; when
			// SCALED_COMPONENT_OFFSET is clear the factors are 1, so arguments 100 and -20 shift
			// the component by 100 and -20. Point matching is not performed, so in the other
			// branch the component is placed unshifted.
			if ((flags & CompositeFlags.ARGS_ARE_XY_VALUES) != 0)
			{
				t.setDx(t.getDx() * arg1);
				t.setDy(t.getDy() * arg2);
			}
			else
			{
				// arguments are point numbers to match, not an offset
				t.setDx(0.0);
				t.setDy(0.0);
			}

			// This is the position after the entry's arguments and transform; recursive parsing
			// may move r, and the seek below resumes the component list here.
			long savedPos = r.position();

			// At depth 50 the walk stops without parsing this component or any later one.
			if (compositeGlyphDepth[0] >= 50)
			{
				break;
			}

			// Only a component that names this same glyph is skipped; it is dropped and the loop
			// goes on to the next entry.
			if (n != com.aspose.slides.ms.lang.Operators.int__2(Integer.valueOf(glyphIndex), 8))//to avoid recursion
			{
				Glyph subGlyph = null;

				if (com.aspose.slides.ms.lang.Operators.if__3(getSource(), TrueTypeFontFile.class))
				{
					// A TrueTypeFontFile source gives the component its own reader; a null source
					// leaves the component out.
					DataSource glyphDataSource = ((TrueTypeFontFile)getSource()).getGlyphSource(com.aspose.slides.ms.lang.Operators.new__2(glyphIndex, 8));
					if (glyphDataSource != null)
					{
						BigEndianReader r2 = new BigEndianReader(glyphDataSource);
						Glyph[] gg = new Glyph[]{
							subGlyph
						};
						parseGlyph(r2, com.aspose.slides.ms.lang.Operators.new__2(glyphIndex, 8), gg, compositeGlyphDepth);
						subGlyph = gg[0];
					}
				}
				else
				{
					Glyph[] gg = new Glyph[]{
						subGlyph
					};
					// This reuses the caller's reader, and parseGlyph seeks it to the component
					// glyph. The seek to savedPos below is what brings it back. A table in memory
					// reads the component from its own record.
					parseGlyph(isInMemory() ? new BigEndianReader(new ByteArrayDataSource((byte[]) glyphData.get_Item(glyphIndex))) : r,
							com.aspose.slides.ms.lang.Operators.new__2(glyphIndex, 8), gg, compositeGlyphDepth);
					subGlyph = gg[0];
				}
				// A component whose parse produced no glyph is not added.
				if (subGlyph != null)
				{
					g.getComponents().add(new ComponentRef(subGlyph, t));
				}
			}
			r.seek(savedPos);

			if ((flags & CompositeFlags.MORE_COMPONENTS) == 0)
			{
				break;
			}
		} while (true);

		// The instruction flag is taken from the last component entry read, and the instructions
		// follow the component list.
		if ((flags & CompositeFlags.WE_HAVE_INSTRUCTIONS) != 0)
		{
			int instructionLength = r.readUShort();
			byte[] instructions = new byte[instructionLength];
			for (int i = 0; i < instructions.length; ++i)
			{
				instructions[i] = r.readByte();
			}
			((GlyphOutline)g.getOutline()).instructions = instructions;

			try
			{
				// Hinting runs only for fonts whose settings mark them as CJK: the fpgm program
				// executes first, then the glyph's own program runs in that program's context with
				// the glyph pushed onto it.
				if (getSource().getSettings().isCjkFont())
				{
					HintingInterpreter fontProgram = new HintingInterpreter(getFont().getTables().getFpgm().data, getSource());
					fontProgram.execute();

					fontProgram.context.push(g);
					new HintingInterpreter(g, getSource(), fontProgram.context).execute();
				}
			}
			catch (RuntimeException e)
			{
				// A runtime failure during hinting is reported instead of thrown only when the
				// registry level is 1; at any other level it propagates.
				if (EncodingRegistry.getInstance().getLevel() != 1)
				{
					throw e;
				}
				Diagnostics.getInstance().getLogger().getTarget().report(e);
			}
		}
		// The composite's data record carries its source and index but no bytes.
		g.setData(new Glyph.GlyphData(getSource(), new GlyphId(n), null));
	}

	/**
	 * Adds glyph g to the in-memory table, or finds it already there, and reports through the
	 * arrays: glyphBytes[0] receives its record bytes and cached[0] is true only when a new record
	 * was appended. A glyph already present by key gets its existing bytes and false.
	 */
	final void cacheGlyph(Glyph g, byte[][] glyphBytes, boolean[] cached)
	{
		String glyphKey = glyphKey(g);
		if (glyphKey != null && glyphIndexByKey.containsKey(glyphKey))
		{
			int idx = com.aspose.slides.ms.lang.Operators.int__3(glyphIndexByKey.get_Item(glyphKey), int.class).intValue();
			glyphBytes[0] = (byte[])(byte[]) glyphData.get_Item(com.aspose.slides.ms.lang.Operators.new__2(idx, 8));
			cached[0] = false;
		}
		else
		{
			// A glyph of kind 1 gets an empty record, which still takes an index so that later
			// records stay at matching list positions.
			if (g.getKind() == 1)
			{
				glyphBytes[0] = new byte[0];
				glyphData.addItem(glyphBytes[0]);
				cached[0] = true;
				if (glyphKey == null)
				{
					// A glyph built in memory is keyed by its new record from now on, so that composites
					// and later additions find it.
					g.setData(new Glyph.GlyphData(getSource(), new GlyphId(glyphData.size() - 1), glyphBytes[0]));
					glyphKey = glyphKey(g);
				}
				if (glyphKey != null)
				{
					glyphIndexByKey.set_Item(glyphKey, com.aspose.slides.ms.lang.Operators.do__6(glyphData.size() - 1));
				}
				return;
			}

			ArrayList pointLists = new ArrayList();
			PointList currentPointList = null;
			int x = 0, y = 0;

			CompositeGlyph cg = com.aspose.slides.ms.lang.Operators.do__2(g, CompositeGlyph.class);
			// A simple glyph whose data came from this table's owner source is copied byte for
			// byte from its existing record instead of being encoded again.
			if (cg == null && getSource().getOwner() != null && g.getData() != Glyph.GlyphData.EMPTY && getSource().getOwner() == g.getData().getSource())
			{
				com.aspose.slides.ms.system.io.MemoryStream msr = new com.aspose.slides.ms.system.io.MemoryStream();
				try
				{
					BigEndianWriter br = new BigEndianWriter(msr);
					try
					{
						glyphBytes[0] = g.getData().getBytes();
						br.writeBytes(glyphBytes[0]);
					}
					finally
					{
						if (br != null)
						{
							br.dispose();
						}
					}
				}
				finally
				{
					if (msr != null)
					{
						msr.dispose();
					}
				}
			}
			else if (cg != null && cg.getComponents().size() > 0)
			{
				com.aspose.slides.ms.system.io.MemoryStream msr = new com.aspose.slides.ms.system.io.MemoryStream();
				try
				{
					BigEndianWriter br = new BigEndianWriter(msr);
					try
					{
						// A composite is written as contour count -1, its stored bounding box,
						// then one entry per component.
						br.writeShort((short) -1);
						br.writeShort(com.aspose.slides.ms.lang.Operators.for__3(g.getBoundingBox().xMin, 14));
						br.writeShort(com.aspose.slides.ms.lang.Operators.for__3(g.getBoundingBox().yMin, 14));
						br.writeShort(com.aspose.slides.ms.lang.Operators.for__3(g.getBoundingBox().xMax, 14));
						br.writeShort(com.aspose.slides.ms.lang.Operators.for__3(g.getBoundingBox().yMax, 14));

						for (int i = 0; i < cg.getComponents().size(); ++i)
						{
							ComponentRef compRef = cg.getComponents().get_Item(i);
							// Every entry is written with word arguments, xy offsets and a full
							// two by two matrix, whatever form it was read in; all entries but the
							// last set MORE_COMPONENTS.
							int compFlags = CompositeFlags.ARG_1_AND_2_ARE_WORDS | CompositeFlags.WE_HAVE_A_TWO_BY_TWO | CompositeFlags.ARGS_ARE_XY_VALUES;
							if (i < cg.getComponents().size() - 1)
							{
								compFlags = compFlags | CompositeFlags.MORE_COMPONENTS;
							}

							br.writeUShort(compFlags);

							String glyphKey1 = glyphKey(cg.getComponents().get_Item(i).getGlyph());
							// The component's index is its record position in glyphData, so each
							// component must already be cached for its key to be found.
							br.writeUShort(com.aspose.slides.ms.lang.Operators.int__3(glyphIndexByKey.get_Item(glyphKey1), int.class).intValue());

							int dx = com.aspose.slides.ms.lang.Operators.new__2(compRef.getTransform().getDx(), 14);
							int dy = com.aspose.slides.ms.lang.Operators.new__2(compRef.getTransform().getDy(), 14);
							br.writeShort((short) dx);
							br.writeShort((short) dy);

							br.writeF2Dot14(compRef.getTransform().getXScale());
							br.writeF2Dot14(compRef.getTransform().getScale01());
							br.writeF2Dot14(compRef.getTransform().getScale10());
							br.writeF2Dot14(compRef.getTransform().getYScale());
						}
					}
					finally
					{
						if (br != null)
						{
							br.dispose();
						}
					}
					msr.close();
					glyphBytes[0] = msr.int__2();
				}
				finally
				{
					if (msr != null)
					{
						msr.dispose();
					}
				}
			}
			else
			{
				// Any other glyph has its outline path encoded as a simple glyph: each ContourEnd
				// closes the current point list and the next segment opens a new one, while x and
				// y track the last point written so that points are stored as deltas.
				for (PathSegment it : (Iterable<PathSegment>) g.getPath().getSegments())
				{
					if (com.aspose.slides.ms.lang.Operators.if__3(it, ContourEnd.class))
					{
						currentPointList = null;
					}
					else
					{
						if (currentPointList == null)
						{
							currentPointList = new PointList();
							pointLists.addItem(currentPointList);
						}

						LineSegment ls = null;
						// An end that a glyf contour only implies is no point of it and is not written: such a
						// move falls through the branches below without adding a point.
						if ((ls = com.aspose.slides.ms.lang.Operators.do__2(it, LineSegment.class)) != null && !ls.impliedEnd)
						{
							int[] tempVar = new int[]{x};
							int[] tempVar2 = new int[]{y};
							addPoint(currentPointList, com.aspose.slides.ms.lang.Operators.new__2(ls.getX(), 14),
									com.aspose.slides.ms.lang.Operators.new__2(ls.getY(), 14), (byte)1/*RealPoint*/, tempVar, tempVar2);
							x = tempVar[0];
							y = tempVar2[0];
						}
						else
						{
							QuadraticSegment qs = null;
							if ((qs = com.aspose.slides.ms.lang.Operators.do__2(it, QuadraticSegment.class)) != null)
							{
								int[] tempVar3 = new int[]{x};
								int[] tempVar4 = new int[]{y};
								addPoint(currentPointList, com.aspose.slides.ms.lang.Operators.new__2(qs.getControlX(), 14),
										com.aspose.slides.ms.lang.Operators.new__2(qs.getControlY(), 14), (byte)0/*ControlPoint*/, tempVar3, tempVar4);
								if (!qs.impliedEnd)
								{
									addPoint(currentPointList, com.aspose.slides.ms.lang.Operators.new__2(qs.getX(), 14),
											com.aspose.slides.ms.lang.Operators.new__2(qs.getY(), 14), (byte)1/*RealPoint*/, tempVar3, tempVar4);
								}
								x = tempVar3[0];
								y = tempVar4[0];
							}
							else
							{
								CubicSegment s = null;
								if ((s = com.aspose.slides.ms.lang.Operators.do__2(it, CubicSegment.class)) != null)
								{
									// x0, y0 is the cubic's start. Each quadratic control lies a
									// quarter of the way from a cubic control toward its adjacent
									// end, so start (0,0) with control1 (40,0) gives a quadratic
									// control at (30,0).
									int x0 = x;
									int y0 = y;

									// approximate the cubic by two quadratic control points
									int[] tempVar5 = new int[]{x};
									int[] tempVar6 = new int[]{y};
									addPoint(currentPointList, com.aspose.slides.ms.lang.Operators.new__2((s.getControl1X() * 3.0 + x0) / 4.0, 14),
											com.aspose.slides.ms.lang.Operators.new__2((s.getControl1Y() * 3.0 + y0) / 4.0, 14),
											(byte)0/*ControlPoint*/, tempVar5, tempVar6);
									addPoint(currentPointList, com.aspose.slides.ms.lang.Operators.new__2((s.getControl2X() * 3.0 + s.getEndX()) / 4.0, 14),
											com.aspose.slides.ms.lang.Operators.new__2((s.getControl2Y() * 3.0 + s.getEndY()) / 4.0, 14),
											(byte)0/*ControlPoint*/, tempVar5, tempVar6);
									addPoint(currentPointList, com.aspose.slides.ms.lang.Operators.new__2(s.getEndX(), 14),
											com.aspose.slides.ms.lang.Operators.new__2(s.getEndY(), 14), (byte)1/*RealPoint*/, tempVar5, tempVar6);
									x = tempVar5[0];
									y = tempVar6[0];
								}
							}
						}
					}
				}

				com.aspose.slides.ms.system.io.MemoryStream msr = new com.aspose.slides.ms.system.io.MemoryStream();
				try
				{
					BigEndianWriter br = new BigEndianWriter(msr);
					try
					{
						// When the path had no points nothing is written, and the record comes out
						// empty.
						if (pointLists.size() > 0)
						{
							br.writeShort((short) pointLists.size());
							br.writeShort(com.aspose.slides.ms.lang.Operators.for__3(g.getBoundingBox().xMin, 14));
							br.writeShort(com.aspose.slides.ms.lang.Operators.for__3(g.getBoundingBox().yMin, 14));
							br.writeShort(com.aspose.slides.ms.lang.Operators.for__3(g.getBoundingBox().xMax, 14));
							br.writeShort(com.aspose.slides.ms.lang.Operators.for__3(g.getBoundingBox().yMax, 14));

							// Contour end indices are running point totals less one, so lists of 4
							// and 3 points give 3 and 6.
							int idx = 0;
							Iterator enm__1 = pointLists.iterator();
							try
							{
								while (enm__1.hasNext())
								{
									PointList it = (PointList) enm__1.next();
									idx += it.size();
									br.writeUShort(com.aspose.slides.ms.lang.Operators.int__2(idx - 1, 9));
								}
							}
							finally
							{
								if (com.aspose.slides.ms.lang.Operators.do__3(enm__1, com.aspose.slides.ms.system.Disposable.class))
								{
									((com.aspose.slides.ms.system.Disposable)enm__1).dispose();
								}
							}

							//instructions
							br.writeUShort(0);

							// Each point writes its flag byte, 1 for a point on the path and 0 for
							// a control point, without short-vector or repeat bits, so
							// readSimpleGlyph takes every delta below as a full 16-bit value.
							Iterator enm__2 = pointLists.iterator();
							try
							{
								while (enm__2.hasNext())
								{
									PointList it = (PointList) enm__2.next();
									for (int i = 0; i < it.size(); i++)
									{
										Point2 p = it.getPoint(i).copy();
										br.writeByte(p.flags);
									}
								}
							}
							finally
							{
								if (com.aspose.slides.ms.lang.Operators.do__3(enm__2, com.aspose.slides.ms.system.Disposable.class))
								{
									((com.aspose.slides.ms.system.Disposable)enm__2).dispose();
								}
							}

							// All x deltas are written before all y deltas, the order
							// readSimpleGlyph decodes them in.
							Iterator enm__3 = pointLists.iterator();
							try
							{
								while (enm__3.hasNext())
								{
									PointList it = (PointList) enm__3.next();
									for (int i = 0; i < it.size(); ++i)
									{
										Point2 p = it.getPoint(i).copy();
										br.writeShort((short) p.x);
									}
								}
							}
							finally
							{
								if (com.aspose.slides.ms.lang.Operators.do__3(enm__3, com.aspose.slides.ms.system.Disposable.class))
								{
									((com.aspose.slides.ms.system.Disposable)enm__3).dispose();
								}
							}

							Iterator enm__4 = pointLists.iterator();
							try
							{
								while (enm__4.hasNext())
								{
									PointList it = (PointList) enm__4.next();
									for (int i = 0; i < it.size(); ++i)
									{
										Point2 p = it.getPoint(i).copy();
										br.writeShort((short) p.y);
									}
								}
							}
							finally
							{
								if (com.aspose.slides.ms.lang.Operators.do__3(enm__4, com.aspose.slides.ms.system.Disposable.class))
								{
									((com.aspose.slides.ms.system.Disposable)enm__4).dispose();
								}
							}

						}
					}
					finally
					{
						if (br != null)
						{
							br.dispose();
						}
					}
					msr.close();

					glyphBytes[0] = msr.int__2();
				}
				finally
				{
					if (msr != null)
					{
						msr.dispose();
					}
				}
			}

			// The new record's index is its position at the end of glyphData, which writeData also
			// keeps as its place in the written table.
			glyphData.addItem(glyphBytes[0]);
			cached[0] = true;
			if (glyphKey == null)
			{
				// A glyph built in memory is keyed by its new record from now on, so that composites
				// and later additions find it.
				g.setData(new Glyph.GlyphData(getSource(), new GlyphId(glyphData.size() - 1), glyphBytes[0]));
				glyphKey = glyphKey(g);
			}
			if (glyphKey != null)
			{
				glyphIndexByKey.set_Item(glyphKey, com.aspose.slides.ms.lang.Operators.int__2(glyphData.size() - 1, 9));
			}
		}
	}

	/**
	 * The key joins the data source's hash code and the glyph's index, such as "hash-5", so the
	 * same index from two sources gives two keys; EMPTY data gives null.
	 */
	private static String glyphKey(Glyph g)
	{
		if (g.getData() != Glyph.GlyphData.EMPTY)
		{
			int hash = g.getData().getSource().hashCode();
			int n = ((GlyphId) g.getData().getId()).getIndex();
			return com.aspose.slides.ms.system.StringHelper.do__14("{0}-{1}", hash, n);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Stores the point as a delta from the previous point held in rx and ry, then moves them to
	 * it: after (10,20), the point (15,18) is stored as (5,-2).
	 */
	private static void addPoint(PointList currentPointList, int x, int y, byte flags, int[] rx, int[] ry)
	{
		Point2 p = new Point2();
		// A new Point2 starts with flags 0, so this leaves exactly the flag passed in.
		p.flags |= flags;
		p.x = x - rx[0];
		p.y = y - ry[0];

		currentPointList.addPoint(p.copy());
		rx[0] = x;
		ry[0] = y;
	}

	/**
	 * A table never put in memory is written by the base class. Otherwise every glyphData record
	 * is concatenated in list order, and writeEntries fills the output arrays from that stream.
	 */
	@Override
	void writeData(byte[][] contents, long[] offset, long[] length)
	{
		if (!isInMemory())
		{
			super.writeData(contents, offset, length);
		}
		else
		{
			com.aspose.slides.ms.system.io.MemoryStream msr = new com.aspose.slides.ms.system.io.MemoryStream();
			try
			{
				BigEndianWriter writer = new BigEndianWriter(msr, true);
				try
				{
					Iterator enm__1 = glyphData.iterator();
					try
					{
						while (enm__1.hasNext())
						{
							byte[] record = (byte[])(byte[]) enm__1.next();
							writer.writeBytes(record);
						}
					}
					finally
					{
						if (com.aspose.slides.ms.lang.Operators.do__3(enm__1, com.aspose.slides.ms.system.Disposable.class))
						{
							((com.aspose.slides.ms.system.Disposable)enm__1).dispose();
						}
					}

					writeEntries(writer, msr, contents, offset, length);
				}
				finally
				{
					if (writer != null)
					{
						writer.dispose();
					}
				}
			}
			finally
			{
				if (msr != null)
				{
					msr.dispose();
				}
			}
		}
	}

	/**
	 * Bits of a simple glyph's per-point flag byte, as readSimpleGlyph tests them; the static
	 * block registers their names with EnumBase.
	 */
	@com.aspose.slides.ms.pbdb106a0.bv
	static final class SimpleFlags extends com.aspose.slides.ms.system.EnumBase
	{
		public static final byte ON_CURVE = 0x01;
		public static final byte X_SHORT_VECTOR = 0x02;
		public static final byte Y_SHORT_VECTOR = 0x04;
		public static final byte REPEAT = 0x08;
		public static final byte POSITIVE_X_SHORT_VECTOR = 0x10;
		public static final byte POSITIVE_Y_SHORT_VECTOR = 0x20;

		static
		{
			com.aspose.slides.ms.system.EnumBase.register(new com.aspose.slides.ms.system.EnumBase.c(SimpleFlags.class, Byte.class)
			{
				{
					addConstant("OnCurve", (long) SimpleFlags.ON_CURVE);
					addConstant("XShortVector", (long) SimpleFlags.X_SHORT_VECTOR);
					addConstant("YShortVector", (long) SimpleFlags.Y_SHORT_VECTOR);
					addConstant("Repeat", (long) SimpleFlags.REPEAT);
					addConstant("PositiveXShortVector", (long) SimpleFlags.POSITIVE_X_SHORT_VECTOR);
					addConstant("PositiveYShortVector", (long) SimpleFlags.POSITIVE_Y_SHORT_VECTOR);
				}
			});
		}

		private SimpleFlags()
		{
		}
	}

	/**
	 * Bits of a composite entry's flag word. Reading uses the argument, scale, matrix,
	 * scaled-offset, more-components and instructions bits; ROUND_XY_TO_GRID, USE_MY_METRICS,
	 * OVERLAP_COMPOUND and UNSCALED_COMPONENT_OFFSET are only named.
	 */
	@com.aspose.slides.ms.pbdb106a0.bv
	static final class CompositeFlags extends com.aspose.slides.ms.system.EnumBase
	{
		public static final int ARG_1_AND_2_ARE_WORDS = 0x0001;
		public static final int ARGS_ARE_XY_VALUES = 0x0002;
		public static final int ROUND_XY_TO_GRID = 0x0004;
		public static final int WE_HAVE_A_SCALE = 0x0008;
		public static final int MORE_COMPONENTS = 0x0020;
		public static final int WE_HAVE_AN_X_AND_Y_SCALE = 0x0040;
		public static final int WE_HAVE_A_TWO_BY_TWO = 0x0080;
		public static final int WE_HAVE_INSTRUCTIONS = 0x0100;
		public static final int USE_MY_METRICS = 0x0200;
		public static final int OVERLAP_COMPOUND = 0x0400;
		public static final int SCALED_COMPONENT_OFFSET = 0x0800;
		public static final int UNSCALED_COMPONENT_OFFSET = 0x1000;

		static
		{
			com.aspose.slides.ms.system.EnumBase.register(new com.aspose.slides.ms.system.EnumBase.c(CompositeFlags.class, Integer.class)
			{
				{
					addConstant("ARG_1_AND_2_ARE_WORDS", (long) CompositeFlags.ARG_1_AND_2_ARE_WORDS);
					addConstant("ARGS_ARE_XY_VALUES", (long) CompositeFlags.ARGS_ARE_XY_VALUES);
					addConstant("ROUND_XY_TO_GRID", (long) CompositeFlags.ROUND_XY_TO_GRID);
					addConstant("WE_HAVE_A_SCALE", (long) CompositeFlags.WE_HAVE_A_SCALE);
					addConstant("MORE_COMPONENTS", (long) CompositeFlags.MORE_COMPONENTS);
					addConstant("WE_HAVE_AN_X_AND_Y_SCALE", (long) CompositeFlags.WE_HAVE_AN_X_AND_Y_SCALE);
					addConstant("WE_HAVE_A_TWO_BY_TWO", (long) CompositeFlags.WE_HAVE_A_TWO_BY_TWO);
					addConstant("WE_HAVE_INSTRUCTIONS", (long) CompositeFlags.WE_HAVE_INSTRUCTIONS);
					addConstant("USE_MY_METRICS", (long) CompositeFlags.USE_MY_METRICS);
					addConstant("OVERLAP_COMPOUND", (long) CompositeFlags.OVERLAP_COMPOUND);
					addConstant("SCALED_COMPONENT_OFFSET", (long) CompositeFlags.SCALED_COMPONENT_OFFSET);
					addConstant("UNSCALED_COMPONENT_OFFSET", (long) CompositeFlags.UNSCALED_COMPONENT_OFFSET);
				}
			});
		}

		private CompositeFlags()
		{
		}
	}

	/**
	 * Holds one contour's points in order; addPoint stores a copy, while getPoint returns the
	 * stored instance, which the encoder copies before use.
	 */
	private static class PointList extends CollectionBase
	{
		private List<Point2> points = new List<Point2>();

		public final void addPoint(Point2 p)
		{
			points.addItem(p.copy());
		}

		@Override
		public final int size()
		{
			return points.size();
		}

		public final Point2 getPoint(int index)
		{
			return points.get_Item(index);
		}

		@Override
		public Object get_Item(int index)
		{
			return getPoint(index);
		}
	}

	private static class Contour extends com.aspose.slides.ms.common.CloneBase
	{
		private PointList points;

		public Contour()
		{
		}

		public Contour(PointList points)
		{
			this.points = points;
		}

		/**
		 * The copy shares this contour's point list instead of duplicating it, so changes to the
		 * points show in both.
		 */
		public void copyTo(Contour obj)
		{
			obj.points = points;
		}

		public Contour copy()
		{
			Contour dst = new Contour();
			copyTo(dst);
			return dst;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean isEqualTo(Contour obj)
		{
			return com.aspose.slides.ms.system.ObjectHelper.do__2(obj.points, points);
		}

		@Override
		public boolean equals(Object obj)
		{
			if (com.aspose.slides.ms.system.ObjectHelper.if__2(null, obj))
			{
				return false;
			}
			if (com.aspose.slides.ms.system.ObjectHelper.if__2(this, obj))
			{
				return true;
			}
			if (!(obj instanceof Contour))
			{
				return false;
			}
			return isEqualTo((Contour) obj);
		}

		public static boolean areEqual(Contour x, Contour y)
		{
			return x.equals(y);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyTo((Contour) obj);
		}
	}

	/**
	 * A point being encoded: x and y hold deltas from the previous point and flags holds its
	 * on-curve byte; equality compares all three fields.
	 */
	private static class Point2 extends com.aspose.slides.ms.common.CloneBase
	{
		public byte flags;
		public int x;
		public int y;

		public Point2()
		{
		}

		public void copyTo(Point2 obj)
		{
			obj.flags = flags;
			obj.x = x;
			obj.y = y;
		}

		public Point2 copy()
		{
			Point2 dst = new Point2();
			copyTo(dst);
			return dst;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean isEqualTo(Point2 obj)
		{
			return obj.flags == flags && obj.x == x && obj.y == y;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (com.aspose.slides.ms.system.ObjectHelper.if__2(null, obj))
			{
				return false;
			}
			if (com.aspose.slides.ms.system.ObjectHelper.if__2(this, obj))
			{
				return true;
			}
			if (!(obj instanceof Point2))
			{
				return false;
			}
			return isEqualTo((Point2) obj);
		}

		public static boolean areEqual(Point2 x, Point2 y)
		{
			return x.equals(y);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyTo((Point2) obj);
		}
	}
}
