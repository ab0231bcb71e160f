/*
 * Loads a Type 1 font from the entries of a font file. It first picks the outline program (PFA or
 * PFB) and the metrics file (PFM or AFM) from the entries. It then creates the font object and
 * runs one parser per source over that source's bytes. Each parser reports back through dispatch,
 * which copies the parsed dictionary entries into the font. A single DecryptionContext is shared
 * by every parser: its data is swapped before each pass, and its PFB flag and lenIV are set along
 * the way. selectFontPrograms must run before parseFontPrograms, because the parsing reads the
 * file fields and the PFB flag that the selection sets.
 */
package com.aspose.truetype;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.DoubleUtil;
import com.aspose.slides.ms.system.FormatException;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.RenderState;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.globalization.CultureInfo;
import com.aspose.slides.ms.system.text.Encoding;
import com.aspose.slides.ms.system.text.regex.Regex;

import java.util.Iterator;

/**
 * Registers itself as the listener on each parser it creates, so every parsed dictionary reaches
 * this instance's font field through dispatch.
 */
class Type1FontLoader extends FontProgramBase implements ParseListener {

    /**
     * Holds at most one entry of each kind. The selection step only ever assigns these fields and
     * never clears them, so a value set by an earlier load on the same instance stays if a later
     * file has no entry of that kind.
     */
    private FontFileEntry pfaFile;
    private FontFileEntry pfbFile;
    private FontFileEntry afmFile;
    private FontFileEntry pfmFile;
    /**
     * Declared as Type1Font but may also hold an OpenTypeFont, which must therefore be a Type1Font
     * subtype. It stays null until load finds an outline or metrics entry.
     */
    private Type1Font font;

    /**
     * Shared by every parser this loader creates. Each pass replaces its data, selectFontPrograms
     * sets its PFB flag, and the lenIV entry updates its lenIV during entry application.
     */
    private DecryptionContext decryptionContext = new DecryptionContext();

    public Type1FontLoader() {
    }

    @Override
    public FontBase load(FontFile fontFile) {
        try {
            selectFontPrograms(fontFile);

            // Outline programs take precedence, so a file with both a PFB and an AFM still yields
            // a Type1Font and also has its AFM metrics parsed later.
            if (pfbFile != null || pfaFile != null) {
                font = new Type1Font(fontFile);
            } else if (pfmFile != null || afmFile != null) {
                font = new OpenTypeFont(fontFile);
            }

            parseFontPrograms();

            return font;
        } catch (FontException fontEx) {
            throw fontEx;
        } catch (RuntimeException ex) {
            throw new FontParseException("Unexpected font parsing exception", ex);
        }
    }

    /**
     * A null file is rejected at once. A single entry with no file type is assumed to be PFA text.
     * Otherwise each entry is classified by its file type.
     */
    private void selectFontPrograms(FontFile fontFile) {
        if (fontFile == null) {
            throw new FontCreationException("Font creation error. Could not find the font.");
        }

        if (fontFile.getEntries().length == 1 && fontFile.getEntries()[0].getFileType() == null) {
            pfaFile = fontFile.getEntries()[0];
            decryptionContext.setPfb(false);
        } else {
            // The loop walks backwards, so when two entries share a type, the one with the lowest
            // index is assigned last and wins. For entries [pfb, pfa], index 1 sets the PFB flag
            // false and index 0 then sets it true, so the PFB bytes are decrypted.
            for (int i = fontFile.getEntries().length - 1; i >= 0; i--) {
                if (StringHelper.areEqual(fontFile.getEntries()[i].getFileType(), FontFileType.pfaType())) {
                    pfaFile = fontFile.getEntries()[i];
                    decryptionContext.setPfb(false);
                }
                if (StringHelper.areEqual(fontFile.getEntries()[i].getFileType(), FontFileType.pfbType())) {
                    pfbFile = fontFile.getEntries()[i];
                    decryptionContext.setPfb(true);
                } else if (StringHelper.areEqual(fontFile.getEntries()[i].getFileType(), FontFileType.afmType())) {
                    afmFile = fontFile.getEntries()[i];
                } else if (StringHelper.areEqual(fontFile.getEntries()[i].getFileType(), FontFileType.pfmType())) {
                    pfmFile = fontFile.getEntries()[i];
                }
            }
        }
    }

