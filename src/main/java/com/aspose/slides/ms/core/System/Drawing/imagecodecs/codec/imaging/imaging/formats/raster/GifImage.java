/*
 * Represents a raster image whose size, color type, palette, resolution and several flag/value
 * pairs live in a GifHeader, with pixel access inherited from RasterOperation, and serializes it
 * to a stream. The constructors fill the header. setHeader copies the header's palette into the
 * base class. Saving runs writeContent, then writeImageBlock, which builds a fresh header from
 * ImageSettings and the image's accessors. It then writes the signature, screen descriptor,
 * optional palette, resolution, background and transparency blocks, the pixels and a trailer, in
 * that order. writePixels picks a raw-data or encoder path by color type and finishes the shared
 * sink.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.ImageDataInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.ImageType;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.Resolution;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.constants.GifSignature;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.exceptions.ArgumentException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.exceptions.internal.InvalidArgumentException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging.ColorMapWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging.ColorWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging.GrayColorWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging.IndexedColorWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging.PaletteBlockWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging.ResolutionWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging.RgbColorWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging.ScreenDescriptorWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.imaging.TrailerWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal.HeaderHolder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal.PixelSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal.ScanlineWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.util.GrayAlphaEncoder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.util.GrayscaleEncoder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.util.PaletteEncoder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.util.PixelEncoder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.util.RgbEncoder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.util.RgbaEncoder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ImageBase;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RasterOperation;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.options.ImageSettings;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.lang.Operators;

/**
 * Color type codes 0, 2, 3, 4 and 6 map to grayscale, RGB, indexed, grayscale with alpha and RGBA,
 * as getImageType shows; other codes are rejected by getImageType and by the writers.
 */
public class GifImage extends RasterOperation {
    /**
     * Assigned only through setHeader, which also moves the header's palette into the base class;
     * the accessors below read it either directly or through getHeader.
     */
    private GifHeader header;

    /**
     * @param imageWidth  Sets the width of image.
     * @param imageHeight Sets the height of image.
     */
    public GifImage(int imageWidth, int imageHeight) {
        // Defaults to color type 2, which getImageType maps to RGB.
        this(imageWidth, imageHeight, 2);
    }

    /**
     * Initializes a new instance of the {@link GifImage} class.
     *
     * @param imageWidth  Sets the width of image.
     * @param imageHeight Sets the height of image.
     * @param bitsPerComponent Sets the color type of image.
     */
    public GifImage(int imageWidth, int imageHeight, int bitsPerComponent) {
        // Validation and header setup happen in initBlank, so a non-positive size throws before
        // any header exists.
        initBlank(imageWidth, imageHeight, bitsPerComponent);
    }

    /**
     * Initializes a new instance of the {@link GifImage} class with size.
     *
     * @param settings The image settings.
     */
    public GifImage(ImageSettings settings, int imageWidth, int imageHeight) {
        // Every field except the size comes from the settings; the size is set next, and then the
        // header is registered again.
        setHeader(new GifHeader(settings));

        getHeader().setWidth(Operators.castToUInt32(imageWidth, 9));
        getHeader().setHeight(Operators.castToUInt32(imageHeight, 9));
        assignHeader(getHeader());
    }

    /**
     * Initializes a new instance of the {@link GifImage} class.
     *
     * @param header The image header.
     * @param frameOperations  Sets the frameOperations of image.
     */
    public GifImage(GifHeader header, FrameOperations frameOperations) {
        // The header is taken as given: unlike initBlank, nothing checks its size or color type
        // here.
        setFrameOperations(frameOperations);
        assignHeader(header);
    }

