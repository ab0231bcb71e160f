/*
 * Loads a font file into a TrueTypeFont. load first classifies the source in chooseLoadMode, which
 * sets the shared fields: the mode in state, the result font, a fresh table registry and the
 * reader that result and its tables share. Sfnt input (TrueType, or EOT and TTC converted in
 * memory to TrueType) and woff, woff2 and otf entries go through readTables, which parses the
 * table directory and then the tables. CFF input is rebuilt as glyph outlines in a TrueType font,
 * written with FontWriter and reopened from those bytes. chooseLoadMode must run before any other
 * step, because they read the fields it sets.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Path;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.io.StreamReadException;

import java.util.Iterator;

/**
 * Implements TTF loader
 */
public class FontLoader extends com.aspose.truetype.FontProgramBase {
    /**
     * Font being loaded; chooseLoadMode may replace it with a one-entry FontFile holding converted
     * TrueType bytes.
     */
    private FontFile source;
    /**
     * Font returned by load; both CFF rebuild steps replace it with a font reopened from written
     * bytes.
     */
    private TrueTypeFont result;
    /**
     * Stream the result's tables are read from; the PCL_BITMAP mode never sets it.
     */
    private FontStream tableReader;
    /**
     * Directory shared with result: readTables stores the header here and reads the registered
     * tables back through its getters.
     */
    private TableDirectory tableRegistry = TableDirectory.create();
    /**
     * One of the FontFormat constants; selects which steps load runs.
     */
    private int state = FontLoader.FontFormat.TTF;

    /**
     * Loads this font from FontFile.
     *
     * @param fontFile The FontFile to be loaded.
     * @return The loaded font.
     */
    @Override
    public FontBase load(FontFile fontFile) {
        // When the encoding registry's mode is 1, a StreamReadException is swallowed and load
        // returns whatever result holds at that point, possibly partly read. FontException is
        // caught ahead of the RuntimeException handler, so library exceptions pass through without
        // being wrapped again.
        try {
            this.source = fontFile;
            chooseLoadMode();

            // EOT covers EOT and TTC sources that chooseLoadMode already converted to TrueType
            // bytes, so they are read like TTF. PCL_TRUETYPE reads the tables of the CID-keyed CFF
            // wrapper before rebuilding; PCL_BITMAP has no table reader and builds glyphs from the
            // CFF char entries alone.
            switch (this.state) {
                case FontFormat.TTF:
                case FontFormat.EOT:
                    readTables();
                    break;

                case FontFormat.PCL_TRUETYPE:
                    readTables();
                    rebuildCidFont();
                    break;

                case FontFormat.PCL_BITMAP:
                    rebuildType1Font();
                    break;

                default:
                    break;
            }
        } catch (StreamReadException exp) {
            if (EncodingRegistry.getInstance().getMode() != 1) {
                throw new FontParseException("Unexpected font parsing exception", exp);
            }
        } catch (FontException caught) {
            throw caught;
        } catch (RuntimeException ex) {
            throw new FontParseException("Unexpected font parsing exception", ex);
        }

        return result;
    }

