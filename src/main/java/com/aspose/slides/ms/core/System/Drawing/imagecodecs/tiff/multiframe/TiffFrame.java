/*
 * Holds one TIFF frame as packed ARGB ints. The ints are decoded lazily through a FrameDecoder the
 * first time any pixel is needed, and the decoder is then dropped. Edits (dither, resize, crop)
 * replace the pixel array and the dimensions. The FrameOperations reads clip the requested
 * rectangle to the frame and hand the pixels to a PixelSource or sink. writeFrame stores a frame
 * as one strip of 8-bit RGBA, uncompressed or compressed with Deflate or PackBits, followed by its
 * directory. It then patches the pointer held by TiffOutputStream, so TiffHeaderWriter.writeHeader
 * must run before the first frame.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.multiframe;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ColorBytes;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.PixelFormat;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RasterOperation;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.directory.ImageDirectory;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.dithering.DitherSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.FrameDecoder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.io.ExifMetadata;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.tiff.multiframe.output.TiffOutputStream;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.ms.system.NotSupportedException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * One frame of a TIFF image. The pixels are decoded from the file on first use and then held as
 * ARGB values; edits work on those. A frame is saved as 8-bit RGBA strips.
 */
public class TiffFrame implements FrameOperations {
    /**
     * The image that holds this frame; it stays null until setOwner runs, including for copies.
     */
    private TiffMultiFrame owner;
    private final FrameImageInfo imageInfo;
    /**
     * Copies made by copyFrame share this same object.
     */
    private ExifMetadata frameInfo;
    /**
     * Reads the frame from its file; it is set to null once the pixels are decoded.
     */
    private FrameDecoder decoder;
    /**
     * Decoded ARGB pixels, row-major with width ints per row; null until first needed.
     */
    private int[] pixels;
    private int width;
    private int height;
    /**
     * Sum of the sample bit depths from the file; edits leave it unchanged.
     */
    private final int bitsPerPixel;
    /**
     * Starts as 1 (uncompressed) and only ever holds a value that isWritable accepts.
     */
    private int compression = 1;
    private float gamma;
    private boolean hasTransparentIndex;
    private int transparentIndex;

    public TiffFrame(ImageDirectory directory, int height, int rowsPerStrip, FrameDecoder decoder) {
        this.decoder = decoder;
        this.width = (int) directory.getWidth();
        this.height = height;
        // Adds one bit depth per sample, reusing the last listed depth when fewer are given:
        // depths {8} with 3 samples give 24.
        int bits = 0;
        int[] bitsPerSample = directory.getBitsPerSample();
        for (int i = 0; i < directory.getSamplesPerPixel(); i++) {
            bits += bitsPerSample[Math.min(i, bitsPerSample.length - 1)];
        }
        this.bitsPerPixel = bits;
        // A compression the writer cannot produce is not kept, so such a frame saves uncompressed.
        if (isWritable(directory.getCompression())) {
            compression = directory.getCompression();
        }
        // The byte order comes from the first directory entry; a directory without entries counts
        // as little-endian ('II').
        boolean bigEndian = directory.getEntries().length > 0 && directory.getEntries()[0].isBigEndian();
        imageInfo = new FrameImageInfo(bigEndian ? 0x4D4D : 0x4949);
        // Tags 282 and 283 are the X and Y resolutions; they are kept only when both are present.
        Double x = directory.getRational(282);
        Double y = directory.getRational(283);
        if (x != null && y != null) {
            imageInfo.setXResolutionValue(new ResolutionValue(x));
            imageInfo.setYResolutionValue(new ResolutionValue(y));
        }
    }

    private TiffFrame(TiffFrame frame) {
        this.imageInfo = new FrameImageInfo(frame.imageInfo.getByteOrder());
        imageInfo.setXResolutionValue(frame.imageInfo.getXResolutionValue());
        imageInfo.setYResolutionValue(frame.imageInfo.getYResolutionValue());
        this.frameInfo = frame.frameInfo;
        // Pixels are decoded first and then cloned, so edits on either frame stay apart. The copy
        // has no decoder and default frame options, and it shares the immutable resolution
        // objects.
        this.pixels = frame.getPixels().clone();
        this.width = frame.width;
        this.height = frame.height;
        this.bitsPerPixel = frame.bitsPerPixel;
        this.compression = frame.compression;
    }

    /**
     * Copies the frame's pixels and settings into a frame that no image owns yet.
     */
    public static TiffFrame copyFrame(TiffFrame frame) {
        return new TiffFrame(frame);
    }

    public TiffMultiFrame getOwner() {
        return owner;
    }

    public void setOwner(TiffMultiFrame value) {
        owner = value;
    }

    public FrameImageInfo getImageInfo() {
        return imageInfo;
    }

    public ExifMetadata getFrameInfo() {
        return frameInfo;
    }