    /**
     * Gets the number of bits per pixel.
     *
     * @return The bit depth multiplied by the number of channels.
     */
    @Override
    public int getBytesPerRow() {
        // With the bit depth of 8 that initBlank sets, type 2 gives 24, type 4 gives 16 and type 6
        // gives 32; types 0 and 3, and any unknown code, return the bit depth alone.
        switch (header.getColorType()) {
            case 0:
                return Operators.castToInt32(getHeader().getBitDepth(), 6);
            case 2:
                return Operators.castToInt32(getHeader().getBitDepth(), 6) * 3;
            case 3:
                return Operators.castToInt32(getHeader().getBitDepth(), 6);
            case 4:
                return Operators.castToInt32(getHeader().getBitDepth(), 6) * 2;
            case 6:
                return Operators.castToInt32(getHeader().getBitDepth(), 6) * 4;
            default:
                return Operators.castToInt32(getHeader().getBitDepth(), 6);
        }
    }

    /**
     * Gets the height of the image in pixels.
     *
     * @return The height of the image.
     */
    @Override
    public int getResolutionY() {
        return Operators.castToInt32(getHeader().getHeight(), 10);
    }

    @Override
    public double getResolutionX() {
        // Falls back to the base value until the header's resolution flag is set, for example by
        // setResolutionX or setResolutionY.
        if (getHeader().hasResolution()) {
            return getHeader().getResolutionX();
        }

        return super.getResolutionX();
    }

    @Override
    public void setResolutionX(double value) {
        // Setting the flag makes getResolutionX return the header value; it also makes
        // writeContent pass a resolution on, so a resolution block is written.
        getHeader().setResolutionX(value);
        getHeader().setHasResolution(true);
    }

    @Override
    public ImageType getImageType() {
        // Unknown codes throw here, whereas getBytesPerRow falls back to the bit depth.
        switch (getHeader().getColorType()) {
            case 0:
                return ImageType.getGrayscale();
            case 2:
                return ImageType.getRgb();
            case 3:
                return ImageType.getIndexed();
            case 4:
                return ImageType.getGrayscaleAlpha();
            case 6:
                return ImageType.getRgba();
            default:
                throw new NotSupportedException();
        }
    }

    @Override
    /**
     * Gets a value of Y resolution of image in dpi - Dots per inch.
     *
     * @return A resolution of image.
     */
    public double getResolutionYDpi() {
        return getHeader().hasResolution() ? getHeader().getResolutionY() : super.getResolutionYDpi();
    }

    /**
     * Sets a value of Y resolution of image in dpi.
     *
     * @param value Sets the vertical resolution of image.
     */
    @Override
    public void setResolutionY(double value) {
        // This sets the same shared flag as setResolutionX, so after setting only Y,
        // getResolutionX also switches to whatever X value the header holds.
        getHeader().setResolutionY(value);
        getHeader().setHasResolution(true);
    }

    /**
     * Gets a width of image.
     *
     * @return A width of image.
     */
    @Override
    public int getBitmapWidth() {
        return Operators.castToInt32(getHeader().getWidth(), 10);
    }

    @Override
    public boolean isInterlaced() {
        // The header's background-color flag backs this property; writeImageBlock reads it back
        // through isInterlaced to decide whether a background block is written.
        return header.hasBackgroundColor();
    }

    @Override
    public void setInterlaced(boolean value) {
        header.setHasBackgroundColor(value);
    }

    @Override
    public int getBackgroundColor() {
        return header.getBackgroundColor();
    }

    @Override
    public void setTransparentIndex(int value) {
        header.setBackgroundColor(value);
    }

    @Override
    public boolean hasLocalPalette() {
        // The header's transparency flag backs this pair, and writeImageBlock reads it through
        // hasLocalPalette to decide whether a transparency block is written.
        return header.hasTransparency();
    }

    @Override
    public void setLocalPalette(boolean value) {
        header.setHasTransparency(value);
    }

    @Override
    public int getFrameDelay() {
        // The header's transparent color backs this pair, and writeImageBlock copies it through
        // getFrameDelay when transparency is on.
        return header.getTransparentColor();
    }

    @Override
    public void setFrameDelay(int value) {
        header.setTransparentColor(value);
    }

    GifHeader getHeader() {
        return header;
    }

    public void setHeader(GifHeader value) {
        header = value;
        // The header's palette is moved into the base class in the same step; writeContent later
        // passes the base class's palette, obtained through getPalette, into the settings.
        setPalette(header.getPalette());
    }

