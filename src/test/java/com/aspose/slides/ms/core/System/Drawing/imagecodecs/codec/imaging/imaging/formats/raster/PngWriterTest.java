/*
 * Builds PNG files through this package's GifImage class, created from a width, height and PNG
 * colour type or from ImageSettings, and checks the output two ways. chunk walks the raw bytes for
 * one chunk's data, and ImageIO decodes the file so that assertPixels can compare every ARGB
 * value. The cases cover truecolour with alpha, palette images, Adam7 interlacing, background and
 * transparency chunks, and colour types or sizes the writer refuses.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.exceptions.internal.InvalidArgumentException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.options.ImageSettings;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** The PNG writer (named GifImage in the sources). */
class PngWriterTest {
    private static final int[] COLORS = {0xff000000, 0xffff0000, 0xff00ff00, 0xff0000ff};

    private static byte[] save(GifImage image) {
        MemoryStream stream = new MemoryStream();
        image.save(stream);
        return stream.toArray();
    }

    private static BufferedImage decode(byte[] data) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(data));
    }

    /** The data of the first chunk of the type, or null. */
    private static byte[] chunk(byte[] png, String type) {
        // Starts past the 8-byte signature; each chunk is a 4-byte big-endian length, a 4-byte
        // type, the data and a 4-byte CRC, hence the step of 12 + length, and the walk stops when
        // fewer than 8 bytes remain.
        int pos = 8;
        while (pos + 8 <= png.length) {
            int length = ((png[pos] & 0xff) << 24) | ((png[pos + 1] & 0xff) << 16) | ((png[pos + 2] & 0xff) << 8) | (png[pos + 3] & 0xff);
            if (new String(png, pos + 4, 4, StandardCharsets.US_ASCII).equals(type)) {
                return Arrays.copyOfRange(png, pos + 8, pos + 8 + length);
            }
            pos += 12 + length;
        }
        return null;
    }

    private static void assertPixels(int[] expected, int width, BufferedImage image) {
        for (int i = 0; i < expected.length; i++) {
            // Pixel i lies at (i % width, i / width), row-major.
            assertEquals(expected[i], image.getRGB(i % width, i / width), "pixel " + i);
        }
    }

    @Test
    void trueColorWithAlphaAndPaletteImagesAreReadByImageIo() throws Exception {
        // Alphas 0x80, 0x00 and 0x40 next to opaque values check that partial and zero alpha
        // survive colour type 6 unchanged.
        int[] rgba = {0x80ff0000, 0xff00ff00, 0x000000ff, 0xff123456, 0x40abcdef, 0xffffffff};
        GifImage png = new GifImage(3, 2, 6);
        png.setPixels(new GifBlockInfo(0, 0, 3, 2), rgba);
        byte[] data = save(png);
        // These are the fixed 8 signature bytes every PNG file begins with.
        assertArrayEquals(new byte[] {(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10}, Arrays.copyOf(data, 8));
        assertPixels(rgba, 3, decode(data));

        int[] indexed = {COLORS[3], COLORS[1], COLORS[0], COLORS[2], COLORS[2], COLORS[2], COLORS[1], COLORS[0]};
        GifImage palettePng = new GifImage(4, 2, 3);
        palettePng.setPalette(new ColorPalette(COLORS));
        palettePng.setPixels(new GifBlockInfo(0, 0, 4, 2), indexed);
        byte[] paletteData = save(palettePng);
        // PLTE holds three bytes per entry, so four palette colours give 12 bytes.
        assertEquals(12, chunk(paletteData, "PLTE").length);
        assertPixels(indexed, 4, decode(paletteData));
    }

    @Test
    void interlacedImageIsWrittenInAdam7Passes() throws Exception {
        ImageSettings settings = new ImageSettings();
        settings.setColorType(2);
        // Colour type 2 is RGB without alpha.
        settings.setInterlaced(true);
        GifImage png = new GifImage(settings, 10, 9);
        int[] pixels = new int[90];
        for (int i = 0; i < pixels.length; i++) {
            // 2833 × 89 stays below 2^24, so all 90 pixels get distinct colours and a pixel placed
            // by the wrong pass shows up.
            pixels[i] = 0xff000000 | (i * 2833 & 0xffffff);
        }
        // Neither 10 nor 9 is a multiple of 8, so the Adam7 passes end in partial blocks.
        png.setPixels(new GifBlockInfo(0, 0, 10, 9), pixels);
        byte[] data = save(png);
        // IHDR data byte 12 is the interlace method, and 1 means Adam7.
        assertEquals(1, chunk(data, "IHDR")[12]);
        assertPixels(pixels, 10, decode(data));
    }

    @Test
    void backgroundAndTransparencyChunksOfAPaletteImage() throws Exception {
        GifImage png = new GifImage(2, 1, 3);
        png.setPalette(new ColorPalette(COLORS));
        png.setPixels(new GifBlockInfo(0, 0, 2, 1), new int[] {COLORS[2], COLORS[1]});
        png.setInterlaced(true);          // has a background color
        png.setTransparentIndex(COLORS[3]); // the background color
        png.setLocalPalette(true);        // has a transparent color
        png.setFrameDelay(COLORS[2]);     // the transparent color
        byte[] data = save(png);
        // For a palette image bKGD is a single index byte, here 3.
        assertArrayEquals(new byte[] {3}, chunk(data, "bKGD"));
        // tRNS gives alpha for indices 0 to 2 only; PNG treats entries past the end as opaque, so
        // index 3 needs none, and index 2 (green) is fully transparent.
        assertArrayEquals(new byte[] {(byte) 255, (byte) 255, 0}, chunk(data, "tRNS"));
        BufferedImage image = decode(data);
        // Pixel (0, 0) is green, so its alpha is 0; pixel (1, 0) is red and stays opaque.
        assertEquals(0, image.getRGB(0, 0) >>> 24);
        assertEquals(COLORS[1], image.getRGB(1, 0));
    }

    @Test
    void alphaImagesKeepTheirBackgroundAndWriteNoTransparentColor() throws Exception {
        for (int type : new int[] {4, 6}) {
            GifImage png = new GifImage(2, 1, type);
            int[] pixels = {0x80ffffff, 0xff000000};
            png.setPixels(new GifBlockInfo(0, 0, 2, 1), pixels);
            png.setInterlaced(true);
            png.setTransparentIndex(0xff0000ff);
            png.setLocalPalette(true);
            png.setFrameDelay(0xff000000);
            byte[] data = save(png);
            // bKGD is one 16-bit grey sample (2 bytes) for type 4 and three 16-bit samples (6
            // bytes) for type 6; PNG allows no tRNS for either type.
            assertEquals(type == 4 ? 2 : 6, chunk(data, "bKGD").length, "type " + type);
            assertNull(chunk(data, "tRNS"), "type " + type);
            // 0x80ffffff is white and 0xff000000 is black, which grey and RGB both hold exactly,
            // so both types must return the input unchanged.
            assertPixels(pixels, 2, decode(data));
        }
    }

    @Test
    void settingsAndSizesOutsideTheFormatAreRefused() {
        // Type 3 without a palette fails when saved.
        assertThrows(ArgumentException.class, () -> save(new GifImage(2, 2, 3)));
        // 5 is not a PNG colour type.
        assertThrows(InvalidArgumentException.class, () -> save(new GifImage(2, 2, 5)));
        // A zero width is refused by the constructor itself.
        assertThrows(InvalidArgumentException.class, () -> new GifImage(0, 2, 6));
    }
}
