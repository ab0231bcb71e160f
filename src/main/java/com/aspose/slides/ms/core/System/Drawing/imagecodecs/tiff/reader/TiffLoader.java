/*
 * Parses TIFF data, and Exif blocks laid out like TIFF, into decodable frames and tag metadata.
 * readTiff and readExif check the byte-order mark and the magic value, then wrap the stream in a
 * TiffStream of that byte order. load passes that stream to readImages, which walks the chain of
 * image file directories starting from the pointer at byte 4. For each directory it reads the
 * entries with readIfd, follows Exif and GPS pointers through readSubIfds, fills in missing strip
 * offsets and builds a FrameDecoder. readMetadata walks the same first directory but collects tag
 * entries instead of decoders. All helpers move one shared stream position, so callers seek to an
 * absolute offset before each read.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.reader;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.DataStream;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifImage;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ImageBase;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.PixelFormat;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.exceptions.ImageException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared.support.ImageFormatException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.Endianness;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.LoadOptions;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.directory.ImageDirectory;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.FrameDecoder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.TiffEntry;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.common.Compression;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.io.LongEntry;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.io.ShortEntry;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.streams.ImageSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.streams.TiffStream;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.streams.TiffStreamFactory;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.system.codecs.EntriesReceiver;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.system.codecs.TablesReceiver;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.io.ExifMetadata;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.io.ImageMetadata;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.loaders.ImageLoader;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.tiff.codecs.DecodingException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.multiframe.TiffFrame;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.multiframe.TiffMultiFrame;
import com.aspose.slides.ms.common.CloneBase;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.BitConverter;
import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.FrameArrayHelper;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.ObjectHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.Stream;

public class TiffLoader implements ImageLoader {
    /**
     * Compression codes that readImages accepts. The static block sorts the list because
     * readImages looks codes up with binarySearch, which needs sorted order.
     */
    private static final List<Integer> supportedCompressions;

    static {
        supportedCompressions = new List<Integer>();
        supportedCompressions.addItem(5);     // LZW
        supportedCompressions.addItem(3);     // CCITT Group 3
        supportedCompressions.addItem(2);     // CCITT modified Huffman RLE
        supportedCompressions.addItem(4);     // CCITT Group 4
        supportedCompressions.addItem(7);     // JPEG
        supportedCompressions.addItem(1);     // None
        supportedCompressions.addItem(32946); // Deflate
        supportedCompressions.addItem(8);     // Adobe Deflate
        supportedCompressions.addItem(6);     // Old-style JPEG
        supportedCompressions.addItem(32773); // PackBits
        // Without this sort, binarySearch could miss codes such as 2, which is added after 5 and
        // 3.
        supportedCompressions.sort();
    }

    /**
     * Reads the four-byte header at the stream's current position, not at offset 0, so an Exif
     * block embedded in a larger stream can be parsed. After the check it steps back those four
     * bytes so the TiffStream starts at the header. Because parseByteOrder is called with
     * throwOnError true, an unknown byte-order mark throws rather than being skipped quietly.
     */
    public static TiffStream readExif(Stream dataStream) {
        TiffStream tiffStream = null;
        int endianness = 0;
        byte[] bytes = new byte[4];

        dataStream.read(bytes, 0, bytes.length);
        // The first two bytes are read before the byte order is known. This works because both
        // valid marks consist of two identical bytes, so either read order gives the same value.
        short value = (short) BitConverter.readInt16(bytes, 0);
        final int[] endiannessRef = new int[]{endianness};
        if (parseByteOrder(value, true, endiannessRef)) {
            endianness = endiannessRef[0];

            // 0x4D4D ("MM"): big-endian
            if (endianness == 0x4D4D) {
                // The magic number follows in the file's own byte order: "MM" then 00 2A reads as
                // 0x002A big-endian, and "II" then 2A 00 reads as 0x002A little-endian.
                value = Endianness.readShortBigEndian(bytes, 2);
            } else {
                value = (short) BitConverter.readInt16(bytes, 2);
            }

            if (value != 0x002a) {
                throw new ImageFormatException("The EXIF header is unknown. Probably it is not a EXIF data format.");
            }

            dataStream.setPosition(dataStream.getPosition() - bytes.length);
            tiffStream = TiffStreamFactory.create(dataStream, endianness);
        }
        return tiffStream;
    }

    /**
     * Returns the byte order through the one-element array endianness, which is set to 0 on
     * failure so callers never see a stale mark. With throwOnError false, an unknown mark only
     * yields false.
     */
    public static boolean parseByteOrder(short value, boolean throwOnError, int[] endianness) {
        boolean result = true;
        // 0x4949 ("II"): little-endian, 0x4D4D ("MM"): big-endian
        if (value == 0x4949) {
            endianness[0] = 0x4949;
        } else if (value == 0x4D4D) {
            endianness[0] = 0x4D4D;
        } else {
            endianness[0] = 0;
            result = false;
            if (throwOnError) {
                throw new ImageFormatException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }
        return result;
    }

    /**
     * Makes the same header check as readExif but assumes the TIFF header sits at stream offset 0,
     * and it can fail quietly. With throwOnError false, a bad byte-order mark or magic value
     * returns null instead of throwing.
     */
    public static TiffStream readTiff(Stream dataStream, boolean throwOnError) {
        TiffStream tiffStream = null;
        int endianness = 0;
        byte[] bytes = new byte[4];

        dataStream.read(bytes, 0, bytes.length);
        short value = (short) BitConverter.readInt16(bytes, 0);
        final int[] endiannessRef = new int[]{endianness};
        if (parseByteOrder(value, throwOnError, endiannessRef)) {
            endianness = endiannessRef[0];

            // 0x4D4D ("MM"): big-endian
            if (endianness == 0x4D4D) {
                value = Endianness.readShortBigEndian(bytes, 2);
            } else {
                value = (short) BitConverter.readInt16(bytes, 2);
            }

            boolean succeed = true;
            if (value != 0x002a) {
                succeed = false;
                if (throwOnError) {
                    throw new ImageFormatException("The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }

            if (succeed) {
                // Rewinds to absolute offset 0 so the TiffStream starts at the header, since the
                // directory offsets read later are used as absolute stream positions.
                dataStream.seek(0L, 0);
                tiffStream = TiffStreamFactory.create(dataStream, endianness);
            }
        }
        return tiffStream;
    }

    @Override
    public ImageBase load(DataStream stream, LoadOptions como) {
        // readTiff is called with throwOnError true, so a bad header throws here before any
        // directory is read. The options are passed on so readIfd can apply their tolerance.
        TiffFrame[] frames = this.readImages(readTiff(stream.getByteStream(), true), como);
        return new TiffMultiFrame(frames);
    }

    /**
     * Reads the first directory's entries, and reads the second directory only to look for a JPEG
     * thumbnail. It then gathers the first directory's entries, plus any Exif and GPS
     * sub-directories, into an ImageMetadata. It returns null when the first-IFD pointer is zero,
     * or when the directory has no entries and no sub-directory pointers.
     */
    static ImageMetadata readMetadata(TiffStream tiffStream) {
        tiffStream.seek(4L, 0);

        ImageMetadata imageMetadata = null;
        GifImage gif = null;
        // Offset of the first directory, taken from bytes 4 to 7 of the header.
        long offset = Operators.toUnsignedLong(tiffStream.ReadUInt32(), 10);
        if (offset > 0) {
            long position = tiffStream.seek(offset, 0);
            TiffEntry[] entries = readEntries(tiffStream);
            // Skips the two-byte count and 12 bytes per entry to reach the next-IFD pointer,
            // counted from the value seek returned. For 10 entries that is 2 + 120 = 122 bytes
            // past it.
            tiffStream.seek(position + (entries.length * 12 + 2), 0);
            int next = Operators.toIntFromLong(tiffStream.ReadUInt32(), 10);

            // Second IFD: read the JPEG thumbnail, if there is one.
            if (next != 0) {
                tiffStream.seek(next, 0);
                TiffEntry[] thumbnailEntries = readEntries(tiffStream);
                long offsetJpegThumbnail = 0L;
                long lengthJpegThumbnail = 0L;
                boolean thumbnailIsJpeg = false;

                // The casts require the compression entry to be a ShortEntry and the two thumbnail
                // entries to be LongEntry instances.
                for (int i = 0; i < thumbnailEntries.length; i++) {
                    // Compression (259) is old-style JPEG (6)
                    if (Operators.toInt(Integer.valueOf(thumbnailEntries[i].getTag()), 8) == 259 &&
                            Operators.toInt(Integer.valueOf(((ShortEntry) thumbnailEntries[i]).getLongs()[0]), 8) == 6) {
                        thumbnailIsJpeg = true;
                    }

                    // JPEGInterchangeFormat: thumbnail offset
                    if (Operators.toInt(Integer.valueOf(thumbnailEntries[i].getTag()), 8) == 513) {
                        offsetJpegThumbnail = ((LongEntry) thumbnailEntries[i]).getLongs()[0];
                    }

                    // JPEGInterchangeFormatLength: thumbnail length
                    if (Operators.toInt(Integer.valueOf(thumbnailEntries[i].getTag()), 8) == 514) {
                        lengthJpegThumbnail = ((LongEntry) thumbnailEntries[i]).getLongs()[0];
                    }
                }

                // The bound check keeps the read inside the stream. With a stream of 1000 bytes
                // and an offset of 900, a length of 100 passes and 101 is rejected.
                if (thumbnailIsJpeg && Operators.toLong(offsetJpegThumbnail, 10) > 0
                        && Operators.toLong(lengthJpegThumbnail, 10) > 0
                        && Operators.toLong(lengthJpegThumbnail, 10)
                        <= tiffStream.getLength() - Operators.toUnsignedLong(offsetJpegThumbnail, 10)) {
                    tiffStream.seek(Operators.toUnsignedLong(offsetJpegThumbnail, 10), 0);
                    // The thumbnail data is read but not kept.
                    byte[] thumbnailBytes = new byte[(int) Operators.toLong(lengthJpegThumbnail, 10)];
                    tiffStream.read(thumbnailBytes, 0, Operators.toIntFromLong(lengthJpegThumbnail, 10));
                }
            }

            // como is null here, so any malformed entry in an Exif or GPS sub-directory throws
            // instead of being tolerated.
            SubIfds subIfds = readSubIfds(entries, tiffStream, offset, null);
            if (subIfds.hasSubIfds()) {
                // When Exif or GPS pointers exist, the entry list is rebuilt from copies and the
                // sub-directories are stored separately on the metadata.
                List<TiffEntry> totalEntriesList = new List<TiffEntry>();
                totalEntriesList.addRange(FrameArrayHelper.copyEntries(entries));
                if (subIfds.getPrimary() != null && subIfds.getPrimary() != entries) {
                    totalEntriesList.addRange(FrameArrayHelper.copyEntries(subIfds.getPrimary()));
                }

                imageMetadata = new ImageMetadata();
                imageMetadata.setEntries(totalEntriesList.toArray(new TiffEntry[0]));
                imageMetadata.setExif(subIfds.getExif());
                imageMetadata.setGps(subIfds.getGps());
                imageMetadata.setGifImage(gif);
            } else if (entries.length > 0) {
                imageMetadata = new ImageMetadata();
                imageMetadata.setEntries(entries);
                imageMetadata.setGifImage(gif);
            }
        }
        return imageMetadata;
    }

    /**
     * Scans from the last entry backwards and stops at the first entry with the requested tag, so
     * only the last such tag in the directory is used. The pointer is followed only if that entry
     * has a count of 1 or is a LongEntry, and only if its target does not lie beyond the stream
     * end; otherwise null is returned. A pointer equal to offset returns the directory's own
     * array, which readSubIfds detects by reference.
     */
    private static TiffEntry[] readSubIfd(TiffEntry[] entries, TiffStream tiffStream, long offset, int fieldTagType, LoadOptions como) {
        TiffEntry[] subIfdEntries = null;
        for (int i = entries.length - 1; i >= 0; i--) {
            if (Operators.toInt(Integer.valueOf(entries[i].getTag()), 8)
                    == Operators.toInt(Integer.valueOf(fieldTagType), 8)) {
                TiffEntry tiff = entries[i];
                if (Operators.toLong(Long.valueOf(tiff.getCount()), 10) == 1L
                        || ObjectHelper.getType(tiff) == Operators.toClass(LongEntry.class)) {
                    // Read sub IFD
                    long subIfdOffset = Operators.toUnsignedLong(Operators.castTo(entries[i].getValue(), long[].class)[0], 10);
                    if (subIfdOffset <= tiffStream.getLength()) {
                        if (subIfdOffset == offset) {
                            // The sub IFD points back to the current directory
                            subIfdEntries = entries;
                        } else {
                            // The position is saved and restored so the caller's place in the
                            // stream survives the detour into the sub-directory.
                            final long position = tiffStream.getPosition();
                            tiffStream.seek(subIfdOffset, 0);
                            Ifd ifd = readIfd(tiffStream, como);
                            subIfdEntries = ifd.entries;
                            tiffStream.seek(position, 0);
                        }
                    }
                }
                break;
            }
        }

        return subIfdEntries;
    }

    /**
     * Looks up the Exif pointer and then the GPS pointer in the same directory. Each target
     * becomes exif or gps, or primary when it points back at the directory itself.
     */
    private static SubIfds readSubIfds(TiffEntry[] entries, TiffStream tiffStream, long offset, LoadOptions como) {
        SubIfds subIfds = new SubIfds();
        // 34665: Exif IFD pointer
        TiffEntry[] subIfdEntries = readSubIfd(entries, tiffStream, offset, 34665, como);
        if (subIfdEntries != null) {
            if (subIfdEntries == entries) {
                subIfds.setPrimary(subIfdEntries);
            } else {
                subIfds.setExif(subIfdEntries);
            }
        }
        // 34853: GPS IFD pointer
        subIfdEntries = readSubIfd(entries, tiffStream, offset, 34853, como);
        if (subIfdEntries != null) {
            if (subIfdEntries == entries) {
                subIfds.setPrimary(subIfdEntries);
            } else {
                subIfds.setGps(subIfdEntries);
            }
        }

        return subIfds;
    }

    /**
     * Reads a directory at the current stream position with no tolerance, so any bad entry throws.
     * Ifd.copy shares the same array, so the returned array is the one readIfd built.
     */
    public static TiffEntry[] readEntries(TiffStream tiffStream) {
        final Ifd ifd = readIfd(tiffStream, null);
        return ifd.copy().entries;
    }

    /**
     * Reads the two-byte entry count at the current position, then one 12-byte entry per slot.
     * With a non-zero tolerance in como, a failing entry cuts the result to the entries before it:
     * a count of 5 failing at index 2 gives 2 entries. Without tolerance the ImageException
     * propagates, and exceptions of other types are never caught here.
     */
    private static Ifd readIfd(TiffStream tiffStream, LoadOptions como) {
        long entriesCount = Operators.toLong(tiffStream.ReadUInt16(), 8);
        long offset = tiffStream.getPosition();
        TiffEntry[] entries = new TiffEntry[(int) Operators.toLong(entriesCount, 10)];
        for (int i = 0; i < Operators.toLong(entriesCount, 10); i++) {
            // Each entry is read from its own 12-byte slot. Seeking first means the loop does not
            // depend on where readEntry leaves the stream.
            tiffStream.seek(offset, 0);
            try {
                entries[i] = TiffEntry.readEntry(tiffStream);
                offset += 12;
            } catch (ImageException e) {
                if (como != null && como.getTolerance() != 0) {
                    // Keep the entries read so far
                    TiffEntry[] newEntries = new TiffEntry[i];
                    System.arraycopy(entries, 0, newEntries, 0, i);
                    entries = newEntries;
                } else {
                    throw e;
                }
                break;
            }
        }

        Ifd result = new Ifd();
        // nextOffset receives the entry count, not a file offset. readImages uses it to compute 12
        // * count + 2, the number of bytes to skip to reach the pointer to the next directory.
        result.nextOffset = Operators.toUnsignedLong(entriesCount, 10);
        result.entries = entries;
        return result;
    }

    /**
     * Stores the first JPEGTables value found in jpegTables[0]. When the tag is absent the slot is
     * left untouched, so readImages keeps tables from an earlier directory.
     */
    private static void readJpegTables(TiffEntry[] entries, byte[][] jpegTables) {
        for (TiffEntry entry : entries) {
            // 347: JPEGTables
            if (Operators.toInt(Integer.valueOf(entry.getTag()), 8) == 347) {
                jpegTables[0] = Operators.castTo(entry.getValue(), byte[].class);
                return;
            }
        }
    }

    /**
     * Fills in strip offsets only when strip byte counts exist with a non-zero first count and the
     * offsets are missing or start with zero. The stream must sit on the next-IFD pointer, whose
     * value marks where this image's data ends. firstData is the position to seek back to
     * afterwards.
     */
    private static void adjustStripOffsets(ImageDirectory directory, TiffStream tiffStream, long offset, long firstData) {
        final TiffEntry[] entries = directory.getEntries();
        long entryCount = Operators.toLong(entries.length, 9);
        long[] stripOffsets = directory.getStripOffsets();
        final long[] stripByteCounts = directory.getStripByteCounts();

        if ((stripByteCounts != null && stripByteCounts.length > 0) &&
                Operators.toLong(Long.valueOf(stripByteCounts[0]), 10) != 0L &&
                (stripOffsets == null || (stripOffsets.length > 0 && Operators.toLong(Long.valueOf(stripOffsets[0]), 10) == 0L))) {
            if (stripOffsets == null) {
                stripOffsets = new long[stripByteCounts.length];
            }

            long nextOffset = tiffStream.ReadUInt32();
            tiffStream.seek(firstData, 0);
            // A zero or out-of-range pointer means no following directory, so the data is taken to
            // run to the end of the stream.
            if (Operators.toLong(Long.valueOf(nextOffset), 10) == 0L || Operators.toLong(nextOffset, 10) > tiffStream.getLength()) {
                nextOffset = Operators.toLong(tiffStream.getLength(), 11);
            }

            // 1: no compression
            if (directory.getCompression() != 1) {
                // For compressed data the header size is offset + 2 + 12 * entries + 4, plus each
                // entry's getSize(). For a directory at 8 with 10 entries of total size 40 that is
                // 8 + 2 + 120 + 4 + 40 = 174, and with nextOffset 10000, startPos becomes 9826.
                long headerSize = Operators.toLong(Operators.toLong(Operators.toLong(Operators.toLong(Operators.toLong(offset,
                        11), 10) + Operators.toLong(2L, 10), 10)
                        + Operators.toLong(Operators.toLong(entryCount, 10) * Operators.toLong(12, 9), 10), 10) + 4L, 10);
                for (TiffEntry entry : entries) {
                    headerSize = Operators.toLong(Operators.toLong(headerSize, 10) + Operators.toLong(entry.getSize(), 10), 10);
                }

                long startPos = Operators.toLong(Operators.toLong(nextOffset, 10) - Operators.toLong(headerSize, 10), 10);
                // 2: planar configuration
                if (directory.getPlanarConfig() == 2) {
                    startPos = Operators.toLong(Operators.toLong(startPos, 10) / Operators.toLong(directory.getSamplesPerPixel(), 8), 10);
                }

                // Every strip gets the same startPos; the loop index ends one past the last strip
                // and is then stepped back. stripOffsets has at least one element here, because
                // the guard requires either a non-empty array or one built from the non-empty byte
                // counts.
                int lastStripIndex;
                for (lastStripIndex = 0; lastStripIndex < stripOffsets.length; lastStripIndex++) {
                    stripOffsets[lastStripIndex] = startPos;
                }

                lastStripIndex--;
                // Pulls the last strip back so it ends at nextOffset. With startPos 9826 and a
                // last byte count of 500, the offset becomes 9500.
                if (Operators.toLong(Operators.toLong(stripByteCounts[lastStripIndex], 10)
                        + Operators.toLong(stripOffsets[lastStripIndex], 10), 10) > Operators.toLong(nextOffset, 10)) {
                    stripOffsets[lastStripIndex] = Operators.toLong(Operators.toLong(nextOffset, 10)
                            - Operators.toLong(stripByteCounts[lastStripIndex], 10), 10);
                }
            } else {
                // For uncompressed data, every strip offset is set to the scan line size times the
                // bytes per pixel from PixelFormat.getBytesPerPixel.
                long scanLineSize = computeScanLineSize(directory);
                long bytesPerPixel = Operators.toLong(PixelFormat.getBytesPerPixel(directory), 9);
                for (int i = 0; i < stripOffsets.length; i++) {
                    stripOffsets[i] = Operators.toLong(Operators.toLong(scanLineSize, 10) * Operators.toLong(bytesPerPixel, 10), 10);
                }
            }

            directory.setStripOffsets(stripOffsets);
        }
    }

    /**
     * Returns bytes per row, rounding the bit count up to whole bytes. Chunky non-YCbCr rows hold
     * width * samplesPerPixel samples (width 100, 3 samples, 8 bits gives 300 bytes), while other
     * planar configurations count width samples (width 10 at 1 bit gives (10 + 7) / 8 = 2). Only
     * bitsPerSample[0] is used, and a missing or empty array throws DecodingException.
     */
    private static long computeScanLineSize(ImageDirectory directory) {
        long result;
        final int[] bitsPerSample = directory.getBitsPerSample();
        if (bitsPerSample == null || bitsPerSample.length == 0) {
            throw new DecodingException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        }

        // 1: chunky planar configuration
        if (directory.getPlanarConfig() == 1) {
            // 6: YCbCr photometric interpretation
            if (directory.getPhotometric() == 6) {
                // 530: YCbCrSubSampling
                TiffEntry yCbCrSubSampling = directory.getEntry(530);
                if (yCbCrSubSampling == null) {
                    // A missing YCbCrSubSampling tag is treated as a horizontal factor of 2.
                    yCbCrSubSampling = new ShortEntry(530);
                    yCbCrSubSampling.setValues(new int[]{2});
                }

                if (!Operators.isInstance(yCbCrSubSampling.getValue(), int[].class)) {
                    throw new DecodingException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                }
                int[] subSampling = Operators.castTo(yCbCrSubSampling.getValue(), int[].class);
                if (subSampling.length == 0) {
                    throw new DecodingException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                }

                int value = subSampling[0];
                if (Operators.toInt(Integer.valueOf(value), 8) == 0) {
                    throw new DecodingException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                }

                // Number of subsampled blocks per row, rounded up: width 101 with factor 2 gives
                // 51.
                long scanLineLength = (Operators.toUnsignedLong(directory.getWidth(), 10) + (Operators.toUnsignedLong(value, 8) - 1L)) /
                        Operators.toUnsignedLong(value, 8);
                if (scanLineLength > Integer.MAX_VALUE) {
                    // Values beyond the int range are treated as zero
                    scanLineLength = 0;
                }

                // For width 101, factor 2 and 8 bits: part1 = (51 * 2 * 8 + 7) / 8 = 102 luma
                // bytes, and part2 adds 2 * (102 / 2) = 102 chroma bytes, for 204 in all.
                final long samplesPerPart1 = Operators.toLong(Operators.toLong(Operators.toLong(Operators.toLong(Operators.toLong(Operators.toLong(Operators.toLong(scanLineLength,
                        11), 10) * Operators.toLong(value, 8), 10), 10)
                        * Operators.toLong(bitsPerSample[0], 8), 10) + 7L, 10) / 8L, 10);
                final long samplesPerPart2 = Operators.toLong(Operators.toLong(samplesPerPart1, 10)
                        + Operators.toLong(2L * Operators.toLong(Operators.toLong(samplesPerPart1, 10) / Operators.toLong(value, 8), 10), 10), 10);
                return samplesPerPart2;
            }
            result = Operators.toLong(Operators.toLong(directory.getWidth(), 10) * Operators.toLong(directory.getSamplesPerPixel(), 8), 10);
        } else {
            result = directory.getWidth();
        }

        return Operators.toLong(Operators.toLong(Operators.toLong(Operators.toLong(result, 10) * Operators.toLong(bitsPerSample[0], 8), 10) + 7L, 10) / 8L, 10);
    }


    /**
     * Follows the directory chain from the pointer at byte 4 and builds one TiffFrame per
     * directory. It stops when a pointer is zero, when it reaches or passes the stream length, or
     * when a directory has no entries. Every RuntimeException raised while reading is rethrown as
     * an ImageFormatException carrying the original message.
     */
    private TiffFrame[] readImages(TiffStream tiffStream, LoadOptions como) {
        List<TiffFrame> tiffFramesList = new List<TiffFrame>();

        try {
            byte[] jpegTables = null;
            long offset = 4;
            do {
                tiffStream.seek(offset, 0);
                // offset now holds the next directory's file offset, and the loop condition ends
                // the chain when it is zero.
                offset = Operators.toUnsignedLong(tiffStream.ReadUInt32(), 10);
                if (offset >= tiffStream.getLength()) {
                    break;
                }

                if (offset > 0) {
                    tiffStream.seek(offset, 0);
                    // Caching is off only while the entries are read, and the finally block turns
                    // it back on even if readIfd throws.
                    tiffStream.setCachingEnabled(false);

                    Ifd ifd = new Ifd();
                    try {
                        readIfd(tiffStream, como).copyTo(ifd);
                    } finally {
                        tiffStream.setCachingEnabled(true);
                    }

                    ImageDirectory directory = new ImageDirectory(ifd.entries);

                    TiffEntry[] entries = ifd.entries;

                    // Exif
                    SubIfds subIfds = readSubIfds(ifd.entries, tiffStream, offset, como);

                    long firstIfd = offset;
                    // Moves offset onto this directory's next-IFD pointer. A directory at 8 with
                    // 10 entries puts it at 8 + 120 + 2 = 130, where the next pass reads the
                    // following pointer.
                    offset += (long) 12 * ifd.nextOffset + 2; // Skip the entry count and the entries.
                    tiffStream.seek(offset, 0);

                    // Runs before the empty-directory check. Whether or not it changes the
                    // offsets, it leaves the stream at offset, because it seeks back to the value
                    // passed as firstData.
                    adjustStripOffsets(directory, tiffStream, firstIfd, offset);

                    if (entries.length <= 0) {
                        break;
                    }

                    int rowsPerStrip = Operators.toIntFromLong(directory.getRowsPerStrip(), 10);
                    int height = Operators.toIntFromLong(directory.getHeight(), 10);

                    // JPEG tables carry over between frames: jpegTables is replaced only when this
                    // directory has its own JPEGTables tag.
                    byte[][] jpegTablesRef = new byte[][]{jpegTables};
                    readJpegTables(entries, jpegTablesRef);
                    jpegTables = jpegTablesRef[0];

                    // 259: Compression
                    if (directory.hasTag(259) && supportedCompressions.binarySearch(Integer.valueOf(directory.getCompression())) < 0) {
                        throw new NotSupportedException("Unsupported compression type " + EnumBase.getName(Compression.class, directory.getCompression()));
                    }

                    // The decoder gets its own ImageDirectory built from directory, while the
                    // frame keeps the original.
                    ImageDirectory clone = new ImageDirectory(directory);
                    FrameDecoder decoder = new FrameDecoder(clone, height, rowsPerStrip, tiffStream.getByteStream(), como);
                    // Codecs that accept shared tables or raw entries receive them before the
                    // frame is built; other codecs are left as created.
                    TablesReceiver tablesReceiver = Operators.asType(decoder.getCodec(), TablesReceiver.class);
                    if (tablesReceiver != null) {
                        tablesReceiver.setTables(jpegTables);
                    }

                    if (Operators.isInstance(decoder.getCodec(), EntriesReceiver.class)) {
                        Operators.asType(decoder.getCodec(), EntriesReceiver.class).setEntries(ifd.entries);
                    }

                    TiffFrame frame = new TiffFrame(directory, height, rowsPerStrip, decoder);
                    // Exif data is attached to a frame only when an Exif or GPS pointer was found.
                    // setSource records whether the stream is an ImageSource.
                    if (subIfds.hasSubIfds()) {
                        ExifMetadata exifMetadata = new ExifMetadata();
                        exifMetadata.setPrimary(subIfds.getPrimary());
                        exifMetadata.setExif(subIfds.getExif());
                        exifMetadata.setGps(subIfds.getGps());
                        exifMetadata.setSource(Operators.isInstance(tiffStream, ImageSource.class));
                        frame.setFrameInfo(exifMetadata);
                    }
                    tiffFramesList.addItem(frame);
                }
            }
            while (offset > 0);

            TiffFrame[] rv = new TiffFrame[tiffFramesList.size()];
            tiffFramesList.copyToTArray(rv, 0);
            return rv;
        } catch (RuntimeException e) {
            throw new ImageFormatException(StringHelper.concat("Unable to read file. Exception: ", e.getMessage()));
        }
    }

    /**
     * Holds the result of readSubIfds. A field stays null when its pointer is absent, fails the
     * count or type check, or points beyond the stream.
     */
    private static class SubIfds {
        // Set when a sub-IFD pointer refers back to the directory itself.
        private TiffEntry[] primary;

        // The Exif IFD linked through tag 0x8769.
        private TiffEntry[] exif;

        // The Gps IFD linked through tag 0x8825.
        private TiffEntry[] gps;

        public TiffEntry[] getPrimary() {
            return primary;
        }

        public void setPrimary(TiffEntry[] primary) {
            this.primary = primary;
        }

        public TiffEntry[] getExif() {
            return exif;
        }

        public void setExif(TiffEntry[] exif) {
            this.exif = exif;
        }

        public TiffEntry[] getGps() {
            return gps;
        }

        public void setGps(TiffEntry[] gps) {
            this.gps = gps;
        }

        /**
         * True when any pointer was followed; readMetadata and readImages use it to decide whether
         * to attach sub-directory data.
         */
        public boolean hasSubIfds() {
            return getPrimary() != null || getExif() != null || getGps() != null;
        }

    }

    /**
     * Holds the entries of one directory and, in nextOffset, the entry count that readIfd stores
     * there.
     */
    private static class Ifd extends CloneBase {
        public TiffEntry[] entries;
        public long nextOffset;

        public Ifd() {
        }

        /**
         * Copies references only, so the target shares the same entries array.
         */
        public void copyTo(Ifd ifd) {
            ifd.entries = entries;
            ifd.nextOffset = nextOffset;
        }

        public Ifd copy() {
            Ifd ifd = new Ifd();
            copyTo(ifd);
            return ifd;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Equality compares the entry arrays through ObjectHelper.arraysEqual, together with the
         * nextOffset values.
         */
        private boolean contentEquals(Ifd ifd) {
            return (ObjectHelper.arraysEqual(ifd.entries, this.entries)) && (ifd.nextOffset == this.nextOffset);
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof Ifd)) {
                return false;
            }

            return contentEquals((Ifd) obj);
        }

        public static boolean areEqual(Ifd ifd1, Ifd ifd2) {
            return ifd1.equals(ifd2);
        }

        /**
         * Both clone variants return a new Ifd that shares this instance's entries array.
         */
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object obj) {
            copyTo((Ifd) obj);
        }
    }
}