    /**
     * Writes the signature, the header blocks, the pixel data and the trailer of the image.
     */
    public static void writeImageBlock(Stream stream, ImageBase image, ImageSettings info) {
        // Settings are validated before any byte reaches the stream.
        info.validate();

        GifHeader gifHeader = new GifHeader(info);
        // The flag and value pairs follow this class's mapping: isInterlaced gives the background
        // flag, getBackgroundColor its value, hasLocalPalette the transparency flag and
        // getFrameDelay the transparent color.
        gifHeader.setHasBackgroundColor(image.isInterlaced());
        // A value is copied only when its flag is set; otherwise the header keeps whatever value
        // the settings gave it.
        if (gifHeader.hasBackgroundColor()) {
            gifHeader.setBackgroundColor(image.getBackgroundColor());
        }

        gifHeader.setHasTransparency(image.hasLocalPalette());

        if (gifHeader.hasTransparency()) {
            gifHeader.setTransparentColor(image.getFrameDelay());
        }

        gifHeader.setWidth(Operators.castToUInt32(image.getBitmapWidth(), 9));
        // getResolutionY on this class returns the header height, so it supplies the height here.
        gifHeader.setHeight(Operators.castToUInt32(image.getResolutionY(), 9));

        // Every block after this goes through one DataWriter in stream order, so reordering the
        // calls below changes the file layout.
        DataWriter writer = new DataWriter(stream);
        byte[] sygnature = GifSignature.getBytes();
        writer.write(sygnature, 0, sygnature.length);

        new ScreenDescriptorWriter(gifHeader).write(writer);

        // An indexed image gets its palette block before the pixels; writePalette throws when no
        // palette was given, by which time the signature and screen descriptor are already
        // written.
        if (gifHeader.getColorType() == 3) {
            writePalette(writer, gifHeader);
        }

        if (gifHeader.hasResolution()) {
            ResolutionWriter resolution = new ResolutionWriter();
            // Inches per meter.
            double cm_in = 39.3701;
            // For example, 96 dpi times 39.3701 is about 3779.5 before the conversion to int.
            resolution.setPixelsPerUnitX(Operators.castToInt32(gifHeader.getResolutionX() * cm_in, 14));
            resolution.setPixelsPerUnitY(Operators.castToInt32(gifHeader.getResolutionY() * cm_in, 14));
            resolution.setUnit(1);
            resolution.write(writer);
        }

        // Background color.
        // Every color type allows one: types 4 and 6 write it as 0 and 2 do.
        if (gifHeader.hasBackgroundColor()) {
            ColorMapWriter mapWriter = new ColorMapWriter();
            byte[] palete = null;
            int backColor = gifHeader.getBackgroundColor();
            // The channels are unpacked from a 0xRRGGBB value, and any bits above the lowest 24
            // are ignored.
            byte r = Operators.castToByte(((backColor >> 16) & 0xff), 9);
            byte g = Operators.castToByte(((backColor >> 8) & 0xff), 9);
            byte b = Operators.castToByte((backColor & 0xff), 9);

            if (gifHeader.getColorType() == 0 || gifHeader.getColorType() == 4) {
                palete = new byte[2];
                palete[0] = 0;
                // Gray types store a zero byte followed by the average of the channels; for
                // example, r 30, g 60 and b 90 give (30+60+90)/3 = 60.
                palete[1] = Operators.castToByte((Operators.castToInt32(r, 6) + Operators.castToInt32(g, 6)
                        + Operators.castToInt32(b, 6)) / 3, 9);
            }

            // RGB types give each channel two bytes: the value sits in the second byte and the
            // first stays zero.
            if (gifHeader.getColorType() == 2 || gifHeader.getColorType() == 6) {
                palete = new byte[6];
                palete[1] = r;
                palete[3] = g;
                palete[5] = b;
            }

            if (gifHeader.getColorType() == 3) {
                // Without a palette, the low byte of the background value itself serves as the
                // index; with a palette, the color is looked up through indexOf.
                if (gifHeader.getPalette() == null) {
                    palete = new byte[1];
                    palete[0] = (byte) (gifHeader.getBackgroundColor());
                } else {
                    // The palette index of the background color.
                    palete = new byte[1];
                    palete[0] = (byte) gifHeader.getPalette().indexOf(backColor);
                }
            }

            mapWriter.setData(palete);
            mapWriter.write(writer);
        }

        // Transparent color.
        // Types 4 and 6 carry a full alpha channel, where PNG allows no tRNS chunk, so none is
        // written for them.
        if (gifHeader.hasTransparency() && gifHeader.getColorType() != 4 && gifHeader.getColorType() != 6) {
            ColorWriter colorWriter = null;
            // Codes 0, 2 and 3 reach this switch, and so does any unknown code, which throws.
            switch (gifHeader.getColorType()) {
                case 0:
                    GrayColorWriter gray = new GrayColorWriter();
                    // Gray transparency is the integer average of the three channels; for example,
                    // 0x1E3C5A gives (30+60+90)/3 = 60.
                    int interp = gifHeader.getTransparentColor();
                    gray.setGray(
                            Operators.castToUInt16(((interp >> 16 & 0xff) + (interp >> 8 & 0xff) + (interp & 0xff)) / 3, 9));
                    colorWriter = gray;
                    break;
                case 2:
                    RgbColorWriter rgb = new RgbColorWriter();
                    rgb.setColor(gifHeader.getTransparentColor());
                    colorWriter = rgb;
                    break;
                case 3:
                    IndexedColorWriter indexed = new IndexedColorWriter();
                    ColorPalette palette = gifHeader.getPalette();
                    // Unlike the background block, indexed transparency has no fallback without a
                    // palette and throws.
                    if (palette == null) {
                        throw new ArgumentException(StringHelper.EMPTY,
                                new InvalidArgumentException("You need to specify color palette."));
                    }

                    indexed.setIndex(palette.indexOf(gifHeader.getTransparentColor()));
                    colorWriter = indexed;
                    break;
                default:
                    throw new NotSupportedException();
            }

            colorWriter.write(writer);
        }

        // The pixels follow every header block, and the trailer comes last, after writePixels has
        // finished its sink.
        writePixels(writer, image, gifHeader);
        new TrailerWriter().write(writer);
    }


