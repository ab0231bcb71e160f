/*
 * Carries the values the PNG writers need before any pixel data is written: ScreenDescriptorWriter
 * reads size, bit depth, color type and interlace method for IHDR, while ScanlineWriter reads
 * width, height, interlace method and bytes per pixel to shape the scan lines. The settings
 * constructor fills color type, interlacing, palette and resolution; width and height must be set
 * afterwards, and background and transparency start off.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.options.ImageSettings;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;

/**
 * The PNG header state: size, bit depth, color type and interlace method of IHDR, and the palette,
 * resolution, background and transparent color written after it.
 */
public class GifHeader {
    /**
     * Held as long but written into IHDR through an int cast, so only values that fit in an int
     * are kept.
     */
    private long width;
    private long height;
    /**
     * Starts at 8 to match the one-byte samples the encoders produce; the settings constructor
     * does not change it.
     */
    private byte bitDepth = 8;
    private int colorType;
    private byte interlaceMethod;
    private ColorPalette palette;
    private boolean hasResolution;
    private double resolutionX;
    private double resolutionY;
    /**
     * Each has-flag tells whether the value beside it is meant to be written; the value alone
     * cannot say so, because 0 is a valid color.
     */
    private boolean hasBackgroundColor;
    private int backgroundColor;
    private boolean hasTransparency;
    private int transparentColor;

    public GifHeader() {
    }

    public GifHeader(ImageSettings settings) {
        colorType = settings.getColorType();
        // Only true maps to 1, the value ScanlineWriter checks before switching to Adam7 passes;
        // false gives 0.
        interlaceMethod = (byte) (settings.isInterlaced() ? 1 : 0);
        palette = settings.getPalette();
        // A null resolution leaves hasResolution false and both axes at 0.
        if (settings.getResolution() != null) {
            hasResolution = true;
            resolutionX = settings.getResolution().getHorizontal();
            resolutionY = settings.getResolution().getVertical();
        }
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long value) {
        width = value;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long value) {
        height = value;
    }

    public byte getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(byte value) {
        bitDepth = value;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    public byte getInterlaceMethod() {
        return interlaceMethod;
    }

    public void setInterlaceMethod(byte value) {
        interlaceMethod = value;
    }

    public ColorPalette getPalette() {
        return palette;
    }

    public void setPalette(ColorPalette value) {
        palette = value;
    }

    public boolean hasResolution() {
        return hasResolution;
    }

    public void setHasResolution(boolean value) {
        hasResolution = value;
    }

    public double getResolutionX() {
        return resolutionX;
    }

    public void setResolutionX(double value) {
        resolutionX = value;
    }

    public double getResolutionY() {
        return resolutionY;
    }

    public void setResolutionY(double value) {
        resolutionY = value;
    }

    public boolean hasBackgroundColor() {
        return hasBackgroundColor;
    }

    public void setHasBackgroundColor(boolean value) {
        hasBackgroundColor = value;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int value) {
        backgroundColor = value;
    }

    public boolean hasTransparency() {
        return hasTransparency;
    }

    public void setHasTransparency(boolean value) {
        hasTransparency = value;
    }

    public int getTransparentColor() {
        return transparentColor;
    }

    public void setTransparentColor(int value) {
        transparentColor = value;
    }

    /**
     * Bytes per pixel of the color type: 1 gray or indexed, 2 gray with alpha, 3 RGB, 4 RGBA.
     */
    public int getBytesPerPixel() {
        // Traced: color type 2 gives 3, 6 gives 4 and 4 gives 2; 0 and 3 fall to the default of 1,
        // as does any other number, since no case rejects it.
        switch (colorType) {
            case 2:
                return 3;
            case 4:
                return 2;
            case 6:
                return 4;
            default:
                return 1;
        }
    }
}
