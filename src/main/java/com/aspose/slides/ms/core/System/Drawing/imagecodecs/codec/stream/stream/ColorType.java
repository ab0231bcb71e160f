/*
 * Names five color models as shared instances with their bytes per pixel, and converts one ARGB
 * pixel to and from that model's samples. The branch is chosen by identity, and RGB and YCbCr
 * share the plain R, G, B path. readSamples ignores the fourth byte and always returns alpha 255,
 * so alpha does not survive a round trip.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream;

/**
 * The color components of a JPEG frame and the bytes each pixel takes.
 */
public final class ColorType {
    private static final ColorType GRAYSCALE = new ColorType(1);
    private static final ColorType YCBCR = new ColorType(3);
    private static final ColorType CMYK = new ColorType(4);
    private static final ColorType YCCK = new ColorType(4);
    private static final ColorType RGB = new ColorType(3);

    private final int bytesPerPixel;

    private ColorType(int bytesPerPixel) {
        this.bytesPerPixel = bytesPerPixel;
    }

    public static ColorType grayscale() {
        return GRAYSCALE;
    }

    public static ColorType yCbCr() {
        return YCBCR;
    }

    public static ColorType cmyk() {
        return CMYK;
    }

    public static ColorType ycck() {
        return YCCK;
    }

    public static ColorType rgb() {
        return RGB;
    }

    public int getBytesPerPixel() {
        return bytesPerPixel;
    }

    /**
     * Writes the samples of one ARGB pixel: gray as luminance, RGB and YCbCr as R, G, B (the encoder
     * converts YCbCr), CMYK as inverted RGB with K 0, YCCK as Y, Cb, Cr with K 255 (Adobe's inverted form).
     */
    public void writeSamples(int argb, byte[] target, int offset) {
        int r = (argb >> 16) & 0xff;
        int g = (argb >> 8) & 0xff;
        int b = argb & 0xff;
        if (this == GRAYSCALE) {
            // Luminance weights 0.299, 0.587 and 0.114: pure red 255 gives round(76.245) = 76.
            target[offset] = (byte) Math.round(0.299 * r + 0.587 * g + 0.114 * b);
        } else if (this == CMYK) {
            // Each channel is inverted, so black gives 255, 255, 255, with the fourth byte written
            // as 0.
            target[offset] = (byte) (255 - r);
            target[offset + 1] = (byte) (255 - g);
            target[offset + 2] = (byte) (255 - b);
            target[offset + 3] = 0;
        } else if (this == YCCK) {
            // Forward YCbCr with the chroma centred on 128: white gives Y 255 with Cb and Cr both
            // 128.
            target[offset] = (byte) clamp(0.299 * r + 0.587 * g + 0.114 * b);
            target[offset + 1] = (byte) clamp(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
            target[offset + 2] = (byte) clamp(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
            target[offset + 3] = (byte) 255;
        } else {
            target[offset] = (byte) r;
            target[offset + 1] = (byte) g;
            target[offset + 2] = (byte) b;
        }
    }

    /**
     * Reads the samples of one pixel back as an opaque ARGB value.
     */
    public int readSamples(byte[] source, int offset) {
        if (this == GRAYSCALE) {
            int v = source[offset] & 0xff;
            // Gray is spread to all three channels with full alpha, so a sample of 76 reads back
            // as 0xFF4C4C4C.
            return 0xff000000 | (v << 16) | (v << 8) | v;
        }
        int r = source[offset] & 0xff;
        int g = source[offset + 1] & 0xff;
        int b = source[offset + 2] & 0xff;
        if (this == CMYK) {
            r = 255 - r;
            g = 255 - g;
            b = 255 - b;
        } else if (this == YCCK) {
            int y = r;
            int cb = g - 128;
            int cr = b - 128;
            // Reverses the forward transform in writeSamples: Y 255 with Cb and Cr 128 gives white
            // again.
            r = clamp(y + 1.402 * cr);
            g = clamp(y - 0.344136 * cb - 0.714136 * cr);
            b = clamp(y + 1.772 * cb);
        }
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * Rounds and then clamps to 0..255, so 262.3 becomes 255 and -3 becomes 0.
     */
    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
