/*
 * Collects the caller's PNG choices, which the GifHeader settings constructor copies into the
 * header. No setter checks its value; validate applies the rules afterwards and must be called
 * explicitly to catch bad values.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.options;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.Resolution;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.exceptions.internal.InvalidArgumentException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;

/**
 * Settings for writing a PNG image: color type (0 gray, 2 RGB, 3 indexed, 4 gray with alpha, 6 RGBA,
 * the default), resolution, interlacing and palette.
 */
public class ImageSettings {
    private int colorType = 6;
    /**
     * Null means no resolution is written; GifHeader then leaves hasResolution false.
     */
    private Resolution resolution;
    private boolean interlaced;
    private ColorPalette palette;

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int value) {
        colorType = value;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public void setResolution(Resolution value) {
        resolution = value;
    }

    public boolean isInterlaced() {
        return interlaced;
    }

    public void setInterlaced(boolean value) {
        interlaced = value;
    }

    public ColorPalette getPalette() {
        return palette;
    }

    public void setPalette(ColorPalette value) {
        palette = value;
    }

    public void validate() {
        // Only the five listed PNG types pass; 1, 5 or 7 throw, with the number in the message.
        if (colorType != 0 && colorType != 2 && colorType != 3 && colorType != 4 && colorType != 6) {
            throw new InvalidArgumentException("The color type " + colorType + " is not a PNG color type.");
        }
        // A null resolution is allowed; a set one needs both axes above 0, so 0 on either axis
        // fails.
        if (resolution != null && (resolution.getHorizontal() <= 0 || resolution.getVertical() <= 0)) {
            throw new InvalidArgumentException("The resolution should be positive.");
        }
    }
}
