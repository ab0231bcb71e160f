/*
 * Reads the whole input font into memory and locates its OS/2, head and name tables through the
 * table directory. It builds a little-endian header around a byte-for-byte copy of the font, sized
 * up front from the name block and the font length. The caller gets the results back through
 * header[0], which is set only after the output is written.
 */
package com.aspose.slides.drawing.lang.system.graphics.system.system;

import com.aspose.slides.drawing.StreamUtil;
import com.aspose.slides.drawing.lang.system.graphics.system.graphics.system.system.EotHeader;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Writes a TrueType font as an uncompressed Embedded OpenType (version 0x00020001) file, with the
 * OS/2 and head values the header repeats and, when asked, the font's names.
 */
public final class EotConverter {
    private EotConverter() {
    }

    public static void convert(Stream input, Stream output, boolean writeNames, EotHeader[] header) {
        MemoryStream copy = new MemoryStream();
        StreamUtil.copy(input, copy);
        byte[] font = copy.toArray();
        ByteBuffer sfnt = ByteBuffer.wrap(font);
        int os2 = findTable(sfnt, "OS/2");
        int head = findTable(sfnt, "head");
        // The slots are indexed by name ID, 0 to 5. All stay null when writeNames is false, which
        // yields empty strings below.
        String[] names = new String[6];
        if (writeNames) {
            readNames(sfnt, findTable(sfnt, "name"), names);
        }
        ByteArrayOutputStream strings = new ByteArrayOutputStream();
        int[] order = {1, 2, 5, 4};
        for (int i = 0; i < order.length; i++) {
            String name = names[order[i]];
            byte[] bytes = name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_16LE);
            // Each entry is two zero bytes, a 16-bit little-endian byte count and the UTF-16LE
            // text. Example: a 3-character name writes 0, 0, 6, 0 followed by 6 bytes. The count
            // holds at most 65535.
            strings.write(0);
            strings.write(0);
            strings.write(bytes.length & 0xFF);
            strings.write(bytes.length >> 8);
            strings.writeBytes(bytes);
        }
        byte[] nameBytes = strings.toByteArray();
        // 80 fixed bytes precede the names and 24 follow them. Example: with no names the block is
        // 16 bytes, so a 1000-byte font gives 80 + 16 + 24 + 1000 = 1120.
        int size = 80 + nameBytes.length + 24 + font.length;
        ByteBuffer eot = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        eot.putInt(size).putInt(font.length).putInt(0x00020001).putInt(0);
        int weight = 400;
        boolean italic = false;
        if (os2 >= 0) {
            // Copies 10 bytes from OS/2 offset 32 as they are, while the values below are read
            // big-endian and rewritten little-endian.
            eot.put(font, os2 + 32, 10);
            eot.put((byte) 1);
            italic = (sfnt.getShort(os2 + 62) & 1) != 0;
            eot.put((byte) (italic ? 1 : 0));
            weight = sfnt.getShort(os2 + 4) & 0xFFFF;
            eot.putInt(weight);
            eot.putShort(sfnt.getShort(os2 + 8));
            eot.putShort((short) 0x504C);
            for (int i = 0; i < 4; i++) {
                eot.putInt(sfnt.getInt(os2 + 42 + 4 * i));
            }
            // The values at offsets 78 and 82 are used only when the table version is at least 1
            // and they lie inside the font; otherwise zeros keep the layout.
            boolean hasCodePages = (sfnt.getShort(os2) & 0xFFFF) >= 1 && os2 + 86 <= font.length;
            eot.putInt(hasCodePages ? sfnt.getInt(os2 + 78) : 0).putInt(hasCodePages ? sfnt.getInt(os2 + 82) : 0);
        } else {
            // Writes the same 44 bytes as the OS/2 branch, using zeros and weight 400, so the
            // total still matches size.
            eot.put(new byte[10]).put((byte) 1).put((byte) 0).putInt(weight).putShort((short) 0)
                    .putShort((short) 0x504C).put(new byte[24]);
        }
        eot.putInt(head >= 0 ? sfnt.getInt(head + 8) : 0);
        eot.putInt(0).putInt(0).putInt(0).putInt(0);
        eot.put(nameBytes);
        eot.putShort((short) 0).putShort((short) 0);
        eot.putInt(0).putInt(0);
        eot.putShort((short) 0).putShort((short) 0);
        eot.putInt(0).putInt(0);
        eot.put(font);
        output.write(eot.array(), 0, size);
        header[0] = new EotHeader(size, font.length, weight, italic, names[1], names[4]);
    }

    private static int findTable(ByteBuffer sfnt, String tag) {
        // Table records are 16 bytes each, starting at offset 12. The tag is compared as a
        // big-endian int of its four ASCII bytes, and the record's offset field, counted from the
        // file start, is returned. The first match wins, and -1 means the table is absent.
        int numTables = sfnt.getShort(4) & 0xFFFF;
        int wanted = ByteBuffer.wrap(tag.getBytes(StandardCharsets.US_ASCII)).getInt();
        for (int i = 0; i < numTables; i++) {
            if (sfnt.getInt(12 + 16 * i) == wanted) {
                return sfnt.getInt(12 + 16 * i + 8);
            }
        }
        return -1;
    }

    // Names of the Windows platform: 1 family, 2 style, 4 full name, 5 version.
    private static void readNames(ByteBuffer sfnt, int table, String[] names) {
        if (table < 0) {
            return;
        }
        int count = sfnt.getShort(table + 2) & 0xFFFF;
        int storage = table + (sfnt.getShort(table + 4) & 0xFFFF);
        for (int i = 0; i < count; i++) {
            int record = table + 6 + 12 * i;
            int platform = sfnt.getShort(record) & 0xFFFF;
            int nameId = sfnt.getShort(record + 6) & 0xFFFF;
            // Only platform 3 records with IDs below 6 are used, and the first record for each ID
            // wins, whatever its encoding or language.
            if (platform != 3 || nameId >= names.length || names[nameId] != null) {
                continue;
            }
            int length = sfnt.getShort(record + 8) & 0xFFFF;
            // The string offset counts from the storage area, which itself counts from the table
            // start.
            int offset = storage + (sfnt.getShort(record + 10) & 0xFFFF);
            names[nameId] = new String(sfnt.array(), offset, length, StandardCharsets.UTF_16BE);
        }
    }
}