    /**
     * @param stream The output stream.
     */
    @Override
    protected void writeContent(Stream stream) {
        // These settings mirror the current header, so saving reuses the same static path as
        // writing any other image.
        ImageSettings info = new ImageSettings();
        info.setColorType(getHeader().getColorType());
        info.setPalette(getPalette());
        if (getHeader().hasResolution()) {
            info.setResolution(new Resolution(getHeader().getResolutionX(), getHeader().getResolutionY()));
        }

        // Interlacing is turned on only when the interlace method is 1; any other byte value
        // leaves it off.
        info.setInterlaced(Operators.castToInt32(Byte.valueOf(getHeader().getInterlaceMethod()), 6) == 1);
        // This instance is passed as the image, so the accessors above supply the size, flags and
        // pixels.
        writeImageBlock(stream, this, info);
    }

    @Override
    protected void onSizeChanged(int bitmapWidth, int bitmapHeight) {
        // Keeps the stored size in step with the bitmap, so later saves write the new dimensions.
        getHeader().setHeight(Operators.castToUInt32(bitmapHeight, 9));
        getHeader().setWidth(Operators.castToUInt32(bitmapWidth, 9));
    }

    /**
     * When no palette is set, this throws ArgumentException with an empty message wrapping an
     * InvalidArgumentException.
     */
    private static void writePalette(DataWriter writer, GifHeader mainHeader) {
        ColorPalette palette = mainHeader.getPalette();
        if (palette == null) {
            throw new ArgumentException(StringHelper.EMPTY,
                    new InvalidArgumentException("You need to specify color palette."));
        }

        PaletteBlockWriter paletteWriter =
                new PaletteBlockWriter(palette);
        paletteWriter.write(writer);
    }