    public void setFrameInfo(ExifMetadata value) {
        frameInfo = value;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public int getCompression() {
        return compression;
    }

    /**
     * A valid frame needs a positive size and a source for its pixels, either decoded ints or a
     * decoder; after dispose it has neither.
     */
    public boolean isValid() {
        return width > 0 && height > 0 && (pixels != null || decoder != null);
    }

    private int[] getPixels() {
        // Decodes on the first call and then drops the decoder, so the file is read once; later
        // calls return whatever array the edits have put in place.
        if (pixels == null) {
            BufferedImage image = decoder.decode();
            if (image.getType() == BufferedImage.TYPE_BYTE_GRAY) {
                // The decoder's gray is linear, while a sample v stands for the colour (v, v, v).
                pixels = image.getRaster().getPixels(0, 0, width, height, (int[]) null);
                for (int i = 0; i < pixels.length; i++) {
                    // Example: v = 0x80 becomes 0xff808080.
                    int v = pixels[i];
                    pixels[i] = 0xff000000 | v << 16 | v << 8 | v;
                }
            } else {
                // getRGB returns one packed ARGB int per pixel in the default RGB colour model,
                // row by row.
                pixels = image.getRGB(0, 0, width, height, null, 0, width);
            }
            decoder = null;
        }
        return pixels;
    }

    /**
     * Decodes the pixels, so the frame no longer reads from its file.
     */
    public void flush() {
        getPixels();
    }

    /**
     * 1 means no compression, 8 and 32946 mean Deflate and 32773 means PackBits; these are exactly
     * the cases compress handles.
     */
    private static boolean isWritable(int compression) {
        return compression == 1 || compression == 8 || compression == 32946 || compression == 32773;
    }

    /**
     * Sets the compression the frame is saved with: 1 (none), 8 or 32946 (Deflate) or 32773 (PackBits).
     */
    public void setCompression(int value) {
        if (!isWritable(value)) {
            throw new NotSupportedException("Frames cannot be saved with compression " + value + ".");
        }
        compression = value;
    }

    public void setFrameOptions(float gamma, boolean hasTransparentIndex, int transparentIndex) {
        this.gamma = gamma;
        this.hasTransparentIndex = hasTransparentIndex;
        this.transparentIndex = transparentIndex;
    }

    /**
     * Reduces the pixels to the palette; see DitherSource for the method and bit count.
     */
    public void writeRegion(int method, int bitsCount, ColorPalette palette) {
        // The callback stores the dithered data through a one-element array, because an anonymous
        // class cannot assign a local variable. The frame's pixels are replaced only after process
        // returns, and the whole frame is treated as one block starting at its top-left corner.
        final int[][] result = new int[1][];
        GifBlockInfo bounds = new GifBlockInfo(0, 0, width, height);
        DitherSource.create(method, bitsCount, palette, width, height, bounds, new PixelSource() {
            @Override
            public void process(GifBlockInfo area, int[] data, BlockSink start, BlockSink end) {
                result[0] = data;
            }
        }).process(bounds, getPixels(), bounds.getLocation(), new BlockSink(width, height));
        pixels = result[0];
    }

    /**
     * Resizes by taking the nearest source pixel; the mode is not used.
     */
    public void resizeFrames(int newWidth, int newHeight, int mode) {
        // The resample reads the old width and height, so they are updated only after it returns.
        pixels = RasterOperation.resample(getPixels(), width, height, newWidth, newHeight);
        width = newWidth;
        height = newHeight;
    }

    public void crop(GifBlockInfo rect) {
        cropRegion(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void cropRegion(int x, int y, int cropWidth, int cropHeight) {
        // The region must fit inside the frame and have a positive size; otherwise the method
        // throws and nothing changes. For example, a 10 x 10 frame accepts (2, 3, 4, 5) but not
        // (8, 0, 4, 4).
        if (!new GifBlockInfo(0, 0, width, height).contains(new GifBlockInfo(x, y, cropWidth, cropHeight))
                || cropWidth <= 0 || cropHeight <= 0) {
            throw new ArgumentOutOfRangeException("rectangle", "The region must lie inside the frame.");
        }
        int[] result = new int[cropWidth * cropHeight];
        // readPixelData reads with the old width, so width and height change only afterwards; the
        // crop then becomes the whole frame.
        readPixelData(new GifBlockInfo(x, y, cropWidth, cropHeight), result);
        pixels = result;
        width = cropWidth;
        height = cropHeight;
    }

    /**
     * Copies the pixels of the region, clipped to the frame, row by row into the buffer.
     */
    public void readPixelData(GifBlockInfo rect, int[] buffer) {
        // Rows of the clipped area are copied from index (top + y) * width + left and packed at
        // the clip width. For a 10-wide frame and clip (2, 3, 4, 5), row 1 starts at source index
        // 42 and buffer index 4. The buffer must hold clip width * clip height ints.
        GifBlockInfo clip = GifBlockInfo.intersect(rect, new GifBlockInfo(0, 0, width, height));
        int[] source = getPixels();
        for (int y = 0; y < clip.getHeight(); y++) {
            System.arraycopy(source, (clip.getTop() + y) * width + clip.getLeft(), buffer, y * clip.getWidth(), clip.getWidth());
        }
    }

    @Override
    public boolean hasMoreFrames() {
        return false;
    }

    @Override
    public RawDataSettings getFrameHeader() {
        // Describes the pixels as 32-bit ARGB, four bytes per pixel, so one row is width * 4
        // bytes.
        RawDataSettings settings = new RawDataSettings();
        settings.setPixelFormat(PixelFormat.getArgb32());
        settings.setLineSize(width * 4);
        return settings;
    }

    @Override
    public void decodeFrame(GifBlockInfo rect, PixelSource pixelSource) {
        // Reads only the part of rect that lies inside the frame, then passes those pixels on with
        // the clip's location and its right and bottom edges.
        GifBlockInfo clip = GifBlockInfo.intersect(rect, new GifBlockInfo(0, 0, width, height));
        int[] data = new int[clip.getWidth() * clip.getHeight()];
        readPixelData(clip, data);
        pixelSource.process(clip, data, clip.getLocation(), new BlockSink(clip.getRight(), clip.getBottom()));
    }

    @Override
    public void encodeFrame(GifBlockInfo rect, RawDataSettings frameData, SinkCloseable sink) {
        GifBlockInfo clip = GifBlockInfo.intersect(rect, new GifBlockInfo(0, 0, width, height));
        int[] data = new int[clip.getWidth() * clip.getHeight()];
        readPixelData(clip, data);
        // Each ARGB int becomes four bytes through ColorBytes.writeColor before the sink receives
        // them with the clip bounds.
        byte[] bytes = new byte[data.length * 4];
        for (int i = 0; i < data.length; i++) {
            ColorBytes.writeColor(data[i], bytes, i * 4);
        }
        sink.process(clip, bytes, clip.getLocation(), new BlockSink(clip.getRight(), clip.getBottom()));
    }

    public void dispose() {
        // After this the frame is no longer valid.
        pixels = null;
        decoder = null;
    }

    /**
     * Writes the frame's strip and directory at the stream position and links the directory from the
     * previous one (or the header).
     */
    static void writeFrame(TiffFrame frame, TiffOutputStream out, boolean isLast, FrameImageInfo imageInfo,
                           ExifMetadata frameInfo) {
        // ARGB ints are split into R, G, B, A bytes, the order that the directory below declares
        // with four samples and an extra alpha sample.
        int[] source = frame.getPixels();
        int w = frame.width;
        int h = frame.height;
        byte[] samples = new byte[w * h * 4];
        for (int i = 0; i < w * h; i++) {
            int argb = source[i];
            samples[i * 4] = (byte) (argb >> 16);
            samples[i * 4 + 1] = (byte) (argb >> 8);
            samples[i * 4 + 2] = (byte) argb;
            samples[i * 4 + 3] = (byte) (argb >>> 24);
        }
        // The whole frame becomes one strip, and its length is written as the strip byte count.
        byte[] strip = compress(samples, w * 4, frame.compression);

        long stripOffset = out.getStream().getPosition();
        out.writeBytes(strip);
        // An odd-length strip gets one zero byte, so the values and the directory after it start
        // on a word boundary, as TIFF expects.
        if ((strip.length & 1) != 0) {
            out.writeBytes(new byte[1]);
        }
        long bitsOffset = out.getStream().getPosition();
        // Four BitsPerSample values of 8 do not fit in the four-byte value field of an entry, so
        // they are written here and tag 258 points to them.
        for (int i = 0; i < 4; i++) {
            out.writeUInt16(8);
        }
        boolean hasResolution = imageInfo.getXResolutionValue() != null && imageInfo.getYResolutionValue() != null;
        long resolutionOffset = out.getStream().getPosition();
        // Resolutions are stored as rationals rounded to thousandths: 96 dpi becomes 96000 / 1000
        // and 72.25 becomes 72250 / 1000. The Y value follows X 8 bytes later.
        if (hasResolution) {
            out.writeUInt32(Math.round(imageInfo.getXResolutionValue().getValue() * 1000));
            out.writeUInt32(1000);
            out.writeUInt32(Math.round(imageInfo.getYResolutionValue().getValue() * 1000));
            out.writeUInt32(1000);
        }

        long ifdOffset = out.getStream().getPosition();
        // The entry count must match the entries written: 11, or 14 when the X and Y resolutions
        // and the unit are added. Entries go out in ascending tag order, as TIFF requires.
        out.writeUInt16(hasResolution ? 14 : 11);
        // 256 is the width and 257 the height, both LONG (type 4); 258 points to the bit depths;
        // 259 is the compression as a SHORT (type 3).
        writeEntry(out, 256, 4, 1, w);
        writeEntry(out, 257, 4, 1, h);
        writeEntry(out, 258, 3, 4, bitsOffset);
        writeEntry(out, 259, 3, 1, frame.compression);
        // 262 value 2 is RGB; 273 is the strip offset; 277 gives four samples per pixel; 278 sets
        // rows per strip to the height, so one strip holds the frame; 279 is the strip byte count.
        writeEntry(out, 262, 3, 1, 2);
        writeEntry(out, 273, 4, 1, stripOffset);
        writeEntry(out, 277, 3, 1, 4);
        writeEntry(out, 278, 4, 1, h);
        writeEntry(out, 279, 4, 1, strip.length);
        if (hasResolution) {
            // RATIONAL (type 5) entries that point at the values written above.
            writeEntry(out, 282, 5, 1, resolutionOffset);
            writeEntry(out, 283, 5, 1, resolutionOffset + 8);
        }
        // 284 value 1 stores the samples interleaved per pixel.
        writeEntry(out, 284, 3, 1, 1);
        if (hasResolution) {
            // 296 value 2 gives the resolution unit in inches.
            writeEntry(out, 296, 3, 1, 2);
        }
        // 338 value 2 marks the fourth sample as unassociated alpha.
        writeEntry(out, 338, 3, 1, 2);
        // The directory ends with a zero next-directory pointer, which is patched later if another
        // frame follows.
        long nextPointer = out.getStream().getPosition();
        out.writeUInt32(0);
        long end = out.getStream().getPosition();

        // Seeks back to the pointer left by the header or by the previous frame, writes this
        // directory's offset there, and returns to the end so the next frame appends. writeHeader
        // must have run first, and no earlier frame may have been written as the last one.
        out.getStream().seek(out.getNextPointerPosition(), 0);
        out.writeUInt32(ifdOffset);
        out.getStream().seek(end, 0);
        // A last frame leaves no pointer waiting, so its zero pointer stays the end of the chain.
        out.setNextPointerPosition(isLast ? -1 : nextPointer);
    }

    /**
     * Each entry is 12 bytes: tag, type, count and a four-byte value field. A single SHORT sits in
     * the first two bytes of that field with two zero bytes after it, so it reads correctly in
     * either byte order; any other value fills all four bytes.
     */
    private static void writeEntry(TiffOutputStream out, int tag, int type, int count, long value) {
        out.writeUInt16(tag);
        out.writeUInt16(type);
        out.writeUInt32(count);
        if (type == 3 && count == 1) {
            out.writeUInt16((int) value);
            out.writeUInt16(0);
        } else {
            out.writeUInt32(value);
        }
    }

    private static byte[] compress(byte[] samples, int rowSize, int compression) {
        // Deflate output is collected 8192 bytes at a time until the deflater reports it has
        // finished; end then frees the deflater's native memory.
        if (compression == 8 || compression == 32946) {
            Deflater deflater = new Deflater();
            deflater.setInput(samples);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();
            return out.toByteArray();
        }
        // PackBits packs each row separately, so no run crosses a row boundary; rowSize is width *
        // 4 bytes.
        if (compression == 32773) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int row = 0; row < samples.length; row += rowSize) {
                packBits(samples, row, row + rowSize, out);
            }
            return out.toByteArray();
        }
        // Compression 1 returns the samples unchanged.
        return samples;
    }

    /**
     * PackBits: a run of 2 to 128 equal bytes is written as (1 - n, byte); other bytes as (n - 1,
     * up to 128 literal bytes).
     */
    private static void packBits(byte[] data, int start, int end, ByteArrayOutputStream out) {
        // Trace for the bytes A A A B C: the run of three gives -2, A. B then stops a run at 1,
        // and the literal grows while no pair of equal bytes follows, giving 1, B, C.
        int i = start;
        while (i < end) {
            int run = 1;
            while (i + run < end && run < 128 && data[i + run] == data[i]) {
                run++;
            }
            if (run > 1) {
                // 1 - run lies between -127 and -1, and write keeps only its low byte.
                out.write(1 - run);
                out.write(data[i]);
                i += run;
                continue;
            }
            int literal = 1;
            // A literal stops before two equal bytes so they can begin a run, and it also stops at
            // 128 bytes, the most one header byte can count.
            while (i + literal < end && literal < 128
                    && !(i + literal + 1 < end && data[i + literal] == data[i + literal + 1])) {
                literal++;
            }
            out.write(literal - 1);
            out.write(data, i, literal);
            i += literal;
        }
    }
}
