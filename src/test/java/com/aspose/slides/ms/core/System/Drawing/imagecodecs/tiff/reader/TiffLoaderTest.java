/*
 * Checks that TiffLoader decodes files written by the platform's ImageIO TIFF writer. picture
 * builds a predictable RGB image, tiff encodes one or more pages with a chosen compression, load
 * runs the loader over an in-memory stream, and assertSamePixels compares each colour channel
 * within a tolerance. The remaining tests call the static readExif, readMetadata and readTiff
 * helpers directly to cover metadata and rejection of non-TIFF input.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.DataStream;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.codec.ExifData;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared.support.ImageFormatException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.LoadOptions;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.TiffEntry;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.io.ShortEntry;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.io.ImageMetadata;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.multiframe.TiffMultiFrame;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.junit.jupiter.api.Test;

class TiffLoaderTest {

    /**
     * Red rises by 30 per column (0 to 210), green by 40 per row (0 to 200) and blue is the seed,
     * so every channel stays within 0..255 and pages made with different seeds differ in every
     * pixel.
     */
    static BufferedImage picture(int seed) {
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 8; x++) {
                image.setRGB(x, y, (x * 30 << 16) | (y * 40 << 8) | seed);
            }
        }
        return image;
    }

    /**
     * Uses the first TIFF writer the platform registers; next throws if there is none. A null
     * compression keeps the writer's default, while any other value needs MODE_EXPLICIT set first,
     * because ImageWriteParam refuses setCompressionType in other modes.
     */
    static byte[] tiff(String compression, BufferedImage... pages) throws Exception {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            ImageWriteParam param = writer.getDefaultWriteParam();
            if (compression != null) {
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionType(compression);
            }
            // The sequence calls let several pages go into one file, with one image directory for
            // each writeToSequence call.
            writer.prepareWriteSequence(null);
            for (BufferedImage page : pages) {
                writer.writeToSequence(new IIOImage(page, null, null), param);
            }
            writer.endWriteSequence();
        }
        // The bytes are complete only after endWriteSequence and the try block has closed the
        // output stream.
        writer.dispose();
        return bytes.toByteArray();
    }

    static TiffMultiFrame load(byte[] data) {
        // The cast assumes the loader returns a TiffMultiFrame for TIFF input; any other result
        // fails with ClassCastException.
        return (TiffMultiFrame) new TiffLoader().load(new DataStream(new MemoryStream(data)), new LoadOptions());
    }

    private static void assertSamePixels(BufferedImage expected, TiffMultiFrame image, int tolerance) {
        assertEquals(expected.getWidth(), image.getWidth());
        assertEquals(expected.getHeight(), image.getHeight());
        // The pixels come back packed one int per pixel, row by row, so pixel (x, y) sits at y *
        // width + x.
        int[] pixels = image.getPixelData(image.getBounds());
        for (int y = 0; y < expected.getHeight(); y++) {
            for (int x = 0; x < expected.getWidth(); x++) {
                int e = expected.getRGB(x, y);
                int a = pixels[y * expected.getWidth() + x];
                for (int shift = 0; shift < 24; shift += 8) {
                    // The shifts 0, 8 and 16 pick out blue, green and red, so alpha is never
                    // compared, and each channel may differ by at most tolerance.
                    assertEquals((e >> shift) & 0xff, (a >> shift) & 0xff, tolerance, "pixel " + x + "," + y);
                }
            }
        }
    }

    @Test
    void loadsEveryCompressionImageIoWrites() throws Exception {
        // The null, LZW, PackBits and Deflate cases are lossless and must match exactly; the
        // string in the message names the failing compression.
        for (String compression : new String[] {null, "LZW", "PackBits", "Deflate"}) {
            TiffMultiFrame image = load(tiff(compression, picture(7)));
            assertEquals(1, image.getFrames().length, String.valueOf(compression));
            assertSamePixels(picture(7), image, 0);
        }
        // JPEG is lossy, so each channel may be off by up to 40.
        assertSamePixels(picture(7), load(tiff("JPEG", picture(7))), 40);

        // A TYPE_BYTE_BINARY image starts all black, so the single white pixel at (3, 2) shows
        // whether the bilevel CCITT T.6 data decodes in the right place.
        BufferedImage bilevel = new BufferedImage(8, 6, BufferedImage.TYPE_BYTE_BINARY);
        bilevel.setRGB(3, 2, 0xffffff);
        TiffMultiFrame fax = load(tiff("CCITT T.6", bilevel));
        // Bilevel pixels come back as opaque ARGB, white at (3, 2) and black beside it.
        assertEquals(0xffffffff, fax.getPixel(3, 2));
        assertEquals(0xff000000, fax.getPixel(4, 2));
    }

    @Test
    void loadsBothPagesOfATwoPageFile() throws Exception {
        TiffMultiFrame image = load(tiff("LZW", picture(7), picture(200)));
        assertEquals(2, image.getFrames().length);
        assertSamePixels(picture(7), image, 0);
        // Switching the active frame changes what getWidth, getHeight and getPixelData report, so
        // the second page is compared against the seed 200 picture.
        image.setActiveFrame(image.getFrames()[1]);
        assertSamePixels(picture(200), image, 0);
        // Both pages are plain RGB, so 24 bits per pixel are expected.
        assertEquals(24, image.getBitsPerPixel());
    }

    @Test
    void readsExifEntries() {
        // The orientation is written into an EXIF block in memory, readExif parses the block, and
        // readMetadata exposes its entries; the test expects the orientation entry first, under
        // tag 274, holding 6.
        ExifData exif = new ExifData();
        exif.setOrientation(6);
        ImageMetadata metadata = TiffLoader.readMetadata(TiffLoader.readExif(new MemoryStream(exif.toBytes())));
        TiffEntry orientation = metadata.getEntries()[0];
        assertEquals(274, orientation.getTag());
        assertEquals(6, ((ShortEntry) orientation).getLongs()[0]);
    }

    @Test
    void rejectsStreamsThatAreNotTiff() {
        // The bytes start with the ZIP local header signature, so the loader throws
        // ImageFormatException.
        byte[] data = {'P', 'K', 3, 4, 0, 0, 0, 0};
        assertThrows(ImageFormatException.class, () -> load(data));
        // With false as its second argument, readTiff returns null for the same bytes instead of
        // throwing.
        assertEquals(null, TiffLoader.readTiff(new MemoryStream(data), false));
        // The byte order mark is valid but the version word is 43, which readTiff with true
        // rejects with ImageFormatException.
        byte[] wrongMagic = {'I', 'I', 43, 0, 8, 0, 0, 0};
        assertThrows(ImageFormatException.class, () -> TiffLoader.readTiff(new MemoryStream(wrongMagic), true));
    }
}
