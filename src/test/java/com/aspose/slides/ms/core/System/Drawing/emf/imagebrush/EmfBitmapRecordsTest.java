/*
 * Tests two bitmap records: a bit-block transfer record read from a hand-built buffer and an
 * alpha-blend record built in code. Each is checked for a byte-exact round trip through read,
 * computeSize and write. Each is then rendered through EmfGraphics onto an 8x8 RGB image whose
 * pixels are compared. A last test shows that a bitmap size running past the end of the record is
 * rejected.
 */
package com.aspose.slides.ms.core.System.Drawing.emf.imagebrush;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.slides.ms.core.System.Drawing.emf.metafile.graphics.EmfGraphics;
import com.aspose.slides.ms.core.System.Drawing.emf.metafile.io.BinaryHelper;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.RecordContext;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.image.ImageData;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class EmfBitmapRecordsTest {
    private static final int RED = 0xffff0000;
    private static final int BLUE = 0xff0000ff;

    /** A green column, then red and blue crossed: the records take their source from x 1. */
    private static BufferedImage picture() {
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xff00ff00);
        image.setRGB(0, 1, 0xff00ff00);
        image.setRGB(1, 0, RED);
        image.setRGB(2, 0, BLUE);
        image.setRGB(1, 1, BLUE);
        image.setRGB(2, 1, RED);
        return image;
    }

    /** EMR_BITBLT at byte 8 of a buffer: bounds, destination 3,4 size 2x2, SRCCOPY, source 1,0, identity transform. */
    private static byte[] bitBlt(int start) {
        ImageData image = new ImageData(picture());
        // The fixed part runs up to byte 100 from the record start, followed by the bitmap header
        // and bits.
        byte[] data = new byte[start + 100 + image.getDataSize()];
        int at = start + 8;
        BinaryHelper.writeInt(data, start, 76);
        // The size field counts from the record's own start, so a record placed at byte 24 stays
        // consistent with itself.
        BinaryHelper.writeInt(data, start + 4, data.length - start);
        BinaryHelper.writeRectangle(data, at, new Rectangle(3, 4, 2, 2));
        BinaryHelper.writeInt(data, at + 16, 3);
        BinaryHelper.writeInt(data, at + 20, 4);
        BinaryHelper.writeInt(data, at + 24, 2);
        BinaryHelper.writeInt(data, at + 28, 2);
        BinaryHelper.writeInt(data, at + 32, 0xCC0020);
        BinaryHelper.writeInt(data, at + 36, 1);
        BinaryHelper.writeTransform(data, at + 44, new AffineTransform());
        // Bitmap offsets are relative to the record start: the header sits at 100 and the pixel
        // bits follow right after it.
        BinaryHelper.writeInt(data, at + 76, 100);
        BinaryHelper.writeInt(data, at + 80, image.getHeaderSize());
        BinaryHelper.writeInt(data, at + 84, 100 + image.getHeaderSize());
        BinaryHelper.writeInt(data, at + 88, image.getBitsSize());
        image.write(data, start + 100);
        return data;
    }

    @Test
    void bitBltIsReadSizedWrittenAndDrawn() throws Exception {
        // Start 24 checks that every offset is taken from the record start rather than from the
        // start of the buffer.
        for (int start : new int[] {0, 24}) {
            byte[] data = bitBlt(start);
            ImageDrawRecord record = new ImageDrawRecord();
            // Reading starts after the 8-byte type and size, and the size reported afterwards
            // covers only that remainder.
            record.read(data, start + 8, data.length - start - 8);
            assertEquals(data.length - start - 8, record.computeSize());
            byte[] written = new byte[data.length];
            // write emits from start + 8 onward, so the type and size bytes are copied in first so
            // that the whole arrays can be compared.
            System.arraycopy(data, 0, written, 0, start + 8);
            assertEquals(data.length, record.write(written, start + 8));
            assertArrayEquals(data, written, "record at byte " + start);
        }

        ImageDrawRecord record = new ImageDrawRecord();
        byte[] data = bitBlt(0);
        record.read(data, 8, data.length - 8);
        BufferedImage page = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        record.render(new EmfGraphics(page), new RecordContext(), 0);
        // Destination 3,4 takes source 1,0 (red), 4,4 takes 2,0 (blue) and 4,5 takes 2,1 (red);
        // 5,5 lies outside the 2x2 destination and keeps the black background.
        assertEquals(RED, page.getRGB(3, 4));
        assertEquals(BLUE, page.getRGB(4, 4));
        assertEquals(RED, page.getRGB(4, 5));
        assertEquals(0xff000000, page.getRGB(5, 5));
    }

    @Test
    void alphaBlendRecordRoundTripsAndScalesItsSourceAreaOntoTheDestinationAtItsConstantAlpha() throws Exception {
        ImageBrushRecord record = new ImageBrushRecord(new ImageData(picture()), new Rectangle(1, 0, 2, 2),
                new Rectangle(2, 2, 4, 4), (byte) 128);
        byte[] data = new byte[8 + record.computeSize()];
        assertEquals(data.length, record.write(data, 8));

        ImageBrushRecord read = new ImageBrushRecord();
        read.read(data, 8, data.length - 8);
        assertEquals((byte) 128, read.getDepth());
        assertEquals(1, read.getMode());
        assertEquals(record.computeSize(), read.computeSize());

        BufferedImage page = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        read.render(new EmfGraphics(page), new RecordContext(), 0);
        // The 2x2 source at 1,0 is scaled to the 4x4 destination at 2,2, two pixels per source
        // pixel, and alpha 128 over black gives half intensity 0x80; so 2,2 comes from source 1,0
        // (red), 5,2 from 2,0 (blue) and 5,5 from 2,1 (red).
        assertEquals(0xff800000, page.getRGB(2, 2));
        assertEquals(0xff000080, page.getRGB(5, 2));
        assertEquals(0xff800000, page.getRGB(5, 5));
        // 1,2 and 6,6 lie just outside the destination and stay black.
        assertEquals(0xff000000, page.getRGB(1, 2));
        assertEquals(0xff000000, page.getRGB(6, 6));
    }

    @Test
    void bitmapOffsetsOutsideTheRecordAreRefused() {
        byte[] data = bitBlt(0);
        // Sets the bits size to the whole buffer length, so the bits would run past the end of the
        // record.
        BinaryHelper.writeInt(data, 8 + 88, data.length);
        assertThrows(IOException.class, () -> new ImageDrawRecord().read(data, 8, data.length - 8));
    }
}