    /**
     * Runs up to two passes. The outline pass applies only to a genuine Type1Font. The metrics
     * pass applies to both font kinds and prefers PFM over AFM.
     */
    private void parseFontPrograms() {
        // The second test is needed because an OpenTypeFont also passes the Type1Font test;
        // metrics-only fonts have no outline program to decrypt.
        if (Operators.isInstanceOf(font, Type1Font.class) && !Operators.isInstanceOf(font, OpenTypeFont.class)) {
            // The PFB flag chooses which entry is read, so it must match whichever of pfbFile or
            // pfaFile was actually set.
            DataSource source0 = decryptionContext.isPfb() ? pfbFile.getDataSource() : pfaFile.getDataSource();
            com.aspose.slides.ms.system.io.Stream stream = source0.openStream();
            try {
                stream.setPosition(0);
                // The whole stream is read into memory in one call. Its length is cast to int, so
                // the array size is limited to the int range.
                byte[] data = new byte[(int) stream.getLength()];
                stream.read(data, 0, (int) stream.getLength());

                decryptionContext.setData(data);

                // The first parse works on the raw file bytes. Its entries come back through
                // dispatch before the charstring pass starts.
                PrivateDictParser privateDict = new PrivateDictParser(decryptionContext);
                privateDict.setListener(this);
                try {
                    privateDict.parse();
                } finally {
                    // The listener is detached in finally so a failed parse leaves no reference
                    // from the parser back to this loader.
                    privateDict.setListener(null);
                }
                int position = 0;

                // The charstring pass reads the bytes held by the font program rather than the raw
                // file, so it must come after the first pass has run.
                decryptionContext.setData(font.getFontProgram().getData());

                CharStringParser charStringParser = new CharStringParser(decryptionContext);
                charStringParser.setListener(this);
                try {
                    // This one-element array is an out parameter that lets parse report the offset
                    // where it stopped.
                    int[] endOffset = {position};
                    charStringParser.parse(0, endOffset);
                    int maxEnd = endOffset[0];
                } finally {
                    charStringParser.setListener(null);
                }
            } finally {
                // The stream is closed only when the data source reports that the caller owns it.
                if (source0 != null && source0.needsClose()) {
                    stream.close();
                }
            }
        }

        // The PFM entry wins when both metrics kinds are present, and with neither the metrics
        // pass is skipped.
        DataSource source = pfmFile != null ? pfmFile.getDataSource() : afmFile != null ? afmFile.getDataSource() : null;
        if (source != null) {
            com.aspose.slides.ms.system.io.Stream stream = source.openStream();
            try {
                stream.setPosition(0);
                byte[] data = new byte[(int) stream.getLength()];
                stream.read(data, 0, (int) stream.getLength());
                // This overwrites the outline bytes in the shared context, so the metrics pass
                // must run after both outline passes.
                decryptionContext.setData(data);

                TopDictParser topParser = new TopDictParser(decryptionContext);
                topParser.setListener(this);
                try {
                    topParser.parse();
                } finally {
                    topParser.setListener(null);
                }
            } finally {
                if (source.needsClose()) {
                    stream.close();
                }
            }
        }

        // A font named ZapfDingbats gets its glyph names from a dedicated symbol table, replacing
        // whatever encoding the passes built. The cast assumes the encoding is a Type1Encoding.
        if ("ZapfDingbats".equals(font.getFontName())) {
            ((Type1Encoding) font.getEncoding()).setGlyphNameTable(SymbolEncodings.zapfDingbats());
        }
    }

    @Override
    public final void dispatch(Object parser) {
        if (Operators.isInstanceOf(parser, TopDictParser.class)) {
            applyTopDict(parser);
        } else if (Operators.isInstanceOf(parser, CharStringParser.class)) {
            applyPrivateDict(parser);
        } else if (Operators.isInstanceOf(parser, PrivateDictParser.class)) {
            applyCharStringEntries(parser);
        }
    }

    /**
     * Group numbers in charMetricsPattern. Group 2 is the leading hex-digit run, 4 is the signed
     * number after WX, 6 is the token after N, and 8 is the text after B up to a semicolon or line
     * break.
     */
    private static final int HEX_VALUE_GROUP = 2;
    private static final int CODE_HEX_GROUP = 4;
    private static final int CODE_DECIMAL_GROUP = 6;

