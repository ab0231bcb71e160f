/*
 * Collects the CSS rules and font faces of an export in memory and writes them as UTF-8 to its
 * stream on flush or close. Each addRule adds the rule's UTF-8 byte length to a running total and
 * counts rules; once rulesPerFile rules have built up, the total is kept as an offset where a file
 * may end, and the count starts again. The offsets are stream positions from the first byte this
 * block wrote, whether or not it has been flushed yet. Font files are remembered by family and
 * file so a caller can skip a face it has already added.
 */
package com.aspose.render.io.lang.lang.system;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.text.Encoding;

/**
 * Writes the CSS rules of an export as UTF-8 into a stream: font faces and rules. Since a browser
 * may read only so many rules of one file, the offset after every full set of rules is kept, so
 * the sheet can be split into files at those offsets.
 */
public class StyleBlock implements Disposable {
    private final Stream output;
    private final int rulesPerFile;
    /**
     * Keyed by family and file name joined with a newline, so one family with two files gives two
     * entries.
     */
    private final Hashtable fonts = new Hashtable();
    private final List<Integer> offsets = new List<>();
    private final StringBuilder pending = new StringBuilder();
    /**
     * Bytes of all rule text added, flushed or not.
     */
    private long written;
    /**
     * Rules added since the last kept offset.
     */
    private int ruleCount;

    /** rulesPerFile is the number of rules after which a split offset is kept; 0 keeps none. */
    public StyleBlock(Stream output, int rulesPerFile) {
        this.output = output;
        this.rulesPerFile = rulesPerFile;
    }

    public boolean contains(String familyName, String fileName) {
        return fonts.containsKey(familyName + "\n" + fileName);
    }

    public void register(String familyName, String fileName) {
        fonts.set_Item(familyName + "\n" + fileName, fileName);
    }

    /** Adds a font face of the family from one font file. */
    public void add(String familyName, String fileName) {
        register(familyName, fileName);
        // The font is registered first so contains reports it from now on.
        addRule("@font-face {\n\tfont-family: \"" + familyName + "\";\n\tsrc: url('" + fileName + "');\n}\n", 1);
    }

    /** Adds a font face with each of its files that has a name: EOT, WOFF and TrueType. */
    public void addFontFaces(String familyName, String eotFile, String woffFile, String ttfFile) {
        StringBuilder sb = new StringBuilder("@font-face {\n\tfont-family: \"").append(familyName).append("\";\n");
        if (!eotFile.isEmpty()) {
            // When there is an EOT file it gets its own src declaration before the combined one.
            sb.append("\tsrc: url('").append(eotFile).append("');\n");
        }
        StringBuilder sources = new StringBuilder();
        if (!eotFile.isEmpty()) {
            sources.append("url('").append(eotFile).append("?#iefix') format('embedded-opentype')");
        }
        if (!woffFile.isEmpty()) {
            // A separator is added only after an earlier source: WOFF and TrueType alone give
            // "url('a.woff') format('woff'), url('a.ttf') format('truetype')".
            sources.append(sources.length() > 0 ? ", " : "").append("url('").append(woffFile).append("') format('woff')");
        }
        if (!ttfFile.isEmpty()) {
            sources.append(sources.length() > 0 ? ", " : "").append("url('").append(ttfFile)
                    .append("') format('truetype')");
        }
        // With no files at all the face holds only its font-family.
        if (sources.length() > 0) {
            sb.append("\tsrc: ").append(sources).append(";\n");
        }
        addRule(sb.append("}\n").toString(), 1);
    }

    /** Adds CSS text holding the given number of rules. */
    public void addRule(String text, int count) {
        pending.append(text);
        written += Encoding.utf8().getBytes(text).length;
        ruleCount += count;
        // With rulesPerFile 2 and rules of 10 and 15 bytes, the offset 25 is kept after the second
        // rule; the count then goes back to zero rather than being reduced by rulesPerFile.
        if (rulesPerFile > 0 && ruleCount >= rulesPerFile) {
            offsets.addItem((int) written);
            ruleCount = 0;
        }
    }

    /** The offsets after which a file may end, in the order written. */
    public List<Integer> getOffsets() {
        return offsets;
    }

    public void flush() {
        // Encodes the pending text at once and clears it so nothing is written twice.
        byte[] bytes = Encoding.utf8().getBytes(pending.toString());
        output.write(bytes, 0, bytes.length);
        pending.setLength(0);
    }

    public void close() {
        flush();
    }

    @Override
    public void dispose() {
    }
}
