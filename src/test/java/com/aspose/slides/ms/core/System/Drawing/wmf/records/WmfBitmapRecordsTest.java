/*
 * Checks the WMF bitmap records (BitBlt, StretchDib, StretchBlt and SetDibToDev) using record
 * bytes built by hand. shorts writes little-endian 16-bit words, dib builds a 2 by 2 24-bit
 * bitmap, and bytes lays out the raster operation, extra parameters, source and destination words,
 * then the bitmap. roundTrip reads a record, checks its size and checks that writing it reproduces
 * the same bytes. render then draws the record onto a 10 by 10 page so the placed pixels can be
 * checked.
 */
package com.aspose.slides.ms.core.System.Drawing.wmf.records;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.slides.ms.core.System.Drawing.emf.metafile.graphics.EmfGraphics;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.RecordContext;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.image.ImageData;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.wmf.records.base.MetaRecord;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class WmfBitmapRecordsTest {
    private static final int RED = 0xffff0000;
    private static final int BLUE = 0xff0000ff;

    private static void shorts(ByteArrayOutputStream out, int... values) {
        for (int v : values) {
            // The low byte goes first. ByteArrayOutputStream.write keeps only the low 8 bits, so v
            // >> 8 supplies the high byte.
            out.write(v);
            out.write(v >> 8);
        }
    }

    /** A 2 x 2 24-bit DIB, bottom-up: bottom row red, blue; top row blue, red. */
    static byte[] dib() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Twenty 16-bit words form the 40-byte header, with each 32-bit field written as low then
        // high word: size 40, width 2, height 2, 1 plane, 24 bits, no compression, image size 16,
        // and zero for the remaining fields.
        shorts(out, 40, 0, 2, 0, 2, 0, 1, 24, 0, 0, 16, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Each row holds two pixels in blue, green, red byte order (6 bytes) plus 2 padding bytes,
        // because DIB rows are aligned to 4 bytes; this first row is the bottom one.
        out.writeBytes(new byte[] {0, 0, (byte) 255, (byte) 255, 0, 0, 0, 0});
        out.writeBytes(new byte[] {(byte) 255, 0, 0, 0, 0, (byte) 255, 0, 0});
        return out.toByteArray();
    }

    private static byte[] bytes(int rop, int[] prefix, int[] source, int[] dest, byte[] image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 32-bit raster operation is written as its low word, then its high word.
        shorts(out, rop & 0xffff, rop >>> 16);
        shorts(out, prefix);
        shorts(out, source);
        shorts(out, dest);
        out.writeBytes(image);
        return out.toByteArray();
    }

    private static <T extends MetaRecord> T roundTrip(T record, byte[] data) throws Exception {
        record.read(data, 0, data.length);
        // The size must equal the bytes given, and write must return that same count and reproduce
        // the input exactly.
        assertEquals(data.length, record.getSize());
        byte[] written = new byte[record.getSize()];
        assertEquals(data.length, record.write(written, 0));
        assertArrayEquals(data, written);
        return record;
    }

    private static BufferedImage render(MetaRecord record) throws Exception {
        BufferedImage page = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        RecordContext context = new RecordContext();
        // render is passed the record index 3 and must store it in the context.
        record.render(new EmfGraphics(page), context, 3);
        assertEquals(3, context.getRecordIndex());
        return page;
    }

    @Test
    void bitBltAndStretchDibReadSourceBeforeDestinationAndDrawAtTheDestination() throws Exception {
        // source: height 2, width 2, y 0, x 0; destination: height 4, width 4, y 5, x 1
        byte[] data = bytes(0xCC0020, new int[0], new int[] {2, 2, 0, 0}, new int[] {4, 4, 5, 1}, dib());
        // The 2 by 2 source is stretched onto a 4 by 4 area at (1, 5), so each source pixel covers
        // 2 by 2 page pixels, with the DIB's top row at the top.
        BitBltRecord blt = roundTrip(new BitBltRecord(), data);
        assertEquals(new Rectangle(0, 0, 2, 2), blt.getSrcRect());
        assertEquals(new Rectangle(1, 5, 4, 4), blt.getDestRect());
        BufferedImage page = render(blt);
        // (1, 5) shows the top-left source pixel (blue), (4, 5) the top-right (red), and (2, 8)
        // the bottom-left (red); (5, 5) lies outside the destination and keeps the page's black.
        assertEquals(BLUE, page.getRGB(1, 5));
        assertEquals(RED, page.getRGB(4, 5));
        assertEquals(RED, page.getRGB(2, 8));
        assertEquals(0xff000000, page.getRGB(5, 5));

        // One extra zero word comes before the source words. The source is 1 by 1 at x 1, y 0 and
        // the destination is 3 wide and 2 high at the origin.
        byte[] stretch = bytes(0xCC0020, new int[] {0}, new int[] {1, 1, 0, 1}, new int[] {2, 3, 0, 0}, dib());
        StretchDibRecord dibRecord = roundTrip(new StretchDibRecord(), stretch);
        // The source pixel is the top-right one, red, which fills columns 0 to 2; column 3 stays
        // black.
        assertEquals(new Rectangle(1, 0, 1, 1), dibRecord.getSrcRect());
        page = render(dibRecord);
        assertEquals(RED, page.getRGB(2, 1));
        assertEquals(0xff000000, page.getRGB(3, 0));
    }

    @Test
    void stretchBltCarriesABitmap16() throws Exception {
        ByteArrayOutputStream bitmap = new ByteArrayOutputStream();
        // type 0, width 2, height 1, 2 bytes per row, 1 plane, 1 bit per pixel: white, black
        shorts(bitmap, 0, 2, 1, 2);
        // Plane count 1 and 1 bit per pixel, then one row whose first bit is set; the test expects
        // white at the first pixel and black at the second.
        bitmap.writeBytes(new byte[] {1, 1, (byte) 0x80, 0});
        byte[] data = bytes(0xCC0020, new int[0], new int[] {1, 2, 0, 0}, new int[] {1, 2, 0, 6}, bitmap.toByteArray());
        StretchBltRecord record = roundTrip(new StretchBltRecord(), data);
        assertEquals(new Rectangle(6, 0, 2, 1), record.getDestRect());
        BufferedImage page = render(record);
        assertEquals(0xffffffff, page.getRGB(6, 0));
        assertEquals(0xff000000, page.getRGB(7, 0));
    }

    @Test
    void setDibToDevicePlacesTheSourceAtThePoint() throws Exception {
        // color usage, scan count, start scan; source y 0, x 1, height 2, width 1; destination y 7, x 2
        byte[] data = bytes(0, new int[] {0, 2}, new int[] {0, 1, 2, 1}, new int[] {7, 2}, dib());
        // Dropping the first two bytes leaves one zero word in place of the 32-bit raster
        // operation, so the record starts with the three words listed above.
        data = java.util.Arrays.copyOfRange(data, 2, data.length);
        SetDibToDevRecord record = roundTrip(new SetDibToDevRecord(), data);
        assertEquals(new Point(2, 7), record.getDestPoint());
        assertEquals(new Rectangle(1, 0, 1, 2), record.getSrcRect());
        BufferedImage page = render(record);
        // The source is the right column of the bitmap, top row red and bottom row blue, drawn 1
        // wide and 2 high from (2, 7).
        assertEquals(RED, page.getRGB(2, 7));
        assertEquals(BLUE, page.getRGB(2, 8));
    }

    @Test
    void aRecordInsideALargerBufferReadsItsWholeBitmap() throws Exception {
        byte[] record = bytes(0xCC0020, new int[0], new int[] {2, 2, 0, 0}, new int[] {2, 2, 0, 0}, dib());
        byte[] data = new byte[6 + record.length];
        // Six leading bytes put the record at an offset inside a larger buffer.
        System.arraycopy(record, 0, data, 6, record.length);
        BitBltRecord blt = new BitBltRecord();
        // The record is read from offset 6 with its own length, and its size must cover the whole
        // bitmap and no more.
        blt.read(data, 6, record.length);
        assertEquals(record.length, blt.getSize());
    }

    @Test
    void bitFieldsOfAV4HeaderAreReadFromTheHeader() throws Exception {
        ByteArrayOutputStream v4 = new ByteArrayOutputStream();
        // 108-byte header, 1 x 1, 32 bits, bit fields; masks red, green, blue, alpha at byte 40
        shorts(v4, 108, 0, 1, 0, 1, 0, 1, 32, 3, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Written as low then high words, the masks are red 0x00ff0000, green 0x0000ff00, blue
        // 0x000000ff and alpha 0xff000000.
        shorts(v4, 0, 0xff, 0xff00, 0, 0xff, 0, 0, 0xff00);
        // 40 + 16 + 52 = 108 bytes, the declared header size.
        v4.writeBytes(new byte[52]);
        // Read little-endian, the pixel is 0xffff0000, which the red mask turns into opaque red at
        // destination (1, 1).
        v4.writeBytes(new byte[] {0, 0, (byte) 255, (byte) 255});
        byte[] data = bytes(0xCC0020, new int[0], new int[] {1, 1, 0, 0}, new int[] {1, 1, 1, 1}, v4.toByteArray());
        assertEquals(RED, render(roundTrip(new BitBltRecord(), data)).getRGB(1, 1));
    }

    @Test
    void bitmapHeadersThatDoNotFitAreRefused() {
        // The bitmap bytes declare a header size of 200 but only 4 bytes follow, so reading fails
        // with IOException.
        byte[] data = bytes(0xCC0020, new int[0], new int[] {2, 2, 0, 0}, new int[] {2, 2, 0, 0}, new byte[] {(byte) 200, 0, 0, 0});
        assertThrows(IOException.class, () -> new BitBltRecord().read(data, 0, data.length));
        // A length of 30 is shorter than the 40-byte header that dib writes.
        assertThrows(IOException.class, () -> new ImageData().readDib(dib(), 0, 30, false));
    }
}
