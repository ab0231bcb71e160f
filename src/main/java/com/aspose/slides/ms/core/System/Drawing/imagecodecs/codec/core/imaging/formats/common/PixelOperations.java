/*
 * Each adjustment hands a per-channel mapping to apply, which rewrites the red, green and blue of
 * every pixel and keeps alpha. Results are rounded and clamped to 0-255.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.formats.common;

/**
 * Color adjustments on ARGB values, in place; alpha is kept.
 */
public final class PixelOperations {
    private PixelOperations() {
    }

    /**
     * Weights red, green and blue by the BT.709 luma coefficients, so green counts most and blue
     * least.
     */
    private static int luminance(int pixel) {
        return (int) Math.round(0.2126 * (pixel >> 16 & 0xff) + 0.7152 * (pixel >> 8 & 0xff) + 0.0722 * (pixel & 0xff));
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }

    private interface ChannelMap {
        int map(int channel, int value);
    }

    /**
     * The channel index passed to the mapping is 0 for red, 1 for green and 2 for blue.
     */
    private static void apply(int[] pixels, ChannelMap map) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000) | (map.map(0, p >> 16 & 0xff) << 16) | (map.map(1, p >> 8 & 0xff) << 8)
                    | map.map(2, p & 0xff);
        }
    }

    /**
     * The mean luminance of the colors, as a threshold between dark and light.
     */
    public static byte computeThreshold(int[] pixels) {
        if (pixels.length == 0) {
            return (byte) 128;
        }
        long sum = 0;
        for (int pixel : pixels) {
            sum += luminance(pixel);
        }
        // An empty array gives 128. The mean is cast to a signed byte, so means above 127 come out
        // negative (200 becomes -56); read the result with & 0xFF.
        return (byte) (sum / pixels.length);
    }

    /**
     * Adds the value to each channel.
     */
    public static void adjustBrightness(int[] pixels, final int value) {
        apply(pixels, (channel, v) -> clamp(v + value));
    }

    /**
     * Scales each channel's distance from the middle gray; contrast runs from -100 to 100.
     */
    public static void adjustContrast(int[] pixels, float contrast) {
        // The factor is ((100 + contrast) / 100)². A contrast of 0 returns every channel
        // unchanged, 100 quadruples the spread around the middle, and -100 sets every channel to
        // 127.5, which rounds to 128.
        final double factor = Math.pow((100 + contrast) / 100.0, 2);
        apply(pixels, (channel, v) -> clamp((v / 255.0 - 0.5) * factor * 255 + 127.5));
    }

    /**
     * Raises each channel (red, green, blue) to 1 / gamma.
     */
    public static void adjustGammaChannels(int[] pixels, float red, float green, float blue) {
        final float[] gammas = {red, green, blue};
        // A gamma of 2 brightens: channel 64 becomes 255 · (64/255)^0.5 ≈ 128.
        apply(pixels, (channel, v) -> clamp(255 * Math.pow(v / 255.0, 1 / gammas[channel])));
    }
}
