package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.Resolution;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.GifImageWrapper;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.codec.ExifData;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg.internal.JpegContext;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared.support.ImageFormatException;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class JpegImageTest {

    private static int[] gradient(int width, int height) {
        int[] values = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                values[y * width + x] = 0xff000000 | (x * 16 << 16) | (y * 16 << 8) | 128;
            }
        }
        return values;
    }

    private static byte[] save(JpegImage image) {
        MemoryStream stream = new MemoryStream();
        image.save(stream);
        return stream.toArray();
    }

    private static int indexOf(byte[] data, String text) {
        byte[] needle = text.getBytes(StandardCharsets.ISO_8859_1);
        outer:
        for (int i = 0; i + needle.length <= data.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void assertNear(int expected, int actual, int tolerance) {
        for (int shift = 0; shift < 24; shift += 8) {
            int d = Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff));
            assertTrue(d <= tolerance, "channel differs by " + d);
        }
    }

    @Test
    void savesHeadersAndPixelsThatImageIoDecodes() throws Exception {
        int[] values = gradient(16, 16);
        JpegImage image = new JpegImage(16, 16, values.clone());
        ExifData exif = new ExifData();
        exif.setOrientation(6);
        image.setExifData(exif);
        image.setJfif(new JfifData());
        image.setDescription("made by a test");
        byte[] data = save(image);

        assertEquals(0xffd8, ((data[0] & 0xff) << 8) | (data[1] & 0xff));
        assertEquals(2, indexOf(data, "\u00ff\u00e0\u0000\u0010JFIF\u0000"));
        int exifAt = indexOf(data, "Exif\u0000\u0000II*\u0000");
        assertTrue(exifAt > 0);
        // first directory entry: Orientation (0x0112), SHORT, count 1, value 6
        assertEquals(exifAt + 16, indexOf(data, "\u0012\u0001\u0003\u0000\u0001\u0000\u0000\u0000\u0006\u0000"));
        assertTrue(indexOf(data, "made by a test") > exifAt);
        assertEquals(0xffd9, ((data[data.length - 2] & 0xff) << 8) | (data[data.length - 1] & 0xff));

        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(data));
        assertEquals(16, decoded.getWidth());
        for (int y = 0; y < 16; y += 3) {
            for (int x = 0; x < 16; x += 3) {
                assertNear(values[y * 16 + x], decoded.getRGB(x, y), 24);
            }
        }
    }

    @Test
    void grayscaleAndRgbFramesFromAnotherImage() throws Exception {
        int[] values = gradient(16, 16);
        JpegImage source = new JpegImage(16, 16, values.clone());

        JpegImage gray = new JpegImage(16, 16, 0, new GifImageWrapper(source));
        assertEquals(8, gray.getBitsPerPixel());
        BufferedImage decodedGray = ImageIO.read(new ByteArrayInputStream(save(gray)));
        assertEquals(1, decodedGray.getRaster().getNumBands());
        int p = values[5 * 16 + 9];
        int luminance = (int) Math.round(0.299 * ((p >> 16) & 0xff) + 0.587 * ((p >> 8) & 0xff) + 0.114 * (p & 0xff));
        assertEquals(luminance, decodedGray.getRaster().getSample(9, 5, 0), 12);

        JpegImage rgb = new JpegImage(16, 16, 1, new GifImageWrapper(source));
        byte[] data = save(rgb);
        int adobe = indexOf(data, "\u00ff\u00ee\u0000\u000eAdobe");
        assertTrue(adobe > 0);
        // transform 0: the components are RGB, not YCbCr
        assertEquals(0, data[adobe + 15]);
        BufferedImage decodedRgb = ImageIO.read(new ByteArrayInputStream(data));
        assertNear(values[5 * 16 + 9], decodedRgb.getRGB(9, 5), 24);
    }

    @Test
    void frameWriterReencodesADecodedFrame() throws Exception {
        int[] values = gradient(16, 16);
        JpegContext context = new JpegContext(new MemoryStream(save(new JpegImage(16, 16, values.clone()))));
        JpegFrameWriter writer = new JpegFrameWriter(context);
        JpegImage copy = new JpegImage(16, 16, 3, writer);
        assertTrue(writer.hasMore());
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(save(copy)));
        assertEquals(false, writer.hasMore());
        assertNear(values[7 * 16 + 3], decoded.getRGB(3, 7), 32);
    }

    @Test
    void resolutionGoesIntoExifWhenPresentAndSettersRefuse() {
        JpegImage image = new JpegImage(4, 4, gradient(4, 4));
        image.setExifData(new ExifData());
        image.getInfo().setResolution(new Resolution(300, 200));
        save(image);
        assertEquals(300.0, image.getHorizontalResolution());
        assertEquals(200.0, image.getVerticalResolution());
        assertEquals(2, image.getExifData().getResolutionUnit());
        assertThrows(ImageFormatException.class, () -> image.setHorizontalResolution(72));

        JpegImage plain = new JpegImage(4, 4, gradient(4, 4));
        plain.getInfo().setResolution(new Resolution(150, 150));
        byte[] data = save(plain);
        // without EXIF the resolution goes into a JFIF header: units 1 (dpi), density 150 x 150
        assertEquals(2, indexOf(data, "\u00ff\u00e0\u0000\u0010JFIF\u0000\u0001\u0001\u0001\u0000\u0096\u0000\u0096"));
    }

    @Test
    void applyColorSpaceTurnsTheImageByItsOrientationOnce() {
        JpegImage image = new JpegImage(3, 2, new int[] {1, 2, 3, 4, 5, 6});
        ExifData exif = new ExifData();
        exif.setOrientation(6);
        image.setExifData(exif);
        image.applyColorSpace();
        assertEquals(2, image.getWidth());
        assertEquals(4, image.getPixel(0, 0));
        assertEquals(1, image.getExifData().getOrientation());
        image.applyColorSpace();
        assertEquals(4, image.getPixel(0, 0));

        exif.setOrientation(9);
        assertThrows(ArgumentException.class, image::applyColorSpace);
        assertThrows(ArgumentException.class, () -> new JpegImage(2, 2, 2, new GifImageWrapper(image)));
    }
}
