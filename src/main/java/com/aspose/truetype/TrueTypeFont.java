/*
 * Models one TrueType face as a TableDirectory of parsed or newly built tables, plus cached name
 * and style fields. A font is built in one of two ways. Loading uses the two-argument constructor,
 * followed by addTable for each tag. The no-argument constructor instead creates the core tables
 * and a placeholder glyph, and copyFont fills such a font from a source font. addGlyphOutline
 * appends glyph records and keeps loca, hhea, hmtx and maxp in step, while name and style fields
 * follow the name table through its nameChanged event. Text is mapped through the cmap, or, when
 * GDEF and GSUB are present, through script detection, shaping and layout features.
 */
package com.aspose.truetype;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.EventArgs;
import com.aspose.slides.ms.system.EventHandler;
import com.aspose.slides.ms.system.NotImplementedException;
import com.aspose.slides.ms.system.StringHelper;

import java.util.Iterator;

/**
 *  TrueType font built on a table directory.
 */
public class TrueTypeFont extends FontBase
{
	/**
	 *  Glyph cache.
	 */
	private GlyphCache glyphCache;

	/**
	 * Created on the first getCmap call over the table directory current at that moment, and
	 * assigned nowhere else in this class.
	 */
	private CmapReader cmapReader;

	/**
	 *  Tables
	 */
	private TableDirectory tables;

	/**
	 *  File Stream
	 */
	private FontFile owner;

	/**
	 *  Fallback font if it is present (not null).
	 */
	private FontBase fallbackFont;

	/**
	 *  Lock. To prevent concurrent access to fallbackFont variable.
	 */
	private Object fallbackFontLock = new Object();

	/**
	 *  Boolean flag, indicates that fallback font inicialization process is complete.
	 */
	private boolean fallbackFontLoaded;

	/**
	 *  The full name of the font (e.g. "Franklin Gothic Medium Italic")
	 */
	private String fullName;

	/**
	 *  The family name of the font (e.g. "Franklin Gothic Medium")
	 */
	private String familyName;

	/**
	 *  The subfamily name font (e.g. "Italic")
	 */
	private String subfamilyName;

	/**
	 *  Font style flags.
	 */
	private int styleFlags;

	/**
	 *  Full name of this font.
	 */
	private NameRecord fullNameRecord;

	/**
	 *  PostScript name of this font.
	 */
	private NameRecord postScriptNameRecord;

	/**
	 *  Lock object. Used for lazy initialization process.
	 */
	private Object fullNameLock = new Object();

	/**
	 *  Lock object. Used for lazy initialization process.
	 */
	private Object postScriptNameLock = new Object();

	/**
	 * Holds every tag passed to addTable, in call order and as given (before lowercasing or
	 * trimming), including tags that match no known table and repeated tags.
	 */
	private List<String> fileNames = new List<String>();

	/**
	 * Maps a lowercase tag to its position in the list below. The case numbers in addTable and
	 * createCmapTable follow that order, so inserting or reordering tags shifts every case.
	 */
	private static final StringSwitchMap knownTableTags;

	static
	{
		// Position 0 is a script tag used only by createCmapTable, and positions 1 to 18 are table
		// tags handled by addTable. Tags are stored lowercase with no padding, which is why
		// addTable lowercases and trims first: "OS/2" becomes "os/2" and "CFF " becomes "cff".
		knownTableTags = new StringSwitchMap("arab", "name", "maxp", "head", "glyf", "loca",
			"cmap", "hhea", "hmtx", "post", "kern", "cff", "cvt", "fpgm",
			"prep", "os/2", "gdef", "gpos", "gsub");
	}

	/**
	 * Keeps the cached name fields in step with the name table by rereading the changed entry. Id
	 * 1 refreshes the family name, id 2 the subfamily name and its style flags, id 4 the full name
	 * and its record, and id 6 only the PostScript record. Any other id is ignored.
	 */
	private void onNameChanged(Object sender, EventArgs e)
	{
		switch (((NameTable.NameChangedEventArgs)e).nameId)
		{
			case 1:
				this.familyName = getTables().getNameTable().getName(1);
				break;
			case 2:
				this.subfamilyName = getTables().getNameTable().getName(2);
				// Style flags are recomputed from the new subfamily text, so a rename to "Bold
				// Italic" yields 6.
				this.styleFlags = getStyleFromName(this.subfamilyName);
				break;
			case 4:
				this.fullName = getTables().getNameTable().getName(4);
				this.fullNameRecord = getTables().getNameTable().getNameRecord(4);
				break;
			case 6:
				this.postScriptNameRecord = getTables().getNameTable().getNameRecord(6);
				break;
			default:
				break;
		}
	}

	/**
	 *  It doesn't initialize any fields.
	 */
	public TrueTypeFont(TrueTypeFont prototype)
	{

	}