    private static final int GLYPH_NAME_GROUP = 8;
    /**
     * Each alternative captures one field of a metrics line, and matches walks the line left to
     * right. For "WX 722 ; N A ; B 15 0 706 674 ;", group 4 gives 722, group 6 gives A, and group
     * 8 gives "15 0 706 674 ".
     */
    private static Regex charMetricsPattern = new Regex("(^\\W*(-?[0-9a-fA-F]*))|(WX\\W+(-?[\\d]+))|(N\\W+([^;\\s]+))|(B\\W+([^;\r\n]+))",
            70);

    private static final int FIRST_GLYPH_GROUP = 1;
    private static final int SECOND_GLYPH_GROUP = 2;
    private static final int KERNING_VALUE_GROUP = 3;
    /**
     * Captures two whitespace-free tokens and an optional signed integer. For "A V -70", group 1
     * is A, group 2 is V and group 3 is -70.
     */
    private static Regex kerningPairPattern = new Regex("^\\W*([^\\s]*)\\W*([^\\s]*)\\s*(-?[\\d]*)",
            70);

    /**
     * Copies metrics-file entries into the font's Type1FontMetrics. Each key is mapped to its
     * position in keywordTable and handled by the matching case, and entries whose index has no
     * case are ignored.
     */
    private void applyTopDict(Object parser) {
        for (DictEntry entry : (Iterable<DictEntry>) ((TopDictParser) parser).getDictionary().getEntries()) {
            switch (keywordTable.indexOf(entry.getKey())) {
                case 1:
                    ((Type1FontMetrics) font.getFontMetrics()).setFontName((String) entry.getValue());
                    break;
                case 2:
                    ((Type1FontMetrics) font.getFontMetrics()).setFamilyName((String) entry.getValue());
                    break;
                case 3:
                    ((Type1FontMetrics) font.getFontMetrics()).setWeight((String) entry.getValue());
                    break;
                case 4:
                    ((Type1FontMetrics) font.getFontMetrics()).setFontMatrixA(realValue(entry));
                    break;
                case 5:
                    ((Type1FontMetrics) font.getFontMetrics()).setFontMatrixB(realValue(entry));
                    break;
                case 6:
                    ((Type1FontMetrics) font.getFontMetrics()).setFontMatrixC(realValue(entry));
                    break;
                case 7:
                    ((Type1FontMetrics) font.getFontMetrics()).setFontMatrixD(realValue(entry));
                    break;
                case 8:
                    ((Type1FontMetrics) font.getFontMetrics()).setFontMatrixTx(realValue(entry));
                    break;
                case 9:
                    ((Type1FontMetrics) font.getFontMetrics()).ascender = realValue(entry);
                    break;
                case 10:
                    ((Type1FontMetrics) font.getFontMetrics()).descender = realValue(entry);
                    break;
                case 11:
                    ((Type1FontMetrics) font.getFontMetrics()).setFontBoundsLeft(realValue(entry));
                    break;
                case 12:
                    ((Type1FontMetrics) font.getFontMetrics()).setFontBoundsBottom(realValue(entry));
                    break;
                case 13:
                    ((Type1FontMetrics) font.getFontMetrics()).setFixedPitch(booleanValue(entry));
                    break;
                case 14:
                    // The bounding box is set only when the value splits into exactly four parts.
                    // A part that fails to parse leaves the previous value in place without a
                    // warning.
                    String[] str = StringHelper.split((String) entry.getValue(), ' ', '\t');
                    if (str.length == 4) {
                        try {
                            ((Type1FontMetrics) font.getFontMetrics()).setFontMatrix(new FontBoundingBox(NumberParser.parseDouble(str[0]), NumberParser.parseDouble(str[1]),
                                    NumberParser.parseDouble(str[2]), NumberParser.parseDouble(str[3])));
                        }
                        catch (FormatException ignored) {
                        }
                    }
                    break;
                case 15:
                    // Only string items in the char-metrics array are read; other value types are
                    // skipped.
                    for (DictEntry dictEntry : (Iterable<DictEntry>) ((ArrayValue) entry.getValue()).getItems()) {
                        // 0: string value
                        if (dictEntry.getValueType() == 0) {
                            String str0 = (String) dictEntry.getValue();

                            // All three values start empty. A field missing from the line keeps
                            // that empty value, and a field that appears more than once keeps its
                            // last occurrence.
                            com.aspose.slides.ms.system.text.regex.MatchCollection matches = charMetricsPattern.matches(str0);
                            String code = StringHelper.EMPTY;
                            String name = StringHelper.EMPTY;
                            String bounds = StringHelper.EMPTY;
                            FontBoundingBox boundingBox = null;
                            Iterator iterator = matches.iterator();
                            try {
                                while (iterator.hasNext()) {
                                    com.aspose.slides.ms.system.text.regex.Match m = (com.aspose.slides.ms.system.text.regex.Match) iterator.next();
                                    // The group-4 value becomes the integer argument of
                                    // addCharMetrics, the group-6 token becomes the glyph name,
                                    // and the group-8 text becomes the bounds.
                                    if (m.getGroups().get(CODE_HEX_GROUP).isSuccess()) {
                                        code = m.getGroups().get(CODE_HEX_GROUP).getValue();
                                    }
                                    if (m.getGroups().get(CODE_DECIMAL_GROUP).isSuccess()) {
                                        name = m.getGroups().get(CODE_DECIMAL_GROUP).getValue();
                                    }
                                    if (m.getGroups().get(GLYPH_NAME_GROUP).isSuccess()) {
                                        bounds = StringHelper.trim(m.getGroups().get(GLYPH_NAME_GROUP).getValue());
                                    }
                                }
                            } finally {
                                if (Operators.canCastTo(iterator, Disposable.class)) {
                                    ((Disposable) iterator).dispose();
                                }
                            }

                            // The box stays null unless the bounds text has exactly four parseable
                            // parts. The example above gives a box of (15, 0, 706, 674).
                            if (!StringHelper.isNullOrEmpty(bounds)) {
                                String[] str1 = StringHelper.split(bounds, ' ', '\t');
                                if (str1.length == 4) {
                                    try {
                                        boundingBox = new FontBoundingBox(NumberParser.parseDouble(str1[0]), NumberParser.parseDouble(str1[1]),
                                                NumberParser.parseDouble(str1[2]), NumberParser.parseDouble(str1[3]));
                                    }
                                    catch (FormatException ignored) {
                                    }
                                }
                            }
                            // If the integer text fails with FormatException, the line is logged
                            // with its glyph name and skipped, and the other lines continue.
                            try {
                                ((Type1FontMetrics) font.getFontMetrics()).addCharMetrics(new GlyphName(name),
                                        IntegerHelper.parse(code), boundingBox);
                            } catch (FormatException ex) {
                                FontLogger.warn(StringHelper.format("Error happened during parsing glyph {0} metrics", name));
                            }
                        }
                    }
                    break;
                case 17:
                    for (DictEntry dictEntry : (Iterable<DictEntry>) ((ArrayValue) entry.getValue()).getItems()) {
                        if (dictEntry.getValueType() == 0) {
                            String str0 = (String) dictEntry.getValue();

                            // Only the first match at the start of the string is used. A string
                            // that does not match adds no pair and logs nothing.
                            com.aspose.slides.ms.system.text.regex.Match m = kerningPairPattern.match(str0);
                            if (m.isSuccess()) {
                                String glyph1 = m.getGroups().get(FIRST_GLYPH_GROUP).getValue();
                                String glyph2 = m.getGroups().get(SECOND_GLYPH_GROUP).getValue();
                                String value = m.getGroups().get(KERNING_VALUE_GROUP).getValue();
                                try {
                                    ((Type1FontMetrics) font.getFontMetrics()).addKerningPair(new GlyphName(glyph1),
                                            new GlyphName(glyph2), NumberParser.parseDouble(value));
                                } catch (FormatException ex) {
                                    FontLogger.warn(StringHelper.format("Error happened during parsing kerning pair glyph1: {0}; glyph2: {1}", glyph1, glyph2));
                                }
                            }
                        }
                    }
                    break;
                case 0:
                    // The encoding scheme is applied only to metrics-only fonts. The value is
                    // looked up in the same keyword table, so AdobeStandardEncoding gives 19 and
                    // FontSpecific gives 20, and any other scheme leaves the encoding unchanged.
                    if (Operators.isInstanceOf(font, OpenTypeFont.class)) {
                        String s = (String) entry.getValue();
                        switch (keywordTable.indexOf(s)) {
                            case 19:
                                ((Type1Encoding) font.getEncoding()).getEncodingTable().setStandard();
                                break;
                            case 20:
                                ((Type1Encoding) font.getEncoding()).getEncodingTable().clear();
                                // The table is cleared first, so a font name with no registered
                                // map ends up with an empty encoding rather than the standard one.
                                EncodingMap encodingMap = EncodingRegistry.getInstance().getEncodingMaps().getMap(font.getFontName());
                                if (encodingMap != null) {
                                    Iterator iterator = encodingMap.getKeys().iterator();
                                    try {
                                        while (iterator.hasNext()) {
                                            int code = Operators.unbox(iterator.next(), int.class);
                                            ((Type1Encoding) font.getEncoding()).getEncodingTable().put(code, encodingMap.getName(code));
                                        }
                                    } finally {
                                        if (Operators.canCastTo(iterator, Disposable.class)) {
                                            ((Disposable) iterator).dispose();
                                        }
                                    }
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    }

    private void applyPrivateDict(Object parser) {
        // Applies every entry the charstring parser collected, through the same applyEntry switch
        // used for the private dictionary.
        CharStringParser cparser = (CharStringParser) parser;
        for (DictEntry entry : (Iterable<DictEntry>) cparser.getEntries()) {
            applyEntry(font, entry);
        }
    }

    private void applyCharStringEntries(Object parser) {
        // Applies every dictionary entry first and then stores the parser's private values on the
        // font program, so those values replace anything applyEntry set through the same setter.
        PrivateDictParser cpparser = (PrivateDictParser) parser;
        for (DictEntry entry : (Iterable<DictEntry>) cpparser.getDictEntries()) {
            applyEntry(font, entry);
        }
        font.getFontProgram().setPrivateValues(cpparser.getPrivateValues());
    }

    /**
     * Replaces the encoding data with one EncodingEntry per array item, in array order. Only items
     * holding raw bytes get data; other items keep just their name.
     */
    private static void buildEncoding(Type1Font type1Font, ArrayValue encodingArray) {
        type1Font.getFontProgram().getEncodingData().entries = new EncodingEntry[encodingArray.getItems().size()];
        // Maps each name to its array position. A repeated name keeps the position of its last
        // occurrence.
        type1Font.getFontProgram().getEncodingData().entryIndex = new Hashtable();
        for (int i = 0; i < encodingArray.getItems().size(); i++) {
            DictEntry entry = encodingArray.getItems().get(i);
            EncodingEntry encoding = new EncodingEntry();
            encoding.setName(entry.getKey());
            // 8: raw byte data
            if (entry.getValueType() == 8) {
                encoding.setData((byte[]) entry.getValue());
            }
            type1Font.getFontProgram().getEncodingData().entries[i] = encoding;
            type1Font.getFontProgram().getEncodingData().entryIndex.set_Item(encoding.getName(), i);
        }
    }

    /**
     * Replaces the Subrs table with one sized to the number of entries. Each entry is stored at
     * the index it carries, not at its position in the list.
     */
    private static void buildSubrs(Type1Font type1Font, CharStringsArray charStrings) {
        type1Font.getFontProgram().getPrivateData().setSubrs(new SubrsTable());
        type1Font.getFontProgram().getPrivateData().getSubrs().entries = new SubrEntry[charStrings.getEntries().size()];
        for (int i = 0; i < charStrings.getEntries().size(); i++) {
            CharStringEntry entry = charStrings.getEntries().get(i);
            SubrEntry subrEntry = new SubrEntry();
            if (entry.getData() != null && Operators.isInstanceOf(entry.getData(), byte[].class)) {
                subrEntry.setData((byte[]) entry.getData());
            }
            // Indices outside the table are dropped, and slots no entry names stay null. For three
            // entries with indices 0, 1 and 5, the table has length 3, slot 2 is null, and the
            // index-5 entry is lost.
            if (entry.getIndex() >= 0 && entry.getIndex() < type1Font.getFontProgram().getPrivateData().getSubrs().entries.length) {
                type1Font.getFontProgram().getPrivateData().getSubrs().entries[entry.getIndex()] = subrEntry;
            }
        }
    }

    private void applyEntry(Type1Font type1Font, DictEntry entry) {
        // 3: nested array of entries
        if (entry.getValueType() == 3) {
            switch (keywordTable.indexOf(entry.getKey())) {
                case 22:
                    buildEncoding(font, (ArrayValue) entry.getValue());
                    break;
                default:
                    applyEntries(type1Font, (ArrayValue) entry.getValue());
                    break;
            }
            return;
        }
        // These case numbers are positions in keywordTable, for example 27 is Encoding, 37 is
        // Subrs and 51 is lenIV. Reordering that table changes which case each key reaches.
        switch (keywordTable.indexOf(entry.getKey())) {
            case 1:
                type1Font.getFontProgram().setFontName(stringValue(entry));
                break;
            case 2:
                type1Font.getFontProgram().getMetrics().setFamilyName(stringValue(entry));
                break;
            case 3:
                type1Font.getFontProgram().getMetrics().setWeight(stringValue(entry));
                break;
            case 4:
                type1Font.getFontProgram().getMetrics().setItalicAngle(doubleValue2(entry));
                break;
            case 5:
                type1Font.getFontProgram().getMetrics().setUnderlinePosition(doubleValue2(entry));
                break;
            case 6:
                type1Font.getFontProgram().getMetrics().setUnderlineThickness(doubleValue2(entry));
                break;
            case 11:
                type1Font.getFontProgram().getPrivateData().setStdHW(stringValue(entry));
                break;
            case 12:
                type1Font.getFontProgram().getPrivateData().setStdVW(stringValue(entry));
                break;
            case 14:
                type1Font.getFontProgram().getBoundingBox().setValues(toDoubleArray(entry));
                break;
            case 27:
                // A named encoding is accepted only when it is StandardEncoding, and any other
                // name throws. An encoding given as a CharStringsArray is applied entry by entry.
                if (entry.getValueType() == 0) {
                    String encoding = stringValue(entry);
                    if ("StandardEncoding".equals(encoding)) {
                        ((Type1Encoding) type1Font.getEncoding()).getEncodingTable().setStandard();
                    } else {
                        throw new NotSupportedException(StringHelper.format("The encoding named '{0}' is not supporded", encoding));
                    }
                } else if (entry.getValueType() == 4) {
                    for (CharStringEntry ce : (Iterable<CharStringEntry>) ((CharStringsArray) entry.getValue()).getEntries()) {
                        // 1: "first step last" code range mapped to .notdef
                        if (ce.getType() == 1) {
                            int firstCode = 1;
                            int count = 2;
                            int lastCode = 3;

                            // The entry bytes are decoded with the default text encoding and
                            // scanned for the first run of three whitespace-separated integers.
                            // firstCode, count and lastCode are the indices of those groups.
                            com.aspose.slides.ms.system.text.regex.Match codeMatch =
                                    new Regex("(\\d+)\\s(\\d+)\\s(\\d+)").match(Encoding.getDefaultEncoding().getString((byte[]) ce.getData()));
                            if (codeMatch.getGroups().get(firstCode).isSuccess() && codeMatch.getGroups().get(count).isSuccess() &&
                                    codeMatch.getGroups().get(lastCode).isSuccess()) {
                                int start = IntegerHelper.parse(codeMatch.getGroups().get(firstCode).getValue());
                                int step = IntegerHelper.parse(codeMatch.getGroups().get(count).getValue());
                                int end = IntegerHelper.parse(codeMatch.getGroups().get(lastCode).getValue());
                                // A step of zero or less would never advance the loop, so such
                                // ranges are skipped entirely.
                                if (step > 0) {
                                    // Type 1 encoding vectors hold 256 codes (0..255).
                                    int last = Math.min(end, 255);
                                    // The counter is a long so adding the step cannot overflow
                                    // past the clamped bound. For "32 1 300", codes 32 through 255
                                    // map to .notdef.
                                    for (long code = start; code <= last; code += step) {
                                        ((Type1Encoding) type1Font.getEncoding()).getEncodingTable().put((int) code, ".notdef");
                                    }
                                }
                            }
                        } else if (ce.getType() == 2) {
                            // 2: single code mapped to a glyph name
                            ((Type1Encoding) type1Font.getEncoding()).getEncodingTable().put(ce.getIndex(),
                                    Encoding.getDefaultEncoding().getString((byte[]) ce.getData()));
                        }
                    }
                }
                break;
            case 23:
                type1Font.getFontProgram().getMetrics().setVersion(stringValue(entry));
                break;
            case 24:
                type1Font.getFontProgram().getMetrics().setNotice(stringValue(entry));
                break;
            case 25:
                type1Font.getFontProgram().getMetrics().setFullName(stringValue(entry));
                break;
            case 26:
                type1Font.getFontProgram().getMetrics().setFixedPitch(booleanValue(entry));
                break;
            case 28:
                type1Font.getFontProgram().setPaintType(intValue2(entry));
                break;
            case 29:
                type1Font.getFontProgram().setFontType(intValue2(entry));
                break;
            case 30:
                type1Font.getFontProgram().getFontMatrix().setValues(toDoubleArray(entry));
                break;
            case 31:
                type1Font.getFontProgram().setUniqueId(intValue2(entry));
                break;
            case 32:
                type1Font.getFontProgram().getMetricsHolder().setValue(stringValue(entry));
                break;
            case 33:
                type1Font.getFontProgram().setStrokeWidth(intValue2(entry));
                break;
            case 34:
                type1Font.getFontProgram().getPrivateData().setRD(stringValue(entry));
                break;
            case 35:
                type1Font.getFontProgram().getPrivateData().setND(stringValue(entry));
                break;
            case 36:
                type1Font.getFontProgram().getPrivateData().setNP(stringValue(entry));
                break;
            case 37:
                buildSubrs(font, asCharStrings(entry));
                break;
            case 38:
                type1Font.getFontProgram().getPrivateData().setOtherSubrs(entry.getValue().toString());
                break;
            case 39:
                type1Font.getFontProgram().getPrivateData().setBlueValues(toDoubleArray(entry));
                break;
            case 40:
                type1Font.getFontProgram().getPrivateData().setOtherBlues(toDoubleArray(entry));
                break;
            case 41:
                type1Font.getFontProgram().getPrivateData().setFamilyBlues(toDoubleArray(entry));
                break;
            case 42:
                type1Font.getFontProgram().getPrivateData().setFamilyOtherBlues(toDoubleArray(entry));
                break;
            case 43:
                type1Font.getFontProgram().getPrivateData().setBlueScale(doubleValue2(entry));
                break;
            case 44:
                type1Font.getFontProgram().getPrivateData().setBlueShift(intValue2(entry));
                break;
            case 45:
                type1Font.getFontProgram().getPrivateData().setBlueFuzz(intValue2(entry));
                break;
            case 46:
                type1Font.getFontProgram().getPrivateData().setStemSnapH(stringValue(entry));
                break;
            case 47:
                type1Font.getFontProgram().getPrivateData().setStemSnapV(stringValue(entry));
                break;
            case 48:
                type1Font.getFontProgram().getPrivateData().setForceBold(booleanValue(entry));
                break;
            case 49:
                type1Font.getFontProgram().getPrivateData().setLanguageGroup(intValue2(entry));
                break;
            case 50:
                type1Font.getFontProgram().getPrivateData().setPassword(intValue2(entry));
                break;
            case 51:
                type1Font.getFontProgram().getPrivateData().setLenIV(intValue2(entry));
                // The context is updated at the same moment as the private data, so later
                // decryption reads the lenIV taken from the font.
                decryptionContext.setLenIV(type1Font.getFontProgram().getPrivateData().getLenIV());
                break;
            case 52:
                type1Font.getFontProgram().getPrivateData().setMinFeature(stringValue(entry));
                break;
            case 53:
                type1Font.getFontProgram().getPrivateData().setRndStemUp(booleanValue(entry));
                break;
            default:
                break;
        }
    }

    // Parses a whitespace-separated list of numbers.
    private static double[] toDoubleArray(DictEntry entry) {
        try {
            // Only type-5 values are read, and anything else gives an empty array. The first loop
            // counts non-empty tokens so the array can be sized exactly, and the second fills it;
            // for " 0 -210  1000 900" the result is [0, -210, 1000, 900].
            if (entry.getValueType() == 5) {
                String value = (String) entry.getValue();
                if (value.length() > 0) {
                    String[] cols = StringHelper.split(StringHelper.trim(value), ' ', '\t');
                    int count = 0;
                    for (String col : cols) {
                        if (!StringHelper.isNullOrEmpty(col)) {
                            count++;
                        }
                    }
                    double[] arr = new double[count];
                    int k = 0;
                    for (String col : cols) {
                        if (!StringHelper.isNullOrEmpty(col)) {
                            arr[k++] = NumberParser.parseDouble(col);
                        }
                    }
                    return arr;
                }
            }
        } catch (FormatException ex) {
            // A single bad token discards the whole list, so the caller receives an empty array
            // rather than a partial one.
            FontLogger.warn(StringHelper.format("Error happened during parsing array: {0}", (String) entry.getValue()));
        }
        return new double[0];
    }

    private static String stringValue(DictEntry entry) {
        // Non-string values yield an empty string rather than null, so the setters never receive
        // null from here.
        if (entry.getValueType() == 0) {
            return (String) entry.getValue();
        }
        return StringHelper.EMPTY;
    }

    private static int intValue2(DictEntry entry) {
        // Accepts a boxed Double or Integer under value type 1 or 2. Anything else returns
        // Integer.MIN_VALUE, which the setters receive as-is.
        if (entry.getValueType() == 2 || entry.getValueType() == 1) {
            if (Operators.isInstanceOf(entry.getValue(), Double.class)) {
                return Operators.castToInt(Operators.unbox(entry.getValue(), double.class), 14);
            } else if (Operators.isInstanceOf(entry.getValue(), Integer.class)) {
                return Operators.unbox(entry.getValue(), int.class);
            }
        }
        return Integer.MIN_VALUE;
    }

    private static double doubleValue2(DictEntry entry) {
        // Only a boxed Double under value type 2 is read. Otherwise -Double.MAX_VALUE is returned,
        // the same sentinel that realValue uses.
        if (entry.getValueType() == 2 && Operators.isInstanceOf(entry.getValue(), Double.class)) {
            return Operators.unbox(entry.getValue(), double.class);
        }
        return -Double.MAX_VALUE;
    }

    private static double realValue(DictEntry entry) {
        // Unlike doubleValue2, this also accepts numbers written as text, which are parsed with
        // the invariant culture so the decimal separator is always a period.
        if (entry.getValueType() == 2 && Operators.isInstanceOf(entry.getValue(), Double.class)) {
            return Operators.unbox(entry.getValue(), double.class);
        } else if (entry.getValueType() == 0 && Operators.isInstanceOf(entry.getValue(), String.class)) {
            // This one-element array is the out parameter of tryParse, pre-filled with the same
            // sentinel as the fallthrough result.
            double[] number = new double[]{-Double.MAX_VALUE};
            DoubleUtil.tryParse(
                    NumberParser.trimNumber((String) entry.getValue()),
                    167,
                    CultureInfo.getInvariantCulture(),
                    number);
            return number[0];
        }
        return -Double.MAX_VALUE;
    }

    private static boolean booleanValue(DictEntry entry) {
        // Returns false for non-string values and for text that parseBoolean rejects, so a missing
        // or malformed flag reads as false.
        if (entry.getValueType() == 0 && Operators.isInstanceOf(entry.getValue(), String.class)) {
            try {
                return RenderState.parseBoolean((String) entry.getValue());
            }
            catch (FormatException ignored) {
            }
        }
        return false;
    }

    private static CharStringsArray asCharStrings(DictEntry entry) {
        // Returns null for any value that is not a CharStringsArray.
        if (entry.getValueType() == 4) {
            return (CharStringsArray) entry.getValue();
        }
        return null;
    }

    private void applyEntries(Type1Font type1Font, ArrayValue asArray) {
        // Recurses through applyEntry for each item, so arrays nested inside arrays are flattened
        // into the same switch.
        for (Object obj : asArray.getItems()) {
            applyEntry(type1Font, (DictEntry) obj);
        }
    }

    /**
     * The position of each keyword is the case number used by every switch in this class, counting
     * from 0 for EncodingScheme. Inserting or removing a keyword shifts every case after it.
     */
    private static final com.aspose.slides.ms.lang.StringSwitchMap keywordTable =
        new com.aspose.slides.ms.lang.StringSwitchMap("EncodingScheme", "FontName", "FamilyName", "Weight", "ItalicAngle", "UnderlinePosition", "UnderlineThickness", "CapHeight", "XHeight", "Ascender", "Descender", "StdHW", "StdVW", "IsFixedPitch", "FontBBox", "StartCharMetrics", "StartComposites", "StartKernPairs", "StartTrackKern", "AdobeStandardEncoding", "FontSpecific", "JIS12-88-CFEncoding", "CharStrings", "version", "Notice", "FullName", "isFixedPitch", "Encoding", "PaintType", "FontType", "FontMatrix", "UniqueID", "Metrics", "StrokeWidth", "RD", "ND", "NP", "Subrs", "OtherSubrs", "BlueValues", "OtherBlues", "FamilyBlues", "FamilyOtherBlues", "BlueScale", "BlueShift", "BlueFuzz", "StemSnapH", "StemSnapV", "ForceBold", "LanguageGroup", "password", "lenIV", "MinFeature", "RndStemUp");
}
