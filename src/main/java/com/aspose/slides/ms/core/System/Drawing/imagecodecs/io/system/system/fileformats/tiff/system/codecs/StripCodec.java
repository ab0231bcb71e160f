/*
 * Reads the strip offsets and byte counts from the directory, rebuilds the frame as a standalone
 * TIFF in memory, then decodes it with the first ImageIO TIFF reader. The file is an 8-byte
 * header, one IFD of the frame's entries with new strip offsets, the out-of-line values, and the
 * strips copied back to back. Entries and JPEG tables can be replaced through setEntries and
 * setTables before decode; the stream is left wherever the last strip ends.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.system.codecs;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.directory.ImageDirectory;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.TiffEntry;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.io.LongEntry;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.tiff.codecs.DecodingException;
import com.aspose.slides.ms.system.io.Stream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Decodes the strips of one frame, whatever their compression (none, LZW, PackBits, Deflate, CCITT,
 * JPEG), with the JDK's TIFF reader: the frame's entries and strips are copied into a one-frame TIFF
 * in the byte order of the source, which that reader then decodes.
 */
public class StripCodec implements TablesReceiver, EntriesReceiver {
    private final ImageDirectory directory;
    private final Stream stream;
    private TiffEntry[] entries;
    private byte[] tables;

    public StripCodec(ImageDirectory directory, Stream stream) {
        this.directory = directory;
        this.stream = stream;
        this.entries = directory.getEntries();
    }

    @Override
    public void setTables(byte[] tables) {
        this.tables = tables;
    }

    @Override
    public void setEntries(TiffEntry[] entries) {
        this.entries = entries;
    }

    public BufferedImage decode() {
        long[] offsets = directory.getStripOffsets();
        long[] counts = directory.getStripByteCounts();
        // Offsets and counts must both exist and pair up one to one, since each strip is copied by
        // its own offset and count.
        if (offsets == null || counts == null || offsets.length != counts.length) {
            throw new DecodingException("The frame has no valid strip offsets and byte counts.");
        }
        // The byte order follows the first entry; with no entries the file is written
        // little-endian.
        boolean bigEndian = entries.length > 0 && entries[0].isBigEndian();

        ArrayList<TiffEntry> list = new ArrayList<TiffEntry>();
        boolean hasTables = false;
        for (TiffEntry entry : entries) {
            // The old StripOffsets and StripByteCounts entries are dropped and replaced with fresh
            // ones below, since the strips move in the new file.
            if (entry.getTag() != 273 && entry.getTag() != 279) {
                list.add(entry);
            }
            hasTables |= entry.getTag() == 347;
        }
        // Tag 347 is JPEGTables; tables given by setTables are added only when the entries do not
        // already hold them.
        if (!hasTables && tables != null) {
            TiffEntry tableEntry = new TiffEntry(347, 7);
            tableEntry.setValues(tables);
            list.add(tableEntry);
        }
        long[] newOffsets = new long[offsets.length];
        LongEntry offsetEntry = new LongEntry(273);
        // The new offset array is filled only after the layout is known, but the entry holds that
        // same array, so the written IFD shows the final values.
        offsetEntry.setValues(newOffsets);
        LongEntry countEntry = new LongEntry(279);
        countEntry.setValues(counts);
        list.add(offsetEntry);
        list.add(countEntry);
        // TIFF requires IFD entries in ascending tag order.
        list.sort(Comparator.comparingInt(TiffEntry::getTag));

        // Count field, 12 bytes per entry and next-IFD pointer; 10 entries give 2 + 120 + 4 = 126,
        // so out-of-line values start at 8 + 126 = 134.
        int ifdSize = 2 + 12 * list.size() + 4;
        long dataStart = 8 + ifdSize;
        for (TiffEntry entry : list) {
            // Values over four bytes go out of line, each rounded up to an even length, so a
            // 9-byte value takes 10; this must match the padding written below.
            dataStart += entry.getBytes(bigEndian).length > 4 ? entry.getBytes(bigEndian).length + 1 & ~1 : 0;
        }
        long position = dataStart;
        for (int i = 0; i < counts.length; i++) {
            newOffsets[i] = position;
            // Strips follow the values back to back; counts 100 and 50 starting at 200 give
            // offsets 200 and 300.
            position += counts[i];
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeHeader(out, bigEndian);
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        write(out, list.size(), 2, bigEndian);
        for (TiffEntry entry : list) {
            byte[] bytes = entry.getBytes(bigEndian);
            write(out, entry.getTag(), 2, bigEndian);
            write(out, entry.getType(), 2, bigEndian);
            write(out, bytes.length / TiffEntry.getTypeSize(entry.getType()), 4, bigEndian);
            if (bytes.length > 4) {
                // The offset into the values block, counted from the file start, repeats the
                // dataStart arithmetic above.
                write(out, 8 + ifdSize + values.size(), 4, bigEndian);
                values.write(bytes, 0, bytes.length);
                if ((bytes.length & 1) != 0) {
                    values.write(0);
                }
            } else {
                // Short values sit left-justified in the four-byte field, zero-filled.
                out.write(bytes, 0, bytes.length);
                for (int i = bytes.length; i < 4; i++) {
                    out.write(0);
                }
            }
        }
        // A next-IFD offset of 0 ends the chain, so the rebuilt file holds a single frame.
        write(out, 0, 4, bigEndian);
        out.write(values.toByteArray(), 0, values.size());
        for (int i = 0; i < counts.length; i++) {
            byte[] strip = new byte[(int) counts[i]];
            stream.seek(offsets[i], 0);
            int total = 0;
            while (total < strip.length) {
                int n = stream.read(strip, total, strip.length - total);
                // A strip cut short by the end of the stream fails the decode instead of being
                // decoded with missing data.
                if (n <= 0) {
                    throw new DecodingException("The strip " + i + " ends before its byte count.");
                }
                total += n;
            }
            out.write(strip, 0, strip.length);
        }
        return read(out.toByteArray());
    }

    private static BufferedImage read(byte[] tiff) {
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("tiff");
        if (!readers.hasNext()) {
            throw new DecodingException("No tiff decoder is available.");
        }
        ImageReader reader = readers.next();
        try {
            ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(tiff));
            reader.setInput(input);
            return reader.read(0);
        } catch (IOException | RuntimeException e) {
            // IO and runtime failures from the reader are reported as DecodingException with the
            // original message.
            throw new DecodingException("Cannot decode the frame: " + e.getMessage());
        } finally {
            reader.dispose();
        }
    }

    private static void writeHeader(ByteArrayOutputStream out, boolean bigEndian) {
        out.write(bigEndian ? 'M' : 'I');
        out.write(bigEndian ? 'M' : 'I');
        write(out, 42, 2, bigEndian);
        write(out, 8, 4, bigEndian);
    }

    private static void write(ByteArrayOutputStream out, long value, int size, boolean bigEndian) {
        for (int b = 0; b < size; b++) {
            out.write((int) (value >> (8 * (bigEndian ? size - 1 - b : b))));
        }
    }
}