    /**
     * Detects the kind of the source font and prepares the result font and its table reader.
     */
    private void chooseLoadMode() {
        // A null source throws before any field is reset.
        if (this.source == null) {
            throw new FontCreationException("Font creation error. Could not find the font.");
        }

        // Reset so that a loader used a second time doesn't keep the previous mode or tables.
        this.state = FontLoader.FontFormat.TTF;
        this.tableRegistry = TableDirectory.create();

        // For CFF sources, a CID-keyed top dictionary gets a TrueTypeFontFile reader over the CFF
        // data; any other top dictionary starts from an empty TrueTypeFont and no reader.
        if (Operators.is(this.source, CffFontFile.class)) {
            if (Operators.is(((CffFontFile) this.source).getTopDict(), CffFontFile.CidTopDict.class)) {
                this.result = new TrueTypeFont(this.source, this.tableRegistry);
                this.tableReader = new TrueTypeFontFile((CffFontFile) this.source, this.result, this.tableRegistry);
                this.state = FontLoader.FontFormat.PCL_TRUETYPE;
            } else {
                this.result = new TrueTypeFont();
                this.state = FontLoader.FontFormat.PCL_BITMAP;
            }
        } else {
            String val = null;
            FontFileEntry converTo = null;
            FontFileEntry selected = null;
            // A single entry with no format takes its format from the extension of its data
            // source's name when that source is a FontNameTable, so ".WOFF" becomes "woff";
            // otherwise val stays null and falls back to ttf below.
            if (this.source.getEntries().length == 1 && this.source.getEntries()[0].getFormat() == null) {
                FontNameTable nt = Operators.as(this.source.getEntries()[0].getDataSource(), FontNameTable.class);
                if (nt != null) {
                    val = StringHelper.trim(StringHelper.toLower(Path.getExtension(nt.getNameBytes())), '.');
                }

                converTo = this.source.getEntries()[0];
            } else {
                // Scanned from last to first with overwriting, so the lowest-index entry among
                // woff, woff2, otf, eot, ttc and ttf wins. Entries of other formats are never chosen
                // here.
                for (int i = this.source.getEntries().length - 1; i >= 0; i--) {
                    if (StringHelper.areEqual(this.source.getEntries()[i].getFormat(), FontExtension.woff())
                            || StringHelper.areEqual(this.source.getEntries()[i].getFormat(), FontExtension.ttf())
                            || StringHelper.areEqual(this.source.getEntries()[i].getFormat(), FontExtension.woff2())
                            || StringHelper.areEqual(this.source.getEntries()[i].getFormat(), FontExtension.otf())
                            || StringHelper.areEqual(this.source.getEntries()[i].getFormat(), FontExtension.eot())
                            || StringHelper.areEqual(this.source.getEntries()[i].getFormat(), FontExtension.ttc())) {
                        val = this.source.getEntries()[i].getFormat();
                        converTo = this.source.getEntries()[i];
                    }
                }
            }

            // A null or empty format defaults to ttf, so a format-less single entry is read as
            // TrueType unless its name says otherwise.
            if (StringHelper.isNullOrEmpty(val)) {
                val = "ttf";
            }

            // converTo is null only when no entry qualified, which includes a FontFile with no
            // entries at all.
            if (converTo != null) {
                if (StringHelper.areEqual(val, FontExtension.woff())
                        || StringHelper.areEqual(val, FontExtension.woff2())
                        || StringHelper.areEqual(val, FontExtension.otf())) {
                    selected = converTo;
                } else if (StringHelper.areEqual(val, FontExtension.eot())
                        || StringHelper.areEqual(val, FontExtension.ttc())) {
                    // EOT and TTC data are converted in memory to a TrueType stream. source is
                    // then replaced by a new one-entry FontFile holding those bytes, and that
                    // entry is the one that gets read.
                    this.state = FontLoader.FontFormat.EOT;
                    Stream ms = converTo.getDataSource().openStream();
                    try {
                        MemoryStream msNew = new MemoryStream();
                        try {
                            new com.aspose.truetype.FontConverter(ms).convertTo(msNew);
                            // The bytes are taken with toArray after close. Both streams are
                            // disposed whether or not the conversion throws.
                            msNew.close();
                            this.source = new FontFile(0, "ttf", new ByteArrayDataSource(msNew.toArray()));
                            selected = this.source.getEntries()[0];
                        } finally {
                            if (msNew != null) {
                                msNew.dispose();
                            }
                        }
                    } finally {
                        if (ms != null) {
                            ms.dispose();
                        }
                    }
                } else {
                    // Plain TrueType is read as it is too.
                    selected = converTo;
                }
            }

            // Reached when no entry qualified.
            if (selected == null) {
                throw new FontLoadException("could not load font");
            }

            // result and the reader are built over the same tableRegistry, so the tables the
            // reader registers are visible through result.
            this.result = new TrueTypeFont(this.source, this.tableRegistry);
            this.tableReader = new FontStream(selected, this.result, this.tableRegistry);
        }
    }

