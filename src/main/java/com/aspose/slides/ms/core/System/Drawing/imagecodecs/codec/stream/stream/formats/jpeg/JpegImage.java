/*
 * Holds one JPEG frame's size, color type and metadata (EXIF, JFIF, description and stream blocks,
 * kept in a JpegInfo) and serializes it. writeTo calls writeFrame, which emits the start marker,
 * any JFIF, EXIF and comment segments, then color-type-specific data, then the encoded pixels
 * pulled from the image's frame operations, and finally the end marker. Resolution is read from
 * EXIF or JFIF and can only be changed through those, since its setters throw. The integer color
 * type stored in JpegInfo becomes a ColorType through toColorType, which both the getter and the
 * writer use.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.DataStream;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifImage;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RasterOperation;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.BlockDefaults;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.BoundedPixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.ColorType;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.GifImageWrapper;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.blocks.StreamBlock;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.codec.ExifData;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg.internal.JpegEncoder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.shared.RationalNumber;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.shared.internal.SegmentWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.options.JpegInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared.ImageOperationException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared.support.ImageFormatException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.cache.memory.ImageStreamReader;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.text.Encoding;

/// <summary>
/// Class for jpeg image management.
/// </summary>
public final class JpegImage extends RasterOperation {
    private int height;
    /**
     * Holds the color type, description, EXIF, JFIF and encoded/decoded blocks; writeFrame reads
     * it and may also update it.
     */
    private JpegInfo info;
    private int width;
    private boolean dirty;
    /**
     * Only stored and returned here; writeFrame writes neither this nor the metadata block.
     */
    private StreamBlock thumbnail;
    private StreamBlock metadataBlock;

    /// <summary>
    /// Creates new JPEG image with specified size.
    /// </summary>
    /// <param name="width">Image width.</param>
    /// <param name="height">Image height.</param>
    public JpegImage(int width, int height) {
        this(new JpegInfo(), width, height);
    }

    /// <summary>
    /// Creates new JPEG image from existing extended info.
    /// </summary>
    /// <param name="info">The info.</param>
    /// <param name="width">The width.</param>
    /// <param name="height">The height.</param>
    public JpegImage(JpegInfo info, int width, int height) {
        this.info = info;
        this.width = width;
        this.height = height;
    }

    /// <summary>
    /// Creates new <see cref="JpegImage"  /> instance from pixel array with specified size.
    /// </summary>
    /// <param name="width">Image width.</param>
    /// <param name="height">Image height.</param>
    /// <param name="values">Pixel values.</param>
    public JpegImage(int width, int height, int[] values) {
        this(width, height);
        // Wraps the raw pixel values in a reader sized to this image and set to its buffer format
        // before committing them as content.
        final ImageStreamReader block =
                new ImageStreamReader(getWidth(), getHeight(), values);
        block.setBufferFormat(getBufferFormat());
        commitImage(block);
    }

    /// <summary>
    /// Creates new writable image with custom frame operations.
    /// </summary>
    /// <param name="width">Image width.</param>
    /// <param name="height">Image height.</param>
    /// <param name="pixelFormat">Pixel format.</param>
    /// <param name="writer">Frame operations.</param>
    public JpegImage(int width, int height, int pixelFormat, FrameOperations writer) {
        // initialize replaces info with a new JpegInfo, so the color type has to be set after it
        // and not before.
        initialize(writer, width, height);
        // Maps the pixel format to the stored color type, which toColorType reads back: 0 gives
        // grayscale (0), 1 RGB (4), 3 YCbCr (1), 4 CMYK (2) and 5 YCCK (3); format 2 and any other
        // value throw.
        switch (pixelFormat) {
            case 0:
                info.setColorType(0);
                break;
            case 1:
                info.setColorType(4);
                break;
            case 3:
                info.setColorType(1);
                break;
            case 4:
                info.setColorType(2);
                break;
            case 5:
                info.setColorType(3);
                break;
            default:
                throw new ArgumentException("pixelFormat");
        }
    }

    public JpegInfo getInfo() {
        return info;
    }

    @Override
    public int getBitsPerPixel() {
        // A color type of 3 bytes per pixel, for example, reports 24 bits.
        return 8 * getColorType().getBytesPerPixel();
    }

    public String getDescription() {
        return info.getDescription();
    }

    public void setDescription(String value) {
        info.setDescription(value);
    }

    public ExifData getExifData() {
        return info.getExifData();
    }

    public void setExifData(ExifData value) {
        info.setExifData(value);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public double getHorizontalResolution() {
        // EXIF is used only when both its X and Y resolutions are present; otherwise the JFIF X
        // density is used, or 0 if there is no JFIF either.
        if (getExifData() != null && getExifData().getXResolution() != null && getExifData().getYResolution() != null)
            return getExifData().getXResolution().toDouble();
        return getJfif() != null ? getJfif().getXDensity() : 0;
    }

    @Override
    public void setHorizontalResolution(double value) {
        // The resolution has no field of its own; writeFrame moves a resolution set in JpegInfo
        // into EXIF or JFIF.
        throw new ImageFormatException("Use Jfif or ExifData for storing resolution.");
    }

    public JfifData getJfif() {
        return info.getJfif();
    }

    public void setJfif(JfifData value) {
        info.setJfif(value);
    }

    @Override
    public ColorType getColorType() {
        return toColorType(info.getColorType());
    }

    @Override
    public double getVerticalResolution() {
        // Uses the same precedence as the horizontal getter: both EXIF values must be present
        // before the Y value is used.
        if (getExifData() != null && getExifData().getXResolution() != null && getExifData().getYResolution() != null)
            return getExifData().getYResolution().toDouble();
        return getJfif() != null ? getJfif().getYDensity() : 0;
    }

    @Override
    public void setVerticalResolution(double value) {
        throw new ImageOperationException("Use Jfif or ExifData for storing resolution.");
    }

    @Override
    public int getWidth() {
        return width;
    }

    public StreamBlock getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(StreamBlock value) {
        thumbnail = value;
    }

    public StreamBlock getMetadataBlock() {
        return metadataBlock;
    }

    public void setMetadataBlock(StreamBlock value) {
        metadataBlock = value;
    }

    public StreamBlock getDecodedBlock() {
        return info.getDecodedBlock();
    }

    public void setDecodedBlock(StreamBlock value) {
        info.setDecodedBlock(value);
    }

    public StreamBlock getEncodedBlock() {
        return info.getEncodedBlock();
    }

    public void setEncodedBlock(StreamBlock value) {
        info.setEncodedBlock(value);
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean value) {
        dirty = value;
    }

    /// <summary>
    /// Applies the exif orientation to the image and resets the orientation to 1.
    /// </summary>
    public void applyColorSpace() {
        // Does nothing without EXIF data. Orientation 1 leaves the pixels unchanged, each of 2 to
        // 8 maps to one rotateFlip code, and any other value throws before the orientation is
        // reset.
        if (getExifData() != null) {
            switch (getExifData().getOrientation()) {
                case 1:
                    break;
                case 2:
                    rotateFlip(4);
                    break;
                case 3:
                    rotateFlip(12);
                    break;
                case 4:
                    rotateFlip(8);
                    break;
                case 5:
                    rotateFlip(5);
                    break;
                case 6:
                    rotateFlip(1);
                    break;
                case 7:
                    rotateFlip(9);
                    break;
                case 8:
                    rotateFlip(13);
                    break;
                default:
                    throw new ArgumentException();
            }

            // Resetting to 1 turns a second call into a no-op, so the orientation is not applied
            // twice.
            getExifData().setOrientation(1);
        }
    }

    static byte[] buildExifSegment(ExifData data) {
        // The serialized EXIF is measured first, so a buffer over 65528 bytes throws before any
        // segment bytes are built.
        final byte[] exifBuffer = data.toBytes();
        if (exifBuffer.length > 65528)
            throw new ImageFormatException("Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.SerializeExifData() method for result data size estimation.");

        final SegmentWriter markerBuffer = new SegmentWriter(new MemoryStream());
        // APP1 marker
        markerBuffer.writeByte((byte) -1);
        markerBuffer.writeByte((byte) -31);
        // The length field counts its own two bytes, the six identifier bytes and the payload, so
        // a 100-byte EXIF buffer gives 108.
        markerBuffer.writeUInt16(Operators.convertInt32(exifBuffer.length + 8, 9));
        // "Exif\0\0" identifier
        markerBuffer.writeBytes(new byte[] {0x45, 0x78, 0x69, 0x66, 0, 0});
        markerBuffer.writeBytes(exifBuffer);
        return markerBuffer.toArray();
    }

    static void writeFrame(final GifImage image, final Stream stream,
                                  JfifData jfif,
                                  final ExifData exifData,
                                  final JpegInfo info) {

        // Segments go out in this order: start marker, JFIF, EXIF, comment, color-type extras,
        // pixel data, end marker.
        final JpegStreamWriter out = new JpegStreamWriter(stream);
        writeStartMarker(out);
        // A resolution in info overrides stored values. It goes into EXIF as rationals with
        // denominator 1 when EXIF data exists, and otherwise into the JFIF densities.
        if (info.getResolution() != null) {
            if (exifData != null) {
                exifData.setXResolution(new RationalNumber(Operators.convertObject(info.getResolution().getHorizontal(), 14), 1));
                exifData.setYResolution(new RationalNumber(Operators.convertObject(info.getResolution().getVertical(), 14), 1));
                exifData.setResolutionUnit(2);
            } else {
                // A JfifData created here serves only this write, because info keeps no reference
                // to it.
                if (jfif == null) {
                    jfif = new JfifData();
                }

                jfif.setXDensity(Operators.convertDouble(info.getResolution().getHorizontal(), 14));
                jfif.setYDensity(Operators.convertDouble(info.getResolution().getVertical(), 14));
            }
        }

        if (jfif != null)
            JfifData.write(jfif, out);

        // writeExif returns at once for null, so no EXIF segment appears without EXIF data.
        writeExif(out, exifData);

        if (info != null && !StringHelper.isNullOrEmpty(info.getDescription())) {
            writeComment(out, info.getDescription());
        }

        // Color type 3 (YCCK in toColorType) first copies the encoded block's stream, or the
        // default one, to the output, then writes an Adobe segment with transform 2. Afterwards
        // info holds that stream as its encoded block and has a decoded block, the default one if
        // none was set.
        if (info.getColorType() == 3) {
            Stream decodedStream = info.getEncodedBlock() != null ? info.getEncodedBlock().getStream()
                    : BlockDefaults.getDefaultEncodedBlock().getStream();
            StreamSegmentWriter.write(decodedStream, stream);
            AdobeSegment options = new AdobeSegment();
            options.setVersion(100);
            options.setFlags0(0);
            options.setFlags1(0);
            options.setTransform((byte) 2);
            AdobeSegment.write(stream, options);
            info.setEncodedBlock(new StreamBlock(decodedStream));
            if (info.getDecodedBlock() == null) {
                info.setDecodedBlock(BlockDefaults.getDefaultDecodedBlock());
            }
        }

        // Color type 4 (RGB) gets only an Adobe segment, with transform 0; grayscale, YCbCr and
        // CMYK get no Adobe segment.
        if (info.getColorType() == 4) {
            AdobeSegment options = new AdobeSegment();
            options.setVersion(100);
            options.setFlags0(0);
            options.setFlags1(0);
            options.setTransform((byte) 0);
            AdobeSegment.write(stream, options);
        }

        final RawDataSettings buffer = new RawDataSettings();
        final ColorType colorType = toColorType(info.getColorType());
        // The encoder is built from the normalized block info and writes through out; the write
        // context combines it with the image and info for the pixel target.
        final JpegEncoder encoder = new JpegEncoder(image.getBlockInfo().normalize(), info, out, colorType);
        final JpegWriteContext context = new JpegWriteContext(out, info, image, colorType, encoder);
        buffer.setColorType(colorType);
        JpegPixelTarget target = JpegPixelTarget.create(context, info);
        // When the image has more data and the type is not YCCK, pixels are pushed through
        // writeData with the image's transparency, background, frame delay and a stride of width
        // times bytes per pixel (width 100 at 3 bytes gives 300). Otherwise the image writes its
        // block into the target, clipped to its bounds if hasBounds is true.
        if (image.hasMore() && info.getColorType() != 3) {
            buffer.setPalette(null);
            buffer.setTransparentColor(image.getTransparentColor());
            buffer.setBackgroundColor(image.getBackgroundColor());
            buffer.setFrameDelay(image.getFrameDelay());
            buffer.setStride(image.getWidth() * buffer.getColorType().getBytesPerPixel());
            image.writeData(image.getBlockInfo().normalize(), buffer, context);
        } else if (image.hasBounds()) {
            BoundedPixelSource wrapper = new BoundedPixelSource(image.getLowerBound(), image.getUpperBound(), target);
            image.writeBlock(image.getBlockInfo().normalize(), wrapper);
        } else {
            image.writeBlock(image.getBlockInfo().normalize(), target);
        }
        writeEndMarker(out);
    }

    /**
     * Accepts only 0 to 4; any other value throws, which also stops getColorType and writeFrame on
     * an invalid stored color type.
     */
    public static ColorType toColorType(int libColorType) {
        final ColorType colorType;
        switch (libColorType) {
            case 0:
                colorType = ColorType.grayscale();
                break;
            case 1:
                colorType = ColorType.yCbCr();
                break;
            case 2:
                colorType = ColorType.cmyk();
                break;
            case 3:
                colorType = ColorType.ycck();
                break;
            case 4:
                colorType = ColorType.rgb();
                break;
            default:
                throw new ArgumentException("colorType");
        }

        return colorType;
    }

    /// <summary>
    /// Writes the frame to the stream.
    /// </summary>
    /// <param name="stream">The stream.</param>
    @Override
    protected void writeTo(Stream stream) {
        // Passes this image's own EXIF and JFIF objects, so a resolution in info is set on them in
        // place and the resolution getters reflect it afterwards.
        writeFrame(this, stream, getJfif(), getExifData(), info);
    }

    @Override
    protected void onSizeChanged(int width, int height) {
        // Overrides the base-class hook so that getWidth and getHeight report the changed size.
        this.width = width;
        this.height = height;
    }

    /// <summary>
    /// Writes the exif.
    /// </summary>
    /// <param name="output">The output.</param>
    /// <param name="exifData">The exif data.</param>
    public static void writeExif(DataStream output,
                                 ExifData exifData) {
        if (exifData == null)
            return;

        final byte[] buffer = buildExifSegment(exifData);
        output.write(buffer, 0, buffer.length);
    }

    /// <summary>
    /// Writes the start marker.
    /// </summary>
    /// <param name="output">The output.</param>
    public static void writeStartMarker(final DataStream output) {
        // (byte) -1 and -40 are 0xFF and 0xD8, the JPEG start-of-image marker, which must come
        // before any other segment.
        output.writeByte((byte) -1);
        output.writeByte((byte) -40);
    }

    /// <summary>
    /// Writes the end marker.
    /// </summary>
    /// <param name="output">The output.</param>
    public static void writeEndMarker(JpegStreamWriter output) {
        // 0xFF 0xD9, the end-of-image marker, written after the pixel data.
        output.writeByte((byte) -1);
        output.writeByte((byte) -39);
    }

    private static void writeComment(DataStream output, String comment) {
        if (StringHelper.isNullOrEmpty(comment))
            return;

        final byte[] commentBytes = Encoding.getInstance().getBytes(comment);
        final SegmentWriter segmentBuffer = new SegmentWriter(new MemoryStream());
        // COM marker
        segmentBuffer.writeByte((byte) -1);
        segmentBuffer.writeByte((byte) -2);
        // The length counts its own two bytes plus the encoded comment, so a comment that encodes
        // to 5 bytes gives 7.
        segmentBuffer.writeUInt16(Operators.convertInt32(commentBytes.length + 2, 9));
        segmentBuffer.writeBytes(commentBytes);
        final byte[] buffer = segmentBuffer.toArray();
        output.write(buffer, 0, buffer.length);
    }

    private void copyFrom(GifImageWrapper image) {
        // Takes its size from the wrapped image; initialize also takes EXIF, description and JFIF
        // when that image is a JpegImage.
        this.initialize(image, image.getImage().getWidth(), image.getImage().getHeight());
    }

    private void initialize(FrameOperations writer, int width, int height) {
        // The frame operations are installed first, then info is replaced, which drops any
        // metadata this object held before.
        setFrameOperations(writer);

        this.width = width;
        this.height = height;
        this.info = new JpegInfo();

        // Only a GifImageWrapper whose wrapped image is a JpegImage passes on EXIF, description
        // and JFIF; with any other writer the new info starts without them.
        final GifImageWrapper image = Operators.asType(writer, GifImageWrapper.class);
        if (image != null) {
            if (image.getImage() != null) {
                final JpegImage jpegImg = Operators.asType(image.getImage(), JpegImage.class);
                if (jpegImg != null) {
                    info.setExifData(jpegImg.getExifData());
                    info.setDescription(jpegImg.getDescription());
                    info.setJfif(jpegImg.getJfif());
                }
            }
        }
    }
}
