/*
 * Round-trips multi-page TIFFs between ImageIO and TiffMultiFrame. load writes BufferedImages as
 * one TIFF sequence with ImageIO and parses the bytes with TiffLoader; read and saved serialise a
 * TiffMultiFrame back, for ImageIO or for a second TiffLoader pass. The cases edit the frame list,
 * crop and resize, set compression and resolution, read an 8-bit grey page, and check which frame
 * operations are refused.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.multiframe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.DataStream;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.LoadOptions;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.reader.TiffLoader;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.junit.jupiter.api.Test;

class TiffMultiFrameTest {

    private static BufferedImage picture(int seed) {
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 8; x++) {
                // Red is x × 30, green y × 40 and blue the seed, so each pixel tells its position
                // and its page.
                image.setRGB(x, y, (x * 30 << 16) | (y * 40 << 8) | seed);
            }
        }
        return image;
    }

    private static TiffMultiFrame load(BufferedImage... pages) throws Exception {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            // The pages go into one file through prepareWriteSequence, writeToSequence and
            // endWriteSequence, which must finish before the stream closes.
            writer.prepareWriteSequence(null);
            for (BufferedImage page : pages) {
                writer.writeToSequence(new IIOImage(page, null, null), null);
            }
            writer.endWriteSequence();
        }
        writer.dispose();
        // The loader's result is cast, so this input is expected to load as a TiffMultiFrame.
        return (TiffMultiFrame) new TiffLoader().load(new DataStream(new MemoryStream(bytes.toByteArray())), new LoadOptions());
    }

    private static ImageReader read(TiffMultiFrame image) throws Exception {
        MemoryStream stream = new MemoryStream();
        image.save(stream);
        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(stream.toArray())));
        return reader;
    }

    @Test
    void framesAddedRemovedCroppedAndResizedAreSavedForImageIo() throws Exception {
        TiffMultiFrame image = load(picture(7), picture(200));
        TiffFrame second = image.getFrames()[1];
        // Appending a copy of page 2 and then removing the original leaves page 1 followed by the
        // copy at index 1.
        image.addFrame(TiffFrame.copyFrame(second));
        image.removeFrame(second);
        // The crop applies to both frames: each becomes 4 x 4 starting at (2, 1).
        image.crop(new GifBlockInfo(2, 1, 4, 4));
        image.getFrames()[1].resizeFrames(8, 2, 0);
        // PackBits (32773) is set for all frames, then the active frame alone switches to Deflate
        // (8); both pages must still decode.
        image.setCompressionForAll(32773);
        image.getActiveFrame().setCompression(8);
        image.setResolution(300, 150);

        ImageReader reader = read(image);
        assertEquals(2, reader.getNumImages(true));
        BufferedImage first = reader.read(0);
        assertEquals(4, first.getWidth());
        // The crop offset (2, 1) places (1, 1) at page position (3, 2).
        assertEquals(picture(7).getRGB(3, 2), first.getRGB(1, 1));
        BufferedImage resized = reader.read(1);
        assertEquals(8, resized.getWidth());
        assertEquals(2, resized.getHeight());
        // 4 x 4 crop of page 2 stretched to 8 x 2: (5, 1) comes from crop (2, 2), page (4, 3)
        assertEquals(picture(200).getRGB(4, 3), resized.getRGB(5, 1));

        TiffMultiFrame reloaded = (TiffMultiFrame) new TiffLoader().load(
                new DataStream(new MemoryStream(saved(image))), new LoadOptions());
        assertEquals(300.0, reloaded.getXResolution(), 0.001);
        assertEquals(150.0, reloaded.getYResolution(), 0.001);
    }

    private static byte[] saved(TiffMultiFrame image) {
        MemoryStream stream = new MemoryStream();
        image.save(stream);
        return stream.toArray();
    }

    @Test
    void anEightBitGrayPageReadsAndSavesItsSamples() throws Exception {
        BufferedImage gray = new BufferedImage(2, 1, BufferedImage.TYPE_BYTE_GRAY);
        // Sample 30 is 0x1e.
        gray.getRaster().setSample(1, 0, 0, 30);
        TiffMultiFrame image = load(gray);
        int[] pixels = new int[2];
        image.getActiveFrame().readPixelData(new GifBlockInfo(0, 0, 2, 1), pixels);
        // Grey is expanded to equal red, green and blue with opaque alpha, both when read and
        // after saving.
        assertEquals(0xff1e1e1e, pixels[1]);
        assertEquals(0xff1e1e1e, read(image).read(0).getRGB(1, 0));
    }

    @Test
    void insertedFrameBelongsToTheImageAndCanBecomeActive() throws Exception {
        TiffMultiFrame image = load(picture(7));
        TiffFrame copy = TiffFrame.copyFrame(image.getActiveFrame());
        copy.resizeFrames(2, 2, 0);
        // The resized copy goes first, and once active it makes the image report its 2 x 2 size.
        image.insertFrame(0, copy);
        image.setActiveFrame(copy);
        assertEquals(2, image.getWidth());
        assertEquals(copy, image.getFrames()[0]);
        // With two frames present, index 2 is refused.
        assertThrows(ArgumentOutOfRangeException.class, () -> image.insertFrame(2, TiffFrame.copyFrame(copy)));
    }

    @Test
    void framesThatCannotGoAreRefused() throws Exception {
        TiffMultiFrame image = load(picture(7), picture(200));
        TiffMultiFrame other = load(picture(1));
        // Removing index 0 is refused while index 1 can go, and after that the last remaining
        // frame is refused too.
        assertThrows(TiffImageException.class, () -> image.removeFrameAt(0));
        // Another image's frame cannot be removed from this one (ArgumentException) or added to it
        // (TiffImageException).
        assertThrows(ArgumentException.class, () -> image.removeFrame(other.getActiveFrame()));
        assertThrows(TiffImageException.class, () -> image.addFrame(other.getActiveFrame()));
        image.removeFrameAt(1);
        assertThrows(TiffImageException.class, () -> image.removeFrameAt(0));
        // A zero width is out of range, and (4, 4, 8, 8) runs past the 8 x 6 page.
        assertThrows(ArgumentOutOfRangeException.class, () -> image.crop(new GifBlockInfo(0, 0, 0, 3)));
        assertThrows(TiffImageException.class, () -> image.crop(new GifBlockInfo(4, 4, 8, 8)));
        // setCompression refuses code 5 as not supported.
        assertThrows(NotSupportedException.class, () -> image.setCompression(5));
    }
}
