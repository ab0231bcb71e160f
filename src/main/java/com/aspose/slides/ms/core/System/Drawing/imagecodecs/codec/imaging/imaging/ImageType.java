/*
 * A closed set of five pixel kinds, each carrying its total bits per pixel; the private
 * constructor means no other instances can exist, so kinds can be compared with ==.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging;

/**
 * The pixel kinds of a PNG image, at 8 bits per sample.
 */
public final class ImageType {
    private static final ImageType GRAYSCALE = new ImageType(8);
    private static final ImageType RGB = new ImageType(24);
    /**
     * Indexed shares 8 bits per pixel with grayscale, so getBitsPerPixel alone cannot tell the two
     * apart; compare the instances instead.
     */
    private static final ImageType INDEXED = new ImageType(8);
    private static final ImageType GRAYSCALE_ALPHA = new ImageType(16);
    private static final ImageType RGBA = new ImageType(32);

    private final int bitsPerPixel;

    private ImageType(int bitsPerPixel) {
        this.bitsPerPixel = bitsPerPixel;
    }

    public static ImageType getGrayscale() {
        return GRAYSCALE;
    }

    public static ImageType getRgb() {
        return RGB;
    }

    public static ImageType getIndexed() {
        return INDEXED;
    }

    public static ImageType getGrayscaleAlpha() {
        return GRAYSCALE_ALPHA;
    }

    public static ImageType getRgba() {
        return RGBA;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }
}
