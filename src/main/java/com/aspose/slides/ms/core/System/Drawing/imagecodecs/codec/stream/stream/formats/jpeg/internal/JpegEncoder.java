/*
 * Buffers every sample of a frame, then encodes the frame with ImageIO's JPEG writer and keeps
 * only part of the result. Blocks arrive either as ARGB ints through writePixels or as raw rows
 * through writeSamples. Both place the block by its offset from the bounds and then count its
 * pixels. Encoding runs once, on the call that completes the count.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg.internal;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.ColorType;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg.JpegStreamWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.options.JpegInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared.support.ImageFormatException;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Collects the samples of a frame and, once every pixel has arrived, writes the frame's tables,
 * frame header and scan (no APPn segments, no SOI or EOI) to the output. Grayscale and YCbCr frames
 * are color converted by the JDK's encoder; RGB, CMYK and YCCK samples are coded as given.
 */
public class JpegEncoder {
    private final GifBlockInfo bounds;
    private final JpegStreamWriter out;
    private final ColorType colorType;
    /**
     * Holds one byte per band per pixel across the bounds, row by row, and is sized once here.
     */
    private final byte[] samples;
    /**
     * The pixels delivered so far, summed over all blocks; a block sent twice is counted twice.
     */
    private long received;
    private boolean written;

    public JpegEncoder(GifBlockInfo bounds, JpegInfo info, JpegStreamWriter out, ColorType colorType) {
        this.bounds = bounds;
        this.out = out;
        this.colorType = colorType;
        this.samples = new byte[bounds.getWidth() * bounds.getHeight() * colorType.getBytesPerPixel()];
    }

    public void writePixels(GifBlockInfo area, int[] pixels) {
        int bytesPerPixel = colorType.getBytesPerPixel();
        for (int y = 0; y < area.getHeight(); y++) {
            for (int x = 0; x < area.getWidth(); x++) {
                colorType.writeSamples(pixels[y * area.getWidth() + x], samples, offsetOf(area, x, y) * bytesPerPixel);
            }
        }
        advance(area);
    }

    public void writeSamples(GifBlockInfo area, byte[] data, int stride) {
        int rowBytes = area.getWidth() * colorType.getBytesPerPixel();
        for (int y = 0; y < area.getHeight(); y++) {
            // Source rows start at y × stride, so input padding is skipped and only the block's
            // own bytes are copied.
            System.arraycopy(data, y * stride, samples, offsetOf(area, 0, y) * colorType.getBytesPerPixel(), rowBytes);
        }
        advance(area);
    }

    private int offsetOf(GifBlockInfo area, int x, int y) {
        // This is the pixel index within the bounds. With bounds at (0, 0), width 100 and an area
        // at left 10, top 20, point (3, 1) maps to 21 × 100 + 13 = 2113.
        return (area.getTop() - bounds.getTop() + y) * bounds.getWidth() + area.getLeft() - bounds.getLeft() + x;
    }

    private void advance(GifBlockInfo area) {
        received += (long) area.getWidth() * area.getHeight();
        if (!written && received >= (long) bounds.getWidth() * bounds.getHeight()) {
            written = true;
            byte[] encoded = encode();
            // Starts past the 2-byte SOI. Each segment is 0xFF, a marker byte and a big-endian
            // length that counts itself, so the next segment begins length + 2 further on.
            int pos = 2;
            while (pos + 4 <= encoded.length) {
                int marker = encoded[pos + 1] & 0xff;
                if (marker == 0xda) {
                    // SOS is followed by entropy-coded data with no length, so everything up to
                    // the closing 2-byte EOI goes out at once.
                    out.write(encoded, pos, encoded.length - 2 - pos);
                    break;
                }
                int length = ((encoded[pos + 2] & 0xff) << 8) | (encoded[pos + 3] & 0xff);
                // APPn and COM segments are dropped; all others, such as the tables and frame
                // header, pass through.
                if ((marker < 0xe0 || marker > 0xef) && marker != 0xfe) {
                    out.write(encoded, pos, length + 2);
                }
                pos += length + 2;
            }
        }
    }

    private byte[] encode() {
        int width = bounds.getWidth();
        int height = bounds.getHeight();
        int bands = colorType.getBytesPerPixel();
        // The first registered JPEG writer is used, and next throws if ImageIO has none.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageOutputStream output = ImageIO.createImageOutputStream(bytes);
            writer.setOutput(output);
            // The comparison is by identity, so only the shared grayscale and YCbCr instances take
            // this path.
            if (colorType == ColorType.grayscale() || colorType == ColorType.yCbCr()) {
                BufferedImage image = new BufferedImage(width, height,
                        bands == 1 ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB);
                if (bands == 1) {
                    image.getRaster().setDataElements(0, 0, width, height, samples);
                } else {
                    int[] rgb = new int[width * height];
                    for (int i = 0; i < rgb.length; i++) {
                        // Every three sample bytes are read back as one RGB int, and the writer
                        // then does its own color conversion.
                        rgb[i] = ColorType.rgb().readSamples(samples, i * 3);
                    }
                    image.setRGB(0, 0, width, height, rgb, 0, width);
                }
                writer.write(image);
            } else {
                // Other color types become a bare raster with one band per sample byte, which the
                // writer codes without color conversion.
                WritableRaster raster = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, width, height, bands, null);
                raster.setDataElements(0, 0, width, height, samples);
                writer.write(null, new IIOImage(raster, null, null), null);
            }
            // Closing flushes the image stream into the byte array before that array is read
            // below.
            output.close();
        } catch (IOException e) {
            throw new ImageFormatException("Cannot encode the jpeg frame: " + e.getMessage());
        } finally {
            writer.dispose();
        }
        return bytes.toByteArray();
    }
}
