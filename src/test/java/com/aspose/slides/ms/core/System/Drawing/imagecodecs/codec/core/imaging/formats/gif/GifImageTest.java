/*
 * Builds small GIF images from 4 x 3 frames over a four-colour palette, edits them through
 * GifImage, saves them to a MemoryStream and checks the bytes with the JDK's ImageIO GIF reader
 * and its metadata tree. The helpers chain together: frame fills a frame, save serialises the
 * image, reader wraps the saved bytes, and assertFrames reads every frame back. Other cases cover
 * the logical screen descriptor bytes, transparency and delay, frame placement after scaling, and
 * the inputs GifImage refuses.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.formats.gif;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.exceptions.common.GifException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.base.GifFrame;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.base.GifGraphicControl;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.junit.jupiter.api.Test;

class GifImageTest {
    /**
     * Palette order in palette() is black 0, red 1, green 2, blue 3; pattern and the colour lists
     * passed to assertFrames are indexed by it.
     */
    private static final int BLACK = 0xff000000;
    private static final int RED = 0xffff0000;
    private static final int GREEN = 0xff00ff00;
    private static final int BLUE = 0xff0000ff;

    private static ColorPalette palette() {
        return new ColorPalette(new int[] {BLACK, RED, GREEN, BLUE});
    }

    /**
     * Every frame spans the whole 4 x 3 block, so pixels must hold exactly 12 row-major ARGB
     * values.
     */
    private static GifFrame frame(int... pixels) {
        GifFrame frame = new GifFrame(4, 3);
        frame.setPixels(new GifBlockInfo(0, 0, 4, 3), pixels);
        return frame;
    }

    private static byte[] save(GifImage gif) {
        MemoryStream stream = new MemoryStream();
        gif.save(stream);
        return stream.toArray();
    }

    /**
     * Takes the first GIF reader ImageIO offers; each call saves again, so the reader sees the
     * image as it stands at that moment.
     */
    private static ImageReader reader(GifImage gif) throws Exception {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(save(gif))));
        return reader;
    }

    /** Frame f holds colour (x + y + f) % 4 of the palette at (x, y). */
    private static int[] pattern(int f) {
        int[] pixels = new int[12];
        for (int i = 0; i < 12; i++) {
            // Trace for f = 1, i = 5: the pixel is (1, 1), its index is (1 + 1 + 1) % 4 = 3, so it
            // is blue.
            pixels[i] = palette().getArgbColor((i % 4 + i / 4 + f) % 4);
        }
        return pixels;
    }

    /** Each saved 4 x 6 frame holds at (x, y) the new colour of its pattern's (x, y / 2). */
    private static void assertFrames(GifImage gif, int... colors) throws Exception {
        ImageReader reader = reader(gif);
        assertEquals(3, reader.getNumImages(true));
        for (int f = 0; f < 3; f++) {
            BufferedImage image = reader.read(f);
            assertEquals(6, image.getHeight());
            // i / 8 equals y / 2 because x stays below 4, so rows 2 and 3 both come from pattern
            // row 1; for example i = 13, f = 0 is (1, 3) and expects colors[(1 + 1) % 4] =
            // colors[2].
            for (int i = 0; i < 24; i++) {
                assertEquals(colors[(i % 4 + i / 8 + f) % 4], image.getRGB(i % 4, i / 4), "frame " + f + ", pixel " + i);
            }
        }
    }

    @Test
    void framesResizedScaledAndRecolouredSaveTheirNewPixels() throws Exception {
        GifImage gif = new GifImage(frame(pattern(0)), palette());
        gif.addBlock(frame(pattern(1)));
        // This third frame carries its own palette with 8 pixel bits, so every edit below must
        // also reach a frame that does not use the global palette.
        GifFrame local = new GifFrame(0, 0, 4, 3, palette(), false, false, (byte) 8);
        local.setPixels(new GifBlockInfo(0, 0, 4, 3), pattern(2));
        gif.addBlock(local);
        // Resizing to 8 x 6 and then scaling to 4 x 6 leaves the width at 4 and doubles every row,
        // which is the shape assertFrames expects.
        gif.resize(8, 6, 0);
        gif.scale(4, 6, 0);
        gif.convertToGrayscale();
        // The expected greys are 255 times 0.2126, 0.7152 and 0.0722, rounded: 54 for red, 182 for
        // green and 18 for blue.
        assertFrames(gif, BLACK, 0xff363636, 0xffb6b6b6, 0xff121212);
        // With threshold 50, greys 54 and 182 are expected white and 0 and 18 black; brightness
        // +16 then lifts black to 0x10, while white stays at 0xff.
        gif.convertToBlackAndWhite((byte) 50);
        gif.adjustBrightness(16);
        assertFrames(gif, 0xff101010, 0xffffffff, 0xffffffff, 0xff101010);
    }

    @Test
    void contrastLeavesTheActiveFrameItsOwnPixels() {
        GifImage gif = new GifImage(frame(pattern(0)), palette());
        GifFrame second = frame(pattern(1));
        gif.addBlock(second);
        gif.setActiveFrame(second);
        gif.adjustContrast(50);
        // Reads through the second frame's own bounds; the check fails if that frame ends up
        // holding anything but pattern(1), such as the first frame's pattern.
        assertArrayEquals(pattern(1), second.getPixels(second.getBounds()));
    }

    @Test
    void scaleMovesEachFrameWithTheScreen() throws Exception {
        GifImage gif = new GifImage(new GifFrame(8, 8), palette());
        gif.addBlock(new GifFrame(4, 2, 4, 4));
        // An 8 x 8 screen with a 4 x 4 frame at (4, 2), scaled to 4 x 4, halves everything:
        // position (2, 1), size 2 x 2.
        gif.scale(4, 4, 0);
        // Metadata index 1 is the added frame; index 0 is the full-screen first frame.
        IIOMetadataNode root = (IIOMetadataNode) reader(gif).getImageMetadata(1).getAsTree("javax_imageio_gif_image_1.0");
        IIOMetadataNode descriptor = (IIOMetadataNode) root.getElementsByTagName("ImageDescriptor").item(0);
        assertEquals("2", descriptor.getAttribute("imageLeftPosition"));
        assertEquals("1", descriptor.getAttribute("imageTopPosition"));
        assertEquals("2", descriptor.getAttribute("imageWidth"));
        assertEquals("2", descriptor.getAttribute("imageHeight"));
    }

    @Test
    void twoFramesWithTransparencyAndDelayAreReadByImageIo() throws Exception {
        int[] first = {RED, RED, GREEN, BLUE, BLACK, RED, GREEN, BLUE, BLUE, BLUE, BLUE, BLUE};
        int[] second = {GREEN, GREEN, GREEN, GREEN, RED, RED, RED, RED, GREEN, BLACK, GREEN, BLACK};
        GifImage gif = new GifImage(frame(first), palette());
        GifFrame secondFrame = frame(second);
        gif.addBlock(secondFrame);
        // The transparent colour is given as ARGB after the frame has joined the image; the
        // metadata below shows it stored as green's palette index 2.
        secondFrame.setTransparentIndex(GREEN);
        // The cast succeeds because block 1 of the image is a graphic control block, not a frame.
        GifGraphicControl control = (GifGraphicControl) gif.getBlocks()[1];
        // GIF delays count hundredths of a second, so 25 means a quarter second.
        control.setDelay(25);
        ImageReader reader = reader(gif);
        assertEquals(2, reader.getNumImages(true));
        BufferedImage image = reader.read(0);
        assertEquals(4, image.getWidth());
        for (int i = 0; i < first.length; i++) {
            assertEquals(first[i], image.getRGB(i % 4, i / 4));
        }
        BufferedImage next = reader.read(1);
        // second[0] is green, the transparent colour, so its alpha reads 0; (1, 1) is index 5
        // (red) and (3, 2) is index 11 (black).
        assertEquals(0, next.getRGB(0, 0) >>> 24);
        assertEquals(RED, next.getRGB(1, 1));
        assertEquals(BLACK, next.getRGB(3, 2));

        IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(1).getAsTree("javax_imageio_gif_image_1.0");
        IIOMetadataNode gce = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
        assertEquals("25", gce.getAttribute("delayTime"));
        assertEquals("TRUE", gce.getAttribute("transparentColorFlag"));
        assertEquals("2", gce.getAttribute("transparentColorIndex"));
    }

    @Test
    void screenFieldsGoWhereTheFormatKeepsThem() {
        GifImage gif = new GifImage(frame(new int[12]), palette());
        gif.setColorResolution((byte) 3);
        // The background is set by colour and stored as blue's palette index 3.
        gif.setBackgroundColor(BLUE);
        assertEquals(3, gif.getBackgroundIndex());
        assertEquals(BLUE, gif.getBackgroundColor());
        assertEquals(3, gif.getColorResolution());
        // After the 6-byte signature come width and height, so the packed byte is at 10 and the
        // background index at 11; a size field n means 2^(n + 1) entries, so four colours give 1,
        // and resolution 3 in bits 4 to 6 gives 0x30.
        byte[] data = save(gif);
        // packed: global table, resolution 3, size bits 1; then background index 3
        assertEquals(0x80 | 0x30 | 1, data[10] & 0xff);
        assertEquals(3, data[11]);

        gif.setGlobalPalette(false);
        assertFalse(gif.hasGlobalPalette());
    }

    @Test
    void framesAndPalettesOutsideTheRulesAreRefused() {
        GifFrame frame = frame(new int[12]);
        // A three-colour palette is refused when the image is built.
        assertThrows(GifException.class, () -> new GifImage(frame, new ColorPalette(new int[] {BLACK, RED, BLUE})));
        GifImage gif = new GifImage(frame, palette());
        // The frame already belongs to gif, so a second image cannot take it.
        assertThrows(ArgumentException.class, () -> new GifImage(frame, palette()));
        GifImage other = new GifImage(frame(new int[12]), palette());
        // A frame owned by another image cannot become this image's active frame.
        assertThrows(GifException.class, () -> gif.setActiveFrame(other.getActiveFrame()));
        gif.removeBlock(frame);
        // Once its only frame is removed, pixel reads on the image throw.
        assertThrows(GifException.class, () -> gif.getPixel(0, 0));
    }
}