    private static void writePixels(DataWriter writer, ImageBase image, GifHeader header) {
        // One sink serves both paths: rows go in through a ScanlineWriter bound to it, and the
        // sink is finished once at the end.
        PixelSink sink = new PixelSink(writer, header);
        // Images that expose raw data are copied by describing their memory layout; other images
        // go through an encoder chosen by color type.
        if (image.usesRawData()) {
            ImageDataInfo dataInfo = new ImageDataInfo();
            // An unknown color type throws here, after the header blocks have already been written
            // to the stream.
            switch (header.getColorType()) {
                case 0:
                    dataInfo.setImageType(ImageType.getGrayscale());
                    break;
                case 2:
                    dataInfo.setImageType(ImageType.getRgb());
                    break;
                case 3:
                    dataInfo.setImageType(ImageType.getIndexed());
                    // Only indexed data carries the palette, so that raw indices can be matched to
                    // colors.
                    dataInfo.setPalette(header.getPalette());
                    break;
                case 4:
                    dataInfo.setImageType(ImageType.getGrayscaleAlpha());
                    break;
                case 6:
                    dataInfo.setImageType(ImageType.getRgba());
                    break;
                default:
                    throw new NotSupportedException();
            }

            // Channel order, row order and alignment come from the image's own layout, so the raw
            // bytes are read as they are stored.
            dataInfo.setChannelOrder(image.getDataLayout().getChannelOrder());
            dataInfo.setRowOrder(image.getDataLayout().getRowOrder());
            dataInfo.setAlignment(image.getDataLayout().getAlignment());
            // The stride is width times bits per pixel divided by 8 in integer math; for example,
            // 100 pixels at 24 bits per pixel give 300 bytes.
            dataInfo.setStride(image.getBitmapWidth() * dataInfo.getImageType().getBitsPerPixel() / 8);
            ScanlineWriter scanlineWriter = new ScanlineWriter(header, sink);
            image.writeRawData(image.getRasterInfo().getBounds(), dataInfo, scanlineWriter);
        } else {
            ScanlineWriter scanlineWriter = new ScanlineWriter(header, sink);
            PixelEncoder encoder;
            switch (header.getColorType()) {
                case 0:
                    encoder = new GrayscaleEncoder(scanlineWriter);
                    break;
                case 2:
                    encoder = new RgbEncoder(scanlineWriter);
                    break;
                case 3:
                    encoder = new PaletteEncoder(scanlineWriter, header.getPalette());
                    break;
                case 4:
                    encoder = new GrayAlphaEncoder(scanlineWriter);
                    break;
                case 6:
                    encoder = new RgbaEncoder(scanlineWriter);
                    break;
                default:
                    throw new NotSupportedException();
            }

            // Covers the full raster bounds, just as the raw path does.
            image.writeEncodedData(image.getRasterInfo().getBounds(), encoder);
        }

        // Runs after all rows and before the caller writes the trailer.
        sink.finish();
    }

    private void initialize(FrameOperations frame, int width, int height, int bitsPerComponent) {
        setFrameOperations(frame);

        if (frame != null && Operators.is(frame, HeaderHolder.class)) {
            setHeader(((HeaderHolder) frame).getHeader());
        } else {
            initBlank(width, height, bitsPerComponent);
        }
    }

    private void initBlank(int imageWidth, int imageHeight, int bitsPerComponent) {
        // Height is checked before width, so when both are invalid the height message is reported.
        if (imageHeight <= 0) {
            throw new InvalidArgumentException("The height should be positive.");
        }

        if (imageWidth <= 0) {
            throw new InvalidArgumentException("The width should be positive.");
        }

        setHeader(new GifHeader());
        // bitsPerComponent is stored as the color type code, and the bit depth is fixed at 8 for
        // every type.
        getHeader().setColorType(bitsPerComponent);
        getHeader().setHeight(Operators.castToUInt32(imageHeight, 9));
        getHeader().setWidth(Operators.castToUInt32(imageWidth, 9));
        getHeader().setBitDepth((byte) 8);
        assignHeader(getHeader());
    }

    private void assignHeader(GifHeader mainHeader) {
        // Routing through setHeader keeps the base palette in step with the header.
        setHeader(mainHeader);
    }
}