	/**
	 * Builds an empty font from scratch. It creates head, hhea, hmtx, maxp, OS/2, name, post,
	 * cmap, loca and glyf tables bound to this font, then adds a placeholder glyph through the
	 * same path as any other outline.
	 */
	public TrueTypeFont()
	{
		this.glyphCache = new GlyphCache(this);
		this.setTables(TableDirectory.create());
		this.getTables().setHeadTable(new HeadTable(this.getTables(), this));
		// Index-to-loc format 1 selects 32-bit loca offsets, matching the unsigned 32-bit offsets
		// that addGlyphOutline appends.
		this.getTables().getHeadTable().setIndexToLocFormat((short)1);
		this.getTables().setHheaTable(new HheaTable(this.getTables(), this));
		this.getTables().setHmtxTable(new HmtxTable(this.getTables(), this));
		this.getTables().setMaxpTable(new MaxpTable(this.getTables(), this));
		this.getTables().setOs2Table(new Os2Table(this.getTables(), this));
		this.getTables().setNameTable(new NameTable(this.getTables(), this));
		// Routes nameChanged events from this name table to onNameChanged, so the cached name
		// fields follow later changes to it.
		this.getTables().getNameTable().nameChanged.addHandler(new EventHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Fonts.TTF.TTFFont.NameTableOnNameChanged(System.Object,System.EventArgs)";
			}
			@Override
			public void invoke(Object sender, EventArgs args)
			{
				TrueTypeFont.this.onNameChanged(sender, args);
			}
		});
		this.getTables().setPostTable(new PostTable(this.getTables(), this));
		this.getTables().setCmapTable(new CmapTable(this.getTables(), this));
		this.getTables().setLocaTable(new LocaTable(this.getTables(), this));
		this.getTables().setGlyfTable(new GlyfTable(this.getTables(), this));

		// Placeholder glyph: an outer box and an inner box inset by 5 units.
		Glyph glyphPattern = new Glyph();
		// With U as the head table's unitsPerEm, the outer contour traces the rectangle from (0,0)
		// to (600,U), and the inner one from (5,5) to (595,U-5).
		glyphPattern.setAdvanceWidth(600);
		glyphPattern.getPath().getSegments().addSegment(new MoveToSegment(0.0d, 0.0d));
		// The mask reads unitsPerEm as an unsigned 32-bit number before it becomes a coordinate.
		glyphPattern.getPath().getSegments().addSegment(new LineToSegment(0.0d, (this.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL)));
		glyphPattern.getPath().getSegments().addSegment(new LineToSegment(glyphPattern.getAdvanceWidth(), (this.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL)));
		glyphPattern.getPath().getSegments().addSegment(new LineToSegment(glyphPattern.getAdvanceWidth(), 0.0d));
		glyphPattern.getPath().getSegments().addSegment(new CloseSegment(0.0d, 0.0d));

		int glyphPatternRectancle = 5;

		// The inner contour runs the opposite way round from the outer one: the outer goes up
		// first, the inner goes right first. Under a nonzero fill rule, this leaves the inner area
		// unpainted.
		glyphPattern.getPath().getSegments().addSegment(new MoveToSegment(glyphPatternRectancle, glyphPatternRectancle));
		glyphPattern.getPath().getSegments().addSegment(new LineToSegment(glyphPattern.getAdvanceWidth() - glyphPatternRectancle, glyphPatternRectancle));
		glyphPattern.getPath().getSegments().addSegment(new LineToSegment(glyphPattern.getAdvanceWidth() - glyphPatternRectancle, (this.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) - glyphPatternRectancle));
		glyphPattern.getPath().getSegments().addSegment(new LineToSegment(glyphPatternRectancle, (this.getTables().getHeadTable().getUnitsPerEm() & 0xFFFFFFFFL) - glyphPatternRectancle));
		glyphPattern.getPath().getSegments().addSegment(new CloseSegment(glyphPatternRectancle, glyphPatternRectancle));

		// Goes through addGlyphOutline, which records the glyph in glyf and, when glyf reports the
		// record as appended, also in loca, hhea, hmtx and maxp.
		this.addGlyphOutline(glyphPattern);

		this.getTables().getCmapTable().addMapping(65535, 0);
	}

	/**
	 * Used for loaded fonts: the caller supplies the directory and fills it through addTable. A
	 * name-change handler is attached only in addTable, so name fields stay null until a setter
	 * runs or that handler fires. Style flags start at 0, a value getStyleFromName never returns,
	 * so 0 marks flags not yet derived.
	 */
	public TrueTypeFont(FontFile fileStream, TableDirectory tables)
	{
		this.glyphCache = new GlyphCache(this);
		this.tables = tables;
		this.owner = fileStream;
		this.styleFlags = 0;
	}

	/**
	 * Checks whether this font looks like an embedded CJK font.
	 */
	public final boolean isCjkFont()
	{
		// Applies only to fonts without a name table: an fpgm table whose instruction count and
		// byte length equal these two exact values counts as a match.
		if (this.getTables().getNameTable() == null)
		{
			if ((this.getTables().getFpgmTable() != null) && (this.getTables().getFpgmTable().getInstructions().size() == 441 && this.getTables().getFpgmTable().getData().length == 36963))
			{
				return true;
			}
		}

		// "DYNA" vendor id in the OS/2 table
		if (getFamilyName() != null && (StringHelper.indexOf(getFamilyName(), "MingLi") > -1 || (StringHelper.indexOf(getFamilyName(), "DFKai") > -1 || StringHelper.indexOf(getFamilyName(), "+___") > -1 && (this.getTables().getOs2Table().getVendorId()[0] & 255) == 68 && (this.getTables().getOs2Table().getVendorId()[1] & 255) == 89 && (this.getTables().getOs2Table().getVendorId()[2] & 255) == 78 && (this.getTables().getOs2Table().getVendorId()[3] & 255) == 65)))
		{
			// A family name containing either of the first two markers matches on its own. The
			// "+___" marker matches only together with the four OS/2 vendor-id bytes. A null
			// family name skips all three checks.
			return true;
		}

		return false;
	}

	/**
	 * Package info of the glyf table stream.
	 */
	public final FontStream getPackageInfo()
	{
		// Reaches the source object behind the glyf table's stream. copyFont uses the setter so
		// that a new font shares the source of another font's head-table stream.
		return this.getTables().getGlyfTable().getStream().getSource();
	}

	public final void setPackageInfo(FontStream value)
	{
		this.getTables().getGlyfTable().getStream().setSource(value);
	}

	/**
	 *  Tables
	 */
	public TableDirectory getTables()
	{
		return tables;
	}

	public void setTables(TableDirectory value)
	{
		tables = value;
	}

	/**
	 *  Fallback font if it exists (not null).
	 */
	public FontBase getFallbackFont()
	{
		// Triggers the one-time CFF check, so the first call may parse the CFF table. Later calls
		// return the stored result, which stays null when there is no CFF data.
		loadFallbackFont();

		return fallbackFont;
	}

	/**
	 *  If the font source contains more than one font, this property specifies the index of this font in the source.
	 */
	@Override
	public int getFaceIndex()
	{
		// Fixed at 0, consistent with getFaceCount reporting a single face.
		return 0;
	}

	/**
	 *  Family name of the font.
	 */
	@Override
	public String getFamilyName()
	{
		return familyName;
	}

	@Override
	public void setFamilyName(String value)
	{
		// When a name table exists, the value is also written as name id 1, the id that
		// onNameChanged reads back into this field.
		familyName = value;
		if (getTables().getNameTable() != null)
		{
			getTables().getNameTable().setName(1, familyName);
		}
	}

	/**
	 *  Subfamily name of the font.
	 */
	@Override
	public String getSubfamilyName()
	{
		return subfamilyName;
	}

	@Override
	public void setSubfamilyName(String value)
	{
		this.subfamilyName = value;
		// Style is derived before the name table is written, and a null subfamily gives style 1
		// (regular).
		this.styleFlags = getStyleFromName(this.subfamilyName);
		if (getTables().getNameTable() != null)
		{
			getTables().getNameTable().setName(2, this.subfamilyName);
		}
	}

	/**
	 *  Style flags of the typeface: 1 regular, 2 bold, 4 italic.
	 */
	@Override
	public int getStyleFlags()
	{
		return styleFlags;
	}

	@Override
	public String getFullName()
	{
		return fullName;
	}

	@Override
	public void setFullName(String value)
	{
		fullName = value;
		// Unlike the family and subfamily setters, a null full name is kept only in the field and
		// is not written to the name table.
		if (getTables().getNameTable() != null && fullName != null)
		{
			getTables().getNameTable().setName(4, fullName);
		}
	}

	@Override
	public NameRecord getFullNameRecord()
	{
		// Double-checked lazy creation. When no record was set directly or by a name-table change
		// for id 4, one is built from the full name at the moment of the first call. After that,
		// it changes only through setFullNameRecord or onNameChanged.
		if (fullNameRecord == null)
		{
			synchronized (fullNameLock)
			{
				if (fullNameRecord == null)
				{
					fullNameRecord = new NameRecord(getFullName());
				}
			}
		}

		return fullNameRecord;
	}

	@Override
	public void setFullNameRecord(NameRecord value)
	{
		fullNameRecord = value;
	}

	@Override
	public NameRecord getPostScriptNameRecord()
	{
		// Follows the same lazy pattern as the full-name record. Once created, it is replaced only
		// by setPostScriptNameRecord or a name-table change for id 6.
		if (postScriptNameRecord == null)
		{
			synchronized (postScriptNameLock)
			{
				if (postScriptNameRecord == null)
				{
					// falls back to the full name
					postScriptNameRecord = new NameRecord(getFullName());
				}
			}
		}

		return postScriptNameRecord;
	}

	@Override
	public void setPostScriptNameRecord(NameRecord value)
	{
		postScriptNameRecord = value;
	}


	/**
	 *  Number of glyphs in this font.
	 */
	@Override
	public int getGlyphCount()
	{
		// A font without a maxp table reports zero glyphs, so getGlyphs then returns an empty
		// array.
		if (getTables().getMaxpTable() == null)
		{
			return 0;
		}

		// The mask reads numGlyphs as unsigned 16-bit, so a stored value of -1 reports 65535.
		return getTables().getMaxpTable().getNumGlyphs() & 65535;
	}

	/**
	 *  Checks whether the cmap table has subtables for platform 3, encoding 0.
	 */
	public final boolean hasSubstitutions()
	{
		// Only platform 3, encoding 0 is checked, so a cmap holding only other subtables returns
		// false.
		return getTables().getCmapTable().getSubtables(3, 0).length > 0;
	}

	/**
	 *  Character map.
	 */
	@Override
	public FontMetrics getCmap()
	{
		// Created once on first use, without the lock that guards the name records and the
		// fallback font.
		if (this.cmapReader == null)
		{
			this.cmapReader = new CmapReader(this.getTables());
		}

		return this.cmapReader;
	}

	/**
	 *  Interface for accessing glyph information in this font.
	 */
	@Override
	public GlyphMap getGlyphMap()
	{
		// Returns the same GlyphCache instance for the font's lifetime. Every constructor except
		// the prototype one creates it.
		return this.glyphCache;
	}

	/**
	 *  Returns number of faces in this file.
	 */
	@Override
	public int getFaceCount()
	{
		return 1;
	}

	/**
	 *  File Stream
	 */
	@Override
	public FontFile getOwner()
	{
		return this.owner;
	}


	/**
	 *  Creates new font
	 */
	public static FontBase createEmpty()
	{
		return new TrueTypeFont();
	}

	/**
	 * Builds a new empty font and copies selected data from f only when f is a TrueTypeFont; any
	 * other input yields the plain empty font. No glyph outlines are copied here, so the result
	 * holds only the constructor's placeholder glyph.
	 */
	public static FontBase copyFont(FontBase f, FontCopyOptions attrs)
	{
		// These are shared out-values for the three raw-table reads below. Each read overwrites
		// them, and only the byte array is kept.
		byte[] stream = null;
		long streamOffset = 0;
		long streamSize = 0;

		TrueTypeFont t = new TrueTypeFont();
		TrueTypeFont src = Operators.<TrueTypeFont>as(f, TrueTypeFont.class);

		if (src != null)
		{
			if (attrs.isFullCopy())
			{
				// A full copy makes the new font share the source stream of the source font's head
				// table.
				t.setPackageInfo(src.getTables().getHeadTable().getStream().getSource());

				if (src.getTables().getCvtTable() != null)
				{
					t.getTables().setCvtTable(new CvtTable(t.getTables(), t));

					byte[][] tempRef_stream = {stream};
					long[] tempRef_streamOffset = {streamOffset};
					long[] tempRef_streamSize = {streamSize};
					// readRawData returns its values through one-element arrays, and the returned
					// bytes become the new cvt table's data.
					src.getTables().getCvtTable().readRawData(tempRef_stream, tempRef_streamOffset, tempRef_streamSize);
					stream = tempRef_stream[0];
					streamOffset = tempRef_streamOffset[0];
					streamSize = tempRef_streamSize[0];
					t.getTables().getCvtTable().data = stream;
				}

				if (src.getTables().getPrepTable() != null)
				{
					t.getTables().setPrepTable(new PrepTable(t.getTables(), t));

					byte[][] tempRef_stream2 = {stream};
					long[] tempRef_streamOffset2 = {streamOffset};
					long[] tempRef_streamSize2 = {streamSize};
					src.getTables().getPrepTable().readRawData(tempRef_stream2, tempRef_streamOffset2, tempRef_streamSize2);
					stream = tempRef_stream2[0];
					streamOffset = tempRef_streamOffset2[0];
					streamSize = tempRef_streamSize2[0];
					t.getTables().getPrepTable().data = stream;
				}

				if (src.getTables().getFpgmTable() != null)
				{
					t.getTables().setFpgmTable(new FpgmTable(t.getTables(), t));

					byte[][] tempRef_stream3 = {stream};
					long[] tempRef_streamOffset3 = {streamOffset};
					long[] tempRef_streamSize3 = {streamSize};
					src.getTables().getFpgmTable().readRawData(tempRef_stream3, tempRef_streamOffset3, tempRef_streamSize3);
					stream = tempRef_stream3[0];
					streamOffset = tempRef_streamOffset3[0];
					streamSize = tempRef_streamSize3[0];
					t.getTables().getFpgmTable().data = stream;
				}
			}

			// Copies each maxp maximum but not numGlyphs, so the count still describes only the
			// glyphs already in t.
			if (src.getTables().getMaxpTable() != null)
			{
				t.getTables().getMaxpTable().setMaxPoints(src.getTables().getMaxpTable().getMaxPoints());
				t.getTables().getMaxpTable().setMaxContours(src.getTables().getMaxpTable().getMaxContours());
				t.getTables().getMaxpTable().setMaxCompositePoints(src.getTables().getMaxpTable().getMaxCompositePoints());
				t.getTables().getMaxpTable().setMaxCompositeContours(src.getTables().getMaxpTable().getMaxCompositeContours());
				t.getTables().getMaxpTable().setMaxZones(src.getTables().getMaxpTable().getMaxZones());
				t.getTables().getMaxpTable().setMaxTwilightPoints(src.getTables().getMaxpTable().getMaxTwilightPoints());
				t.getTables().getMaxpTable().setMaxStorage(src.getTables().getMaxpTable().getMaxStorage());
				t.getTables().getMaxpTable().setMaxFunctionDefs(src.getTables().getMaxpTable().getMaxFunctionDefs());
				t.getTables().getMaxpTable().setMaxInstructionDefs(src.getTables().getMaxpTable().getMaxInstructionDefs());
				t.getTables().getMaxpTable().setMaxStackElements(src.getTables().getMaxpTable().getMaxStackElements());
				t.getTables().getMaxpTable().setMaxSizeOfInstructions(src.getTables().getMaxpTable().getMaxSizeOfInstructions());
				t.getTables().getMaxpTable().setMaxComponentElements(src.getTables().getMaxpTable().getMaxComponentElements());
				t.getTables().getMaxpTable().setMaxComponentDepth(src.getTables().getMaxpTable().getMaxComponentDepth());
			}

			// Copies the head fields that describe the font as a whole; indexToLocFormat keeps the
			// value 1 set by the constructor.
			if (src.getTables().getHeadTable() != null)
			{
				t.getTables().getHeadTable().setFlags(src.getTables().getHeadTable().getFlags());
				t.getTables().getHeadTable().setUnitsPerEm(src.getTables().getHeadTable().getUnitsPerEm());
				t.getTables().getHeadTable().setXMin(src.getTables().getHeadTable().getXMin());
				t.getTables().getHeadTable().setYMin(src.getTables().getHeadTable().getYMin());
				t.getTables().getHeadTable().setXMax(src.getTables().getHeadTable().getXMax());
				t.getTables().getHeadTable().setYMax(src.getTables().getHeadTable().getYMax());
				t.getTables().getHeadTable().setMacStyle(src.getTables().getHeadTable().getMacStyle());
				t.getTables().getHeadTable().setLowestRecPpem(src.getTables().getHeadTable().getLowestRecPpem());
			}

			if (src.getTables().getOs2Table() != null)
			{
				t.getTables().getOs2Table().copyFrom(src.getTables().getOs2Table());
				// After the OS/2 copy, fsType is forced to 8 whatever the source held.
				t.getTables().getOs2Table().setFsType(8);
			}

			// Only name ids 1 to 6 are copied. An id whose source name is null keeps whatever the
			// new font's name table already had.
			if (src.getTables().getNameTable() != null)
			{
				copyNameString(t, src, 1);
				copyNameString(t, src, 2);
				copyNameString(t, src, 3);
				copyNameString(t, src, 4);
				copyNameString(t, src, 5);
				copyNameString(t, src, 6);
			}
		}

		return t;
	}

	private static void copyNameString(TrueTypeFont dst, TrueTypeFont src, int nameId)
	{
		String name = src.getTables().getNameTable().getName(nameId);
		if (name != null)
		{
			dst.getTables().getNameTable().setName(nameId, name);
		}
	}

	/**
	 *  This function returns a class with lazy init.
	 */
	@Override
	public FontBase getGlyphSource()
	{
		// Every call returns a new LazyFont wrapper around this same font.
		return new LazyFont(this);
	}

	/**
	 * Returns the glyph's index, adding the glyph first if glyf has not cached it yet. A
	 * composite's components are added first, recursively, so their records exist before
	 * glyphExtent measures the composite. An already cached glyph returns its existing index and
	 * changes no table.
	 */
	public final int addGlyphOutline(Glyph glyph)
	{
		CompositeGlyph compositeGlyph;
		if (Operators.is(glyph, CompositeGlyph.class))
		{
			compositeGlyph = (CompositeGlyph)glyph;
			Iterator iterator = compositeGlyph.getComponents().iterator();
			while (iterator.hasNext())
			{
				addGlyphOutline(((ComponentRef)iterator.next()).getGlyph());
			}
		}

		if (!this.getTables().getGlyfTable().isCached(glyph))
		{
			if (this.getTables().getGlyfTable() != null)
			{
				// Save required variables.
				int glyphIndex = this.getTables().getMaxpTable().getNumGlyphs();

				// glyphIndex above is read before numGlyphs is raised, so a font with n glyphs
				// gives the new one index n. cacheGlyph hands back the encoded record and whether
				// it was appended.
				byte[] data = null;
				byte[][] tempRef_data = {data};
				boolean[] tempRef_append = {false};
				this.getTables().getGlyfTable().cacheGlyph(glyph, tempRef_data, tempRef_append);
				data = tempRef_data[0];
				boolean append = tempRef_append[0];

				// loca holds one more offset than there are glyphs, and seeding the leading 0
				// keeps that true when the first glyph arrives.
				if (this.getTables().getLocaTable().getOffsets().size() == 0)
				{
					this.getTables().getLocaTable().getOffsets().addValue(0);
				}

				// Only an appended record changes loca, hhea, hmtx and maxp. Otherwise those
				// tables stay as they were, and the index read earlier is returned.
				if (append)
				{
					// 'loca'.
					long lastOffsetValue = this.getTables().getLocaTable().getOffsets().get(this.getTables().getLocaTable().getOffsets().size() - 1);
					// The next offset is the last offset plus the record length, kept in unsigned
					// 32 bits. With offsets [0, 120] and a 64-byte record, 184 is appended.
					this.getTables().getLocaTable().getOffsets().add((lastOffsetValue & 0xFFFFFFFFL) + data.length & 0xFFFFFFFFL);

					// 'hhea'.
					this.getTables().getHheaTable().setNumberOfHMetrics((this.getTables().getHheaTable().getNumberOfHMetrics() & 0xFFFF) + 1 & 0xFFFF);

					// 'hmtx'.
					this.getTables().getHmtxTable().getMetrics().add(new HmtxTable.Metric(Operators.toUInt16((double)glyph.getAdvanceWidth(), 14), Operators.toInt16((double)glyph.getLeftSideBearing(), 14)));

					// 'maxp'.
					int count = this.getTables().getMaxpTable().getNumGlyphs();

					// numGlyphs grows by one before raiseMaxp reads the record, so the next added
					// glyph receives the following index.
					this.getTables().getMaxpTable().setNumGlyphs(count + 1);
					raiseMaxp(glyph, data);
				}

				return glyphIndex;
			}
			else
			{
				return 0;
			}
		}
		else
		{
			// Returns the index glyf assigned when this glyph was first cached.
			return this.getTables().getGlyfTable().getCachedIndex(glyph);
		}
	}

	/**
	 *  Raises the maxima of maxp to those of a glyph record added to glyf.
	 */
	private void raiseMaxp(Glyph glyph, byte[] data)
	{
		// Only raises maxima, never lowers them. A composite updates composite points, contours,
		// component count and depth; a simple glyph updates plain points and contours.
		MaxpTable maxp = this.getTables().getMaxpTable();
		int[] extent = glyphExtent(glyph, data);
		if (Operators.is(glyph, CompositeGlyph.class))
		{
			maxp.setMaxCompositePoints(Math.max(maxp.getMaxCompositePoints(), extent[0]));
			maxp.setMaxCompositeContours(Math.max(maxp.getMaxCompositeContours(), extent[1]));
			// Counts direct components only, while points and contours come from glyphExtent
			// summed over all nested parts.
			maxp.setMaxComponentElements(Math.max(maxp.getMaxComponentElements(), ((CompositeGlyph)glyph).getComponents().size()));
			maxp.setMaxComponentDepth(Math.max(maxp.getMaxComponentDepth(), extent[2]));
		}
		else
		{
			maxp.setMaxPoints(Math.max(maxp.getMaxPoints(), extent[0]));
			maxp.setMaxContours(Math.max(maxp.getMaxContours(), extent[1]));
		}
	}

	/**
	 *  Points and contours of a glyph record, a composite's summed over the records of its parts,
	 *  and the depth to which components nest (0 for a simple glyph).
	 */
	private int[] glyphExtent(Glyph glyph, byte[] data)
	{
		// Reads a simple glyph record as laid out in glyf: a signed 16-bit contour count, 8 bytes
		// of bounding box, then one 16-bit end-point index per contour starting at byte 10.
		if (!Operators.is(glyph, CompositeGlyph.class))
		{
			// numberOfContours, the box, then the last of endPtsOfContours
			int contours = data.length >= 12 ? Math.max(0, (int)(short)((data[0] & 0xFF) << 8 | data[1] & 0xFF)) : 0;
			// The last end point sits at byte 8 + 2*contours, and the point count is that value
			// plus one. With 2 contours and end points [3, 7], it reads 7 at bytes 12 and 13 and
			// gives 8 points. A record shorter than 12 bytes, or with a negative contour count,
			// gives 0 points and 0 contours.
			int points = contours > 0 ? ((data[8 + 2 * contours] & 0xFF) << 8 | data[9 + 2 * contours] & 0xFF) + 1 : 0;
			return new int[] {points, contours, 0};
		}
		// For a composite, points and contours add up over the components' own extents.
		int[] extent = new int[3];
		CompositeGlyph composite = (CompositeGlyph)glyph;
		for (int i = 0; i < composite.getComponents().size(); i++)
		{
			Glyph part = composite.getComponents().get_Item(i).getGlyph();
			byte[][] partData = new byte[1][];
			// Fetches the part's encoded record from glyf. When reached from addGlyphOutline, the
			// recursion there has already added each part.
			this.getTables().getGlyfTable().cacheGlyph(part, partData, new boolean[1]);
			int[] partExtent = glyphExtent(part, partData[0]);
			extent[0] += partExtent[0];
			extent[1] += partExtent[1];
			extent[2] = Math.max(extent[2], partExtent[2]);
		}
		// Depth is one more than the deepest part: a composite of simple glyphs has depth 1, and a
		// composite containing that one has depth 2.
		extent[2]++;
		return extent;
	}

	/**
	 *  Returns the glyph onscreen image according to its index.
	 *  Generic TrueType method.
	 *  @param glyphRef A GlyphRef object specifying the glyph.
	 *  @return Returns an object representing the glyph onscreen image.
	 */
	@Override
	public Glyph getGlyphOutline(GlyphRef glyphRef)
	{
		// Dispatches on the kind of reference; one that is neither a GlyphId nor a GlyphName
		// yields null.
		GlyphId index;
		GlyphName name;
		Glyph glyph = null;
		if ((index = Operators.<GlyphId>as(glyphRef, GlyphId.class)) != null)
		{
			glyph = getOutlineByIndex(index.getIndex());
		}
		else
		{
			if ((name = Operators.<GlyphName>as(glyphRef, GlyphName.class)) != null)
			{
				glyph = getOutlineByName(name.getName());
			}
		}
		return glyph;
	}

	public final Glyph getOutlineByName(String glyphName)
	{
		Glyph result = null;

		// When CFF data is present, outlines come from the parsed CFF font instead of glyf and
		// post.
		if (this.getFallbackFont() != null)
		{
			result = ((CffFont)this.getFallbackFont()).getOutlineByName(glyphName);
		}
		else
		{
			if (this.getTables().getPostTable() != null)
			{
				// Without a post table the result stays null. Otherwise, the index that post gives
				// for the name is looked up in glyf.
				result = this.getOutlineByIndex(this.getTables().getPostTable().getGlyphIndex(glyphName));
			}
		}

		return result;
	}

	public final Glyph getOutlineByIndex(int glyphIndex)
	{
		Glyph result = null;
		// Uses the same source choice as getOutlineByName: CFF when present, otherwise glyf.
		if (this.getFallbackFont() != null)
		{
			result = ((CffFont)this.getFallbackFont()).getOutlineByIndex(glyphIndex);
		}
		else
		{
			result = this.getTables().getGlyfTable().getGlyph(glyphIndex);
		}

		return result;
	}

	/**
	 *  Returns an array of objects representing font glyphs.
	 */
	@Override
	public GlyphRef[] getGlyphs()
	{
		// The array holds GlyphId 0 to count-1 in order.
		GlyphRef[] arr = new GlyphRef[getGlyphCount()];
		int index = 0;
		for (int i = 0; i < getGlyphCount(); i++)
		{
			arr[index] = new GlyphId(i);
			index++;
		}
		return arr;
	}

	/**
	 * Uses the same dispatch as getGlyphOutline; any other reference kind does nothing.
	 */
	public void visitGlyphPath(GlyphRef glyphRef, GlyphKeySet geom)
	{
		GlyphId index;
		GlyphName name;

		if ((index = Operators.<GlyphId>as(glyphRef, GlyphId.class)) != null)
		{
			this.visitGlyphPathByIndex(index.getIndex(), geom);
		}
		else
		{
			if ((name = Operators.<GlyphName>as(glyphRef, GlyphName.class)) != null)
			{
				this.visitGlyphPathByName(name.getName(), geom);
			}
		}
	}

	public final void visitGlyphPathByName(String glyphName, GlyphKeySet geometry)
	{
		if (this.getFallbackFont() != null)
		{
			// Path visiting covers glyf outlines only, so a font with CFF data throws before any
			// table lookup.
			throw new NotImplementedException("TTF fonts support with CFF inside is not implemented");
		}
		else
		{
			if (this.getTables().getPostTable() != null)
			{
				int glyphIndex = this.getTables().getPostTable().getGlyphIndex(glyphName);
				this.visitGlyphPathByIndex(glyphIndex, geometry);
			}
		}
	}

	public final void visitGlyphPathByIndex(int glyphIndex, GlyphKeySet geometry)
	{
		if (this.getFallbackFont() != null)
		{
			throw new NotImplementedException("TTF fonts support with CFF inside is not implemented");
		}
		else
		{
			this.getTables().getGlyfTable().addComponents(glyphIndex, geometry);
		}
	}

	/**
	 *  Returns glyph array corresponding to specified character unicode string.
	 *  @param unicodeCharString A string of Unicode characters which we translate to the array of glyphs.
	 *  @return Returns an array of glyphs corresponding to the specified string.
	 */
	@Override
	public GlyphRef[] findGlyphs(String unicodeCharString)
	{
		// Layout runs only when both GDEF and GSUB are present; otherwise glyphs come from the
		// base class mapping.
		if (tables.getGdefTable() != null && tables.getGsubTable() != null)
		{
			// Detection uses selector 1, and text with no detected script falls back to the base
			// mapping.
			String script = ScriptDetector.detectScript(this, 1, unicodeCharString);
			if (script == null)
			{
				return super.findGlyphs(unicodeCharString);
			}

			GlyphSet table = createCmapTable(unicodeCharString, script);

			// Applies GSUB features to the shaped set in place. A script missing from GSUB's
			// script list raises ScriptNotFoundException out of this method.
			registerCmapSubtable(this, 1, table, script);

			List<GlyphRef> result = new List<GlyphRef>();
			Iterator tempVar = table.getRecords().iterator();
			try
			{
				GlyphRecord record = null;
				while (tempVar.hasNext())
				{
					record = (GlyphRecord)tempVar.next();
					result.addItem(record.getGlyph());
				}
			}
			finally
			{
				// The iterator is disposed only if it implements Disposable.
				if (Operators.implementsType(tempVar, Disposable.class))
				{
					((Disposable)tempVar).dispose();
				}
			}

			return result.toArray(new GlyphRef[0]);
		}

		return super.findGlyphs(unicodeCharString);
	}

	/**
	 * Follows the same flow as findGlyphs but returns the shaped GlyphSet itself, and it also
	 * applies GPOS features when a GPOS table exists.
	 */
	public final GlyphSet createGlyphSet(String text)
	{
		if (tables.getGdefTable() != null && tables.getGsubTable() != null)
		{
			String script = ScriptDetector.detectScript(this, 1, text);
			if (script == null)
			{
				return new GlyphSet(text, this, false);
			}

			GlyphSet table = createCmapTable(text, script);

			registerCmapSubtable(this, 1, table, script);

			if (tables.getGposTable() != null)
			{
				// Selector 0 picks GPOS in registerCmapSubtable, so positioning runs after
				// substitution.
				registerCmapSubtable(this, 0, table, script);
			}

			// The substitutor runs after the layout features, with a second call only when the set
			// reports that it needs one.
			GlyphSubstitutor additionalChars = new GlyphSubstitutor(this);

			additionalChars.process(table);

			if (table.needsSecondPass())
			{
				additionalChars.processRemaining(table);
			}

			return table;
		}
		else
		{
			return new GlyphSet(text, this, false);
		}
	}

	/**
	 *  Measures the width of the specified string with this font at the specified font size.
	 *  @param s Text string to measure.
	 *  @param fontSize Size of the font with which to measure the text string.
	 */
	@Override
	public double measureString(String s, double fontSize)
	{
		// Each advance is scaled to a 1000-unit em, and the total is then scaled to the font size.
		// With unitsPerEm 2048, an advance of 1024 counts as 500, so two such characters at size
		// 12 give 1000 * 12 / 1000 = 12. Characters without a glyph add nothing, and a font
		// without a cmap table measures 0.
		double width = 0d;
		if (this.getTables().getCmapTable() != null)
		{
			for (int i = 0; i < s.length(); ++i)
			{
				// Looks up one UTF-16 unit at a time, so a surrogate pair becomes two lookups.
				GlyphRef glyph = this.getGlyphMap().getGlyph(s.charAt(i));
				if (glyph != null)
				{
					width += (double)this.getCmap().getAdvanceWidth(glyph) / (this.getCmap().getUnitsPerEm() & 0xFFFFFFFFL) * 1000;
				}
			}
		}

		return width * fontSize / 1000;
	}

	/**
	 *  Initialization. 'fallbackFont' variable will be initialized if
	 *  the CFF table exists and has data.
	 */
	private void loadFallbackFont()
	{
		// Double-checked loading. The flag is set even when there is no CFF data, so the check
		// runs only once per font.
		if (!fallbackFontLoaded)
		{
			synchronized (fallbackFontLock)
			{
				if (!fallbackFontLoaded)
				{
					if (getTables().getCffTable() != null && getTables().getCffTable().getData() != null)
					{
						fallbackFont = loadFont(2, getTables().getCffTable().getData());
					}
					fallbackFontLoaded = true;
				}
			}
		}
	}

	/**
	 *  Converts font name to font style.
	 *  @param name Name of the font.
	 */
	private static int getStyleFromName(String name)
	{
		// Case-insensitive substring test. "Bold Italic" gives 4 | 2 = 6, "Bold" gives 2, and null
		// or a name with neither word gives 1.
		int style = 0;
		if (name != null)
		{
			name = StringHelper.toLower(name);
			if (StringHelper.indexOf(name, "italic") != -1)
			{
				style |= 4; // italic
			}

			if (StringHelper.indexOf(name, "bold") != -1)
			{
				style |= 2; // bold
			}
		}

		if (style == 0)
		{
			style = 1; // regular 
		}

		return style;
	}

	/**
	 *  Gets an index of a glyph based on the information contained in GlyphRef object.
	 *  @param glyphRef Object which contains all information necessary to find the glyph.
	 *  @return Returns an integer index of the glyph.
	 *  If glyph was accessed wrongly or wasn't found, returns 0, index of .notdef.
	 */
	public final int getGlyphIndex(GlyphRef glyphRef)
	{
		// A GlyphId is used directly. A GlyphName resolves through post only when post exists, and
		// anything else returns 0.
		GlyphId glyphById;
		if ((glyphById = Operators.<GlyphId>as(glyphRef, GlyphId.class)) != null)
		{
			return glyphById.getIndex();
		}
		else
		{
			GlyphName glyphByName;
			if (this.getTables().getPostTable() != null && (glyphByName = Operators.<GlyphName>as(glyphRef, GlyphName.class)) != null)
			{
				return this.getTables().getPostTable().getGlyphIndex(glyphByName.getName());
			}
		}

		return 0;
	}

	public final List<String> getFileNames()
	{
		// Returns the field itself, so callers see later addTable calls and may change the list.
		return fileNames;
	}

	private GlyphSet createCmapTable(String text, String script)
	{
		boolean compatible = false;
		ShapedText m;

		// Only the tag at position 0 of knownTableTags gets the Arabic shaper and compatible mode.
		// Every other script, even one spelled like a table tag, goes to the default shaper.
		switch (knownTableTags.lookup(script))
		{
			case 0:
				m = new ArabicShaper().shape(text);
				compatible = true;
				break;
			default:
				m = new DefaultShaper().shape(text, 10);
		}

		return new GlyphSet(m, this, compatible);
	}

	private static void registerCmapSubtable(TrueTypeFont font, int platformID, GlyphSet table, String script)
	{
		// platformID here selects the layout table, not a cmap platform: 1 means GSUB, and any
		// other value means GPOS.
		ScriptTable lang = platformID == 1 ? font.getTables().getGsubTable().getScriptList().getScript(script) : font.getTables().getGposTable().getScriptList().getScript(script);

		if (lang == null)
		{
			throw new ScriptNotFoundException(StringHelper.format("Can't find \"{0}\" script", script));
		}

		LangSysTable subtable = null;
		// A LayoutException from any feature ends processing and is ignored, so the set keeps
		// whatever features were applied before it.
		try
		{
			LayoutProcessor cmap = new LayoutProcessor(font);
			TableProcessor cmt = null;
			// Only the default language system is used, whatever language the text is in.
			subtable = lang.getDefaultLangSys();
			// 0xFFFF means no required feature
			if ((subtable.getRequiredFeatureIndex() & 0xFFFF) != 0xFFFF)
			{
				cmt = cmap.getTableProcessor(platformID);
				// When a required feature exists, only that feature is applied, and the other
				// features listed in the language system are skipped.
				cmt.applyFeature(subtable.getRequiredFeatureIndex() & 0xFFFF, table);
			}
			else
			{
				cmt = cmap.getTableProcessor(platformID);

				// Otherwise the listed features are filtered to known tags and applied in the
				// order filterByScript returns.
				Integer[] indices = filterByScript(font, platformID, subtable.getFeatureIndices());

				for (int glyphIndex : indices)
				{
					cmt.applyFeature(glyphIndex & 0xFFFF, table);
				}
			}
		}
		catch (LayoutException roe)
		{
		}
	}

	/**
	 * For each feature index, appends that GSUB feature's lookup indices in order, keeping
	 * duplicates when features share lookups.
	 */
	private static List<Integer> mapGlyphs(TrueTypeFont font, int[] glyphs)
	{
		List<Integer> indices = new List<Integer>();

		for (int glyph : glyphs)
		{
			Integer[] chars = font.getTables().getGsubTable().getFeatureList().getFeature(glyph & 0xFFFF).getLookupIndices();
			for (int unicode : chars)
			{
				indices.addItem(unicode);
			}
		}

		return indices;
	}

	/**
	 * Keeps only the feature indices whose tag appears in OpenTypeFeatures.features, ordered by
	 * that list rather than by the input. Input [7, 2], whose tags come second and first in that
	 * list, gives [2, 7]. Indices with unlisted tags are dropped.
	 */
	private static Integer[] filterByScript(TrueTypeFont font, int platformID, Integer[] glyphIndices)
	{
		List<Integer> result = new List<Integer>();
		FeatureList table = platformID == 1 ? font.getTables().getGsubTable().getFeatureList() : font.getTables().getGposTable().getFeatureList();
		for (FeatureInfo script : OpenTypeFeatures.features)
		{
			for (int glyphIndex : glyphIndices)
			{
				if (StringHelper.areEqual(table.getFeature(glyphIndex & 0xFFFF).getTag(), script.getTag()))
				{
					result.addItem(glyphIndex);
				}
			}
		}
		return result.toArray(new Integer[0]);
	}

	/**
	 * Registers one table read from the stream at the given offset and size, replacing any table
	 * of that kind already in the directory. Unknown tags, and the script tag at position 0, are
	 * only recorded in fileNames.
	 */
	public final void addTable(String tableName, FontStream stream, long offset, long size, long checksum)
	{
		this.fileNames.addItem(tableName);

		switch (knownTableTags.lookup(StringHelper.trim(StringHelper.toLower(tableName))))
		{
			case 1:
				this.tables.setNameTable(new NameTable(stream, offset, size, checksum));
				// A loaded name table gets the same change handler as in the no-argument
				// constructor, so later changes to it update the cached name fields.
				this.tables.getNameTable().nameChanged.addHandler(new EventHandler()
				{
					@Override
					public String getDelegateId()
					{
						return "Aspose.Fonts.TTF.TTFFont.NameTableOnNameChanged(System.Object,System.EventArgs)";
					}
					@Override
					public void invoke(Object sender, EventArgs args)
					{
						TrueTypeFont.this.onNameChanged(sender, args);
					}
				});
				break;
			case 2:
				this.tables.setMaxpTable(new MaxpTable(stream, offset, size, checksum));
				break;
			case 3:
				this.tables.setHeadTable(new HeadTable(stream, offset, size, checksum));
				break;
			case 4:
				this.tables.setGlyfTable(new GlyfTable(stream, offset, size, checksum));
				break;
			case 5:
				this.tables.setLocaTable(new LocaTable(stream, offset, size, checksum));
				break;
			case 6:
				this.tables.setCmapTable(new CmapTable(stream, offset, size, checksum));
				break;
			case 7:
				this.tables.setHheaTable(new HheaTable(stream, offset, size, checksum));
				break;
			case 8:
				this.tables.setHmtxTable(new HmtxTable(stream, offset, size, checksum));
				break;
			case 9:
				this.tables.setPostTable(new PostTable(stream, offset, size, checksum));
				break;
			case 10:
				this.tables.setKernTable(new KernTable(stream, offset, size, checksum));
				break;
			case 11:
				this.tables.setCffTable(new CffTable(stream, offset, size, checksum));
				break;
			case 12:
				this.tables.setCvtTable(new CvtTable(stream, offset, size, checksum));
				break;
			case 13:
				this.tables.setFpgmTable(new FpgmTable(stream, offset, size, checksum));
				break;
			case 14:
				this.tables.setPrepTable(new PrepTable(stream, offset, size, checksum));
				break;
			case 15:
				this.tables.setOs2Table(new Os2Table(stream, offset, size, checksum));
				break;
			case 16:
				this.tables.setGdefTable(new GdefTable(stream, offset, size, checksum));
				break;
			case 17:
				this.tables.setGposTable(new GposTable(stream, offset, size, checksum));
				break;
			case 18:
				this.tables.setGsubTable(new GsubTable(stream, offset, size, checksum));
				break;
			default:
				break;
		}
	}
}
