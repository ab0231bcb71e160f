/*
 * Checks GifFrame encoding by wrapping one frame's written block in a minimal GIF stream, decoding
 * it with ImageIO and comparing every pixel. The frames are an interlaced frame with a four-colour
 * local palette and a 256-colour 90 x 90 frame whose LZW code table fills up. The last case checks
 * the limits of the flag, pixel-bit and palette arguments, and what a frame without a palette or
 * owning image refuses.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.exceptions.ImageException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared.support.ImageFormatException;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Random;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class GifFrameTest {

    /** A GIF stream around the frame block alone: header, screen without a global table, trailer. */
    private static BufferedImage decode(GifFrame frame) throws Exception {
        MemoryStream stream = new MemoryStream();
        // The 13 bytes are the 6-byte signature, width and height as little-endian 16-bit values,
        // then packed byte, background index and aspect all 0, so there is no global table and the
        // frame must supply its palette.
        stream.write(new byte[] {'G', 'I', 'F', '8', '9', 'a', (byte) frame.getWidth(), (byte) (frame.getWidth() >> 8),
                (byte) frame.getHeight(), (byte) (frame.getHeight() >> 8), 0, 0, 0}, 0, 13);
        frame.write(stream);
        // ';' is the GIF trailer byte that ends the stream.
        stream.write(new byte[] {';'}, 0, 1);
        return ImageIO.read(new ByteArrayInputStream(stream.toArray()));
    }

    @Test
    void interlacedFrameWithLocalPaletteEncodes() throws Exception {
        int[] colors = {0xff000000, 0xffffffff, 0xffff0000, 0xff0000ff};
        // Ten rows make all four interlace passes non-empty: rows 0 and 8, row 4, rows 2 and 6,
        // then the odd rows.
        GifFrame frame = new GifFrame(0, 0, 3, 10, new ColorPalette(colors), false, true, (byte) 2);
        int[] pixels = new int[30];
        for (int i = 0; i < pixels.length; i++) {
            // Adding the row number to i shifts the colour sequence on each row, so rows stored in
            // the wrong pass would not match.
            pixels[i] = colors[(i / 3 + i) % 4];
        }
        frame.setPixels(frame.getBounds(), pixels);
        BufferedImage image = decode(frame);
        for (int i = 0; i < pixels.length; i++) {
            assertEquals(pixels[i], image.getRGB(i % 3, i / 3), "pixel " + i);
        }
    }

    @Test
    void lzwCodesStayReadableWhenTheTableFillsUp() throws Exception {
        int[] colors = new int[256];
        for (int i = 0; i < 256; i++) {
            colors[i] = 0xff000000 | (i << 16) | ((255 - i) << 8) | (i * 7 & 0xff);
        }
        // 8 pixel bits cover the 256 palette entries, whose colours are all distinct because red
        // equals the index.
        GifFrame frame = new GifFrame(0, 0, 90, 90, new ColorPalette(colors), false, false, (byte) 8);
        // A fixed seed keeps the pixel data the same on every run.
        Random random = new Random(5);
        int[] pixels = new int[90 * 90];
        for (int i = 0; i < pixels.length; i++) {
            // The left 45 columns draw from all 256 colours, so strings rarely repeat and new
            // codes pile up; the right half uses 3 colours with long repeats, and the 8100 pixels
            // together fill the table.
            pixels[i] = colors[random.nextInt(i % 90 < 45 ? 256 : 3)];
        }
        frame.setPixels(new GifBlockInfo(0, 0, 90, 90), pixels);
        BufferedImage image = decode(frame);
        for (int i = 0; i < pixels.length; i++) {
            assertEquals(pixels[i], image.getRGB(i % 90, i / 90), "pixel " + i);
        }
    }

    @Test
    void flagsAndTransparencyNeedAPaletteAndAContainer() {
        GifFrame bare = new GifFrame(2, 2);
        // A frame without a palette cannot be written.
        assertThrows(ImageFormatException.class, () -> bare.write(new MemoryStream()));
        // setTransparent throws for a frame that belongs to no image.
        assertThrows(ImageException.class, () -> bare.setTransparent(true));
        // Flag and pixel-bit values outside their ranges throw; 9 bits exceed the 8-bit maximum.
        assertThrows(ArgumentOutOfRangeException.class, () -> bare.setPackedFlags((byte) 0x80));
        assertThrows(ArgumentOutOfRangeException.class, () -> bare.setPixelBits((byte) 9));
        // Six entries cannot be encoded as a 2^(n + 1) table size.
        assertThrows(ArgumentOutOfRangeException.class,
                () -> GifFrame.computePackedFlags(new ColorPalette(new int[6]), false, false));
        // 0x80 marks a local table, 0x40 interlacing, and size field 1 means 2^(1 + 1) = 4
        // entries.
        assertEquals((byte) (0x80 | 0x40 | 1), GifFrame.computePackedFlags(new ColorPalette(new int[4]), false, true));
    }
}
