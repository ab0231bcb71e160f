/*
 * Writes a TrueTypeFont as a TrueType byte stream. Each table becomes a TableEntry holding its
 * bytes, length and checksum. Entries whose tags appear in the font's tableOrder are sorted by
 * tag, and those with a non-null table are written after a 12-byte offset table and 16-byte
 * directory records. The finished buffer then gets head's checksum adjustment patched in and is
 * copied to output.
 */
package com.aspose.truetype;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.util.Comparator;
import java.util.Iterator;

class TtfFontWriter extends com.aspose.truetype.FontWriter {
    /**
     * Floor of log2 for counts 0 to 20, giving the entrySelector for that many directory records.
     */
    static final int[] log2Table = new int[] {0, 0, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4};

    @Override
    public void write() {
        TrueTypeFont ttf = (TrueTypeFont) this.font;
        MemoryStream msOut = new MemoryStream();
        BigEndianWriter writer = new BigEndianWriter(msOut, false);

        try {
            Hashtable processedTables = new Hashtable();
            ArrayList includedTables = new ArrayList();
            // cvt, fpgm and prep are kept only when they hold data. Every other table always gets
            // an entry, which is marked not included when the table is null.
            if (ttf.getTables().getCvt() != null
                    && ttf.getTables().getCvt().data != null && ttf.getTables().getCvt().data.length > 0) {
                processedTables.addItem("cvt", buildTableEntry("cvt", ttf.getTables().getCvt()));
            }

            if (ttf.getTables().getFpgm() != null
                    && ttf.getTables().getFpgm().data != null && ttf.getTables().getFpgm().data.length > 0) {
                processedTables.addItem("fpgm", buildTableEntry("fpgm", ttf.getTables().getFpgm()));
            }

            processedTables.addItem("glyf", buildTableEntry("glyf", ttf.getTables().getGlyf()));
            processedTables.addItem("head", buildTableEntry("head", ttf.getTables().getHead()));
            processedTables.addItem("hhea", buildTableEntry("hhea", ttf.getTables().getHhea()));
            processedTables.addItem("hmtx", buildTableEntry("hmtx", ttf.getTables().getHmtx()));
            processedTables.addItem("loca", buildTableEntry("loca", ttf.getTables().getLoca()));
            processedTables.addItem("maxp", buildTableEntry("maxp", ttf.getTables().getMaxp()));
            if (ttf.getTables().getPrep() != null && ttf.getTables().getPrep().data != null && ttf.getTables().getPrep().data.length > 0) {
                processedTables.addItem("prep", buildTableEntry("prep", ttf.getTables().getPrep()));
            }

            processedTables.addItem("name", buildTableEntry("name", ttf.getTables().getName()));
            processedTables.addItem("cmap", buildTableEntry("cmap", ttf.getTables().getCmap()));
            processedTables.addItem("post", buildTableEntry("post", ttf.getTables().getPost()));
            processedTables.addItem("OS/2", buildTableEntry("OS/2", ttf.getTables().getOs2()));
            SortedList sorted = new SortedList(new TableTagComparer());
            // A built entry is written only if its tag is listed in tableOrder. The SortedList
            // then orders the kept tags with TableTagComparer, whatever their sequence in
            // tableOrder.
            Iterator o = ttf.getTables().tableOrder.iterator();

            try {
                while (o.hasNext()) {
                    String tag = (String) o.next();
                    Iterator k = processedTables.getKeys().iterator();

                    try {
                        while (k.hasNext()) {
                            String key = (String) k.next();
                            if (StringHelper.areEqual(key, tag)) {
                                sorted.addItem(key, key);
                            }
                        }
                    } finally {
                        if (Operators.isInstance(k, Disposable.class)) {
                            ((Disposable) k).dispose();
                        }

                    }
                }
            } finally {
                if (Operators.isInstance(o, Disposable.class)) {
                    ((Disposable) o).dispose();
                }

            }

            Iterator k = sorted.iterator();

            try {
                while (k.hasNext()) {
                    TableEntry tableEntry = (TableEntry) processedTables.get_Item(((DictionaryEntry) k.next())
                            .getKey());
                    if (tableEntry.included) {
                        includedTables.addItem(tableEntry);
                    }
                }
            } finally {
                if (Operators.isInstance(k, Disposable.class)) {
                    ((Disposable) k).dispose();
                }

            }

            // Table data starts after the 12-byte offset table and one 16-byte record per table;
            // for 10 tables it starts at byte 172.
            long dataOffset = Operators.toUInt32(16 * includedTables.size() + 12, 9);
            // 65536 is sfnt version 1.0, the TrueType outline version.
            writer.writeUInt32(65536L);
            writer.writeUInt16(Operators.toUInt16(includedTables.size(), 9));
            // With 10 tables, top = log2Table[10] = 3, so searchRange = 8 * 16 = 128,
            // entrySelector = 3 and rangeShift = (10 - 8) * 16 = 32.
            int top = log2Table[includedTables.size()];
            writer.writeUInt16(Operators.toUInt16((1 << Operators.toInt32(top, 8)) * 16, 9));
            writer.writeUInt16(top);
            writer.writeUInt16(Operators.toUInt16((includedTables.size() - (1 << Operators.toInt32(top, 8))) * 16, 9));
            Iterator n = includedTables.iterator();

            try {
                while (n.hasNext()) {
                    TableEntry entry = (TableEntry) n.next();
                    String entryTag = entry.tag;
                    // A lower-case os/2 tag is written as OS/2. A three-letter tag such as cvt
                    // gets one trailing space so it fills four bytes.
                    String tags = "os/2".equals(entryTag) ? "OS/2" : entryTag;

                    writer.writeTag(tags.length() == 4 ? tags : StringHelper.concat(tags, " "));
                    writer.writeUInt32(entry.checksum);
                    writer.writeUInt32(dataOffset);
                    writer.writeUInt32(entry.length);
                    // Each offset advances by the byte count of the entry's data, which is exactly
                    // what the loop below writes, so each record points at its table in the data
                    // that follows.
                    dataOffset = Operators.toUInt32(
                            Operators.toUInt32(dataOffset, 10) + Operators.toUInt32(Operators.toUInt32(entry.data.length, 9), 10), 10);
                }
            } finally {
                if (Operators.isInstance(n, Disposable.class)) {
                    ((Disposable) n).dispose();
                }

            }

            long headChecksumOffset = 0L;
            Iterator entries = includedTables.iterator();

            try {
                while (entries.hasNext()) {
                    TableEntry tableEntry2 = (TableEntry) entries.next();
                    if ("head".equals(tableEntry2.tag)) {
                        // Records where head's checksum field lands in the whole file. The value
                        // is never 0, because the directory always comes before any table data.
                        headChecksumOffset = writer.getPosition() + ttf.getTables().getHead().checksumOffset;
                    }

                    writer.writeBytes(tableEntry2.data);
                }
            } finally {
                if (Operators.isInstance(entries, Disposable.class)) {
                    ((Disposable) entries).dispose();
                }

            }

            msOut.close();
            byte[] fontBuffer = msOut.toArray();
            // The checksum field is zeroed before the whole file is summed. Subtracting that sum
            // from the format's fixed constant, in unsigned 32-bit arithmetic, gives the
            // adjustment that is written back at the same position.
            if (headChecksumOffset != 0L) {
                for (int i = 0; i < 4; ++i) {
                    fontBuffer[(int) (headChecksumOffset + i)] = 0;
                }

                long checkSum = Operators.toUInt32(2981146554L - Operators.toUInt32(TableBase.calculateChecksum(fontBuffer), 10), 10);
                MemoryStream msHeadOut = new MemoryStream(fontBuffer);

                try {
                    msHeadOut.setPosition(headChecksumOffset);
                    BigEndianWriter headWriter = new BigEndianWriter(msHeadOut, false);

                    try {
                        headWriter.writeChecksumAdjustment(checkSum);
                    } finally {
                        if (headWriter != null) {
                            headWriter.dispose();
                        }

                    }

                    msHeadOut.close();
                } finally {
                    if (msHeadOut != null) {
                        msHeadOut.dispose();
                    }

                }
            }

            this.output.write(fontBuffer, 0, fontBuffer.length);
        } finally {
            if (writer != null) {
                writer.dispose();
            }

        }

    }

    /**
     * fillData returns its three results through one-element arrays. A null table yields an entry
     * that stays not included, with null data and zero length and checksum.
     */
    private static TableEntry buildTableEntry(String tag, TableBase table) {
        TableEntry tableEntry = new TableEntry();
        tableEntry.tag = tag;
        if (table != null) {
            tableEntry.included = true;
            byte[][] data = new byte[][] {tableEntry.data};
            long[] length = new long[] {tableEntry.length};
            long[] checksum = new long[] {tableEntry.checksum};
            table.fillData(data, length, checksum);
            tableEntry.data = data[0];
            tableEntry.length = length[0];
            tableEntry.checksum = checksum[0];
        }

        return tableEntry;
    }

    private static class TableEntry {
        public String tag;
        public boolean included = false;
        public byte[] data;
        public long checksum = 0L;
        public long length = 0L;

        public TableEntry() {
            this.data = null;
            this.tag = null;
        }
    }

    /**
     * Orders table tags with StringHelper.compare.
     */
    private static class TableTagComparer implements Comparator {
        @Override
        public final int compare(Object x, Object y) {
            return StringHelper.compare((String) x, (String) y);
        }
    }
}
