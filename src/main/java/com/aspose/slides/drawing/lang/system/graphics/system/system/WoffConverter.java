/*
 * Reads the whole font into memory and makes one pass over its table directory, compressing each
 * table and sizing the output. It then writes the header, the directory and the 4-byte-aligned
 * table data into a buffer of exactly that size.
 */
package com.aspose.slides.drawing.lang.system.graphics.system.system;

import com.aspose.slides.drawing.StreamUtil;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import java.nio.ByteBuffer;
import java.util.zip.Deflater;

/**
 * Writes a TrueType or OpenType font as a WOFF 1.0 file; each table is zlib-compressed when that
 * makes it smaller.
 */
public final class WoffConverter {
    private WoffConverter() {
    }

    public static void convert(Stream input, Stream output) {
        MemoryStream copy = new MemoryStream();
        StreamUtil.copy(input, copy);
        ByteBuffer sfnt = ByteBuffer.wrap(copy.toArray());
        int numTables = sfnt.getShort(4) & 0xFFFF;
        byte[][] tables = new byte[numTables][];
        int[] lengths = new int[numTables];
        // offset starts past the 44-byte header and the 20-byte entries and ends as the file
        // length; totalSfntSize is the uncompressed font size. Example: tables of 10 and 7 bytes
        // give totalSfntSize 12 + 32 + 12 + 8 = 64.
        int offset = 44 + 20 * numTables;
        int totalSfntSize = 12 + 16 * numTables;
        for (int i = 0; i < numTables; i++) {
            int entry = 12 + 16 * i;
            int tableOffset = sfnt.getInt(entry + 8);
            lengths[i] = sfnt.getInt(entry + 12);
            byte[] data = new byte[lengths[i]];
            System.arraycopy(sfnt.array(), tableOffset, data, 0, lengths[i]);
            byte[] packed = deflate(data);
            // Compressed data is kept only when it is strictly smaller; otherwise the entry's two
            // lengths are equal, which marks a table stored as is. An empty table always stays
            // empty.
            tables[i] = packed.length < data.length ? packed : data;
            offset += (tables[i].length + 3) & ~3;
            totalSfntSize += (lengths[i] + 3) & ~3;
        }
        ByteBuffer woff = ByteBuffer.allocate(offset);
        woff.putInt(0x774F4646).putInt(sfnt.getInt(0)).putInt(offset).putShort((short) numTables).putShort((short) 0)
                .putInt(totalSfntSize).putShort((short) 1).putShort((short) 0).putInt(0).putInt(0).putInt(0)
                .putInt(0).putInt(0);
        int dataOffset = 44 + 20 * numTables;
        for (int i = 0; i < numTables; i++) {
            int entry = 12 + 16 * i;
            woff.putInt(sfnt.getInt(entry)).putInt(dataOffset).putInt(tables[i].length).putInt(lengths[i])
                    .putInt(sfnt.getInt(entry + 4));
            // Advances exactly as the first loop did, so each entry's offset points to where the
            // third loop places that table.
            dataOffset += (tables[i].length + 3) & ~3;
        }
        for (int i = 0; i < numTables; i++) {
            woff.put(tables[i]);
            // The buffer starts zero-filled, so moving the position to the next multiple of 4
            // leaves zero padding.
            woff.position((woff.position() + 3) & ~3);
        }
        output.write(woff.array(), 0, offset);
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        // Starts above the input size because incompressible data can deflate slightly larger; the
        // loop doubles the buffer if it still fills up.
        byte[] buffer = new byte[data.length + 64];
        int length = 0;
        while (!deflater.finished()) {
            if (length == buffer.length) {
                buffer = java.util.Arrays.copyOf(buffer, buffer.length * 2);
            }
            length += deflater.deflate(buffer, length, buffer.length - length);
        }
        deflater.end();
        return java.util.Arrays.copyOf(buffer, length);
    }
}