    /**
     * Turns a CID-keyed CFF source into a TrueType font; a source that is not a CffFontFile leaves
     * result unchanged.
     */
    private void rebuildCidFont() {
        CffFontFile cffFile = Operators.as(this.source, CffFontFile.class);
        if (cffFile != null) {
            this.result.setFullName(cffFile.getTopDict().getFontName());
            this.result.setFullNameRecord(new NameRecord(cffFile.getUniqueId()));
            this.result.setFamilyName(cffFile.getTopDict().getFontName());
            // An empty glyf table is set on result before FontBase.createSubset builds resultTt
            // from it; resultTt then receives the outlines gathered in the loop.
            this.result.getTables().setGlyf(new GlyfTable(this.tableReader, 0L, 0L, 0L));
            TrueTypeFont resultTt = (TrueTypeFont) FontBase.createSubset(0, this.result, new LoadOptions(false));
            resultTt.setFullName(cffFile.getTopDict().getFontName());
            // resultTt's full name record holds the font name, while result's record holds the CFF
            // unique id.
            resultTt.setFullNameRecord(new NameRecord(cffFile.getTopDict().getFontName()));
            int k = 0;
            Iterator keys = cffFile.getCharStrings().getKeys().iterator();
            try {
                while (keys.hasNext()) {
                    int index = Operators.unbox(keys.next(), int.class).intValue();
                    k++;
                    CffFontFile.CharStringInfo charstringInfo =
                            (CffFontFile.CharStringInfo) cffFile.getCharStrings().get_Item(index);
                    // Each outline is fetched from result by the charstring's key; a composite
                    // glyph contributes its base glyph instead.
                    Glyph glyphOutline = this.result.getOutlineByIndex(index);
                    if (Operators.is(glyphOutline, CompositeGlyph.class)) {
                        glyphOutline = ((CompositeGlyph) glyphOutline).getBaseGlyph();
                    }

                    // The charstring width is used as the advance only when there is no hmtx
                    // table.
                    if (this.result.getTables().getHmtx() == null) {
                        glyphOutline.setAdvance(charstringInfo.getWidth());
                    }

                    // The character code is cast to char, so only its low 16 bits are mapped.
                    int index2 = resultTt.addGlyphOutline(glyphOutline);
                    resultTt.getGlyphMap().mapCharacter(index2, (char) charstringInfo.getCharCode());
                }

            } finally {
                if (Operators.isInstance(keys, Disposable.class)) {
                    ((Disposable) keys).dispose();
                }
            }

            byte[] sfntFont;
            MemoryStream onProgress = new MemoryStream();
            try {
                FontWriter fileWriter = FontWriter.create(resultTt, onProgress);
                fileWriter.write();
                onProgress.close();
                sfntFont = onProgress.toArray();
            } finally {
                if (onProgress != null) {
                    onProgress.dispose();
                }
            }

            // The font reopened from the written bytes replaces result and is what load returns.
            this.result = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(sfntFont));
        }
    }

    /**
     * Builds a TrueType font from a non-CID CFF source: each char entry is interpreted into a new
     * glyph scaled into the result's units, then the font is written and reopened as the final
     * result. A non-CFF source leaves result unchanged.
     */
    private void rebuildType1Font() {
        CffFontFile cffFile = Operators.as(this.source, CffFontFile.class);
        if (cffFile != null) {
            this.result.setFullName(cffFile.getTopDict().getFontName());
            this.result.setFullNameRecord(new NameRecord(cffFile.getUniqueId()));
            this.result.setFamilyName(cffFile.getTopDict().getFontName());
            this.result.setSubfamilyName("Regular");
            int unitsPerEm_cff = ((CffFontFile.StandardTopDict) cffFile.getTopDict()).getUnitsPerEm();
            // The mask reads the result's units per em as an unsigned 32-bit value.
            long units = this.result.getCmap().getUnitsPerEm() & 4294967295L;
            // f maps CFF units at the font size into the result's units. With 2048 result units,
            // 1000 CFF units per em and a font size of 72, the divisor is 1000 * 72 / 72 = 1000,
            // so f = 2.048.
            double f = (double) units / ((unitsPerEm_cff * cffFile.getTopDict().getFontSize()) / 72.0D);

            Iterator keys = cffFile.getCharEntries().getKeys().iterator();
            try {
                while (keys.hasNext()) {
                    int index = Operators.unbox(keys.next(), int.class).intValue();
                    CffFontFile.CharEntry charEntry = (CffFontFile.CharEntry) cffFile.getCharEntries().get_Item(index);
                    Glyph glyphOutline1 = new Glyph();
                    new CharStringInterpreter(glyphOutline1, f).execute(charEntry);
                    // The width is divided by 4 before scaling; a width of 2000 with f = 2.048
                    // gives an advance of 500 * 2.048 = 1024.
                    glyphOutline1.setAdvance(charEntry.getWidth() / 4.0D * f);
                    int index1 = this.result.addGlyphOutline(glyphOutline1);
                    this.result.getGlyphMap().mapCharacter(index1, (char) charEntry.getCharCode());
                }

            } finally {
                if (Operators.isInstance(keys, Disposable.class)) {
                    ((Disposable) keys).dispose();
                }
            }

            byte[] sfntFont;
            MemoryStream onProgress = new MemoryStream();
            try {
                FontWriter fileWriter = com.aspose.truetype.FontWriter.create(this.result, onProgress);
                fileWriter.write();
                onProgress.close();
                sfntFont = onProgress.toArray();
            } finally {
                if (onProgress != null) {
                    onProgress.dispose();
                }
            }

            this.result = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(sfntFont));
        }
    }

    /**
     * Parses the offset table at the data stream's start offset, registers each 16-byte directory
     * record with result, then reads the known tables through the registry. Only head and maxp are
     * required; every other tag is read only if it is present and inside the stream. The reader is
     * disposed even when parsing fails.
     */
    private void readTables() {
        BigEndianReader reader = new BigEndianReader(this.tableReader.getDataStream());

        try {
            reader.seek(this.tableReader.getDataStream().getStartOffset());
            this.tableRegistry.setHeader(new TableDirectoryHeader(
                    reader.readUInt32(),
                    reader.readUInt16(),
                    reader.readUInt16(),
                    reader.readUInt16(),
                    reader.readUInt16()));
            int k;
            // The table count is masked so it is read as an unsigned 16-bit value.
            for (k = 0; k < (this.tableRegistry.getHeader().getNumTables() & '\uffff'); ++k) {
                String tag = reader.readTag(4);
                long checkSum = reader.readUInt32();
                long offset = reader.readUInt32();
                long length = reader.readUInt32();
                // Every directory record is registered before any table is read, and the registry
                // getters below are consulted only after this loop.
                this.result.addTable(tag, this.tableReader, offset, length, checkSum);
            }

            readTable("head", this.tableRegistry.getHead(), reader);
            readTableData("name", this.tableRegistry.getName(), reader, false);
            readTable("maxp", this.tableRegistry.getMaxp(), reader);
            readTableData("loca", this.tableRegistry.getLoca(), reader, false);
            readTableData("cmap", this.tableRegistry.getCmap(), reader, false);
            readTableData("hhea", this.tableRegistry.getHhea(), reader, false);
            readTableData("hmtx", this.tableRegistry.getHmtx(), reader, false);
            readTableData("post", this.tableRegistry.getPost(), reader, false);
            readTableData("glyf", this.tableRegistry.getGlyf(), reader, false);
            readTableData("kern", this.tableRegistry.getKern(), reader, false);
            readTableData("cff", this.tableRegistry.getCff(), reader, false);
            readTableData("cvt", this.tableRegistry.getCvt(), reader, false);
            readTableData("fpgm", this.tableRegistry.getFpgm(), reader, false);
            readTableData("prep", this.tableRegistry.getPrep(), reader, false);
            readTableData("OS/2", this.tableRegistry.getOs2(), reader, false);
            readTableData("GDEF", this.tableRegistry.getGdef(), reader, false);
            readTableData("GSUB", this.tableRegistry.getGsub(), reader, false);
            readTableData("GPOS", this.tableRegistry.getGpos(), reader, false);
            // Name IDs 4, 1, 2 and 6 are the full name, family, subfamily and PostScript name.
            // Without a name table, none of them is set here.
            if (this.result.getTables().getName() != null) {
                this.result.setFullName(this.result.getTables().getName().getString(4));
                this.result.setFullNameRecord(this.result.getTables().getName().getRecord(4));
                this.result.setPostScriptNameRecord(this.result.getTables().getName().getRecord(6));
                this.result.setFamilyName(this.result.getTables().getName().getString(1));
                this.result.setSubfamilyName(this.result.getTables().getName().getString(2));
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }

        }

    }

    private void readTable(String tableName, TableBase table, BigEndianReader reader) {
        readTableData(tableName, table, reader, true);
    }

    /**
     * Reads one table only if it exists and its offset, taken as unsigned 32-bit, lies inside the
     * stream. The reader position is saved and restored after a successful read so the caller's
     * reads stay in place; on failure it is not restored. A StreamReadException is ignored in
     * encoding mode 1, and any other runtime failure becomes a TableParseException naming the tag.
     * A missing or out-of-range table throws only when isRequired is set.
     */
    private static void readTableData(String tableName, TableBase table, BigEndianReader reader,
                                      boolean isRequired) {
        if (table != null && (table.getOffset() & 4294967295L) < reader.getLength()) {
            try {
                long pos = reader.getPosition();
                table.read(reader);
                reader.seek(pos);
            } catch (StreamReadException ex) {
                if (EncodingRegistry.getInstance().getMode() != 1) {
                    throw new FontParseException("Unexpected font parsing exception", ex);
                }
            } catch (RuntimeException ex) {
                throw new TableParseException(StringHelper.format("Parsing of table '{0}' has failed.",
                        tableName), ex);
            }
        } else if (isRequired) {
            if (table == null) {
                throw new TableParseException(StringHelper.format("The required table '{0}' was not found.", tableName));
            } else {
                throw new TableParseException(StringHelper.format("The required table '{0}' is out of file. The font file is broken."
                        , tableName));
            }
        }
    }

    /**
     * Load modes stored in FontLoader.state; the static block registers their names with EnumBase.
     */
    private static final class FontFormat extends EnumBase {
        public static final int TTF = 0;
        public static final int EOT = 1;
        public static final int PCL_TRUETYPE = 2;
        public static final int PCL_BITMAP = 3;

        static {
            register(new EnumBase.SimpleEnum(FontFormat.class, Integer.class) {
                {
                    addConstant("TTF", 0L);
                    addConstant("EOT", 1L);
                    addConstant("PCLTrueType", 2L);
                    addConstant("PCLBitmap", 3L);
                }
            });
        }
    }
}
