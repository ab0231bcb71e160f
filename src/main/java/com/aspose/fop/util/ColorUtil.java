/*
 * Adjusts a colour's brightness by sending its RGB channels through the java.awt HSB conversions
 * and back.
 */
package com.aspose.fop.util;

import com.aspose.slides.ms.system.drawing.Color;

/**
 * Colour helpers.
 */
public final class ColorUtil {
	private ColorUtil() {
	}

	/**
	 * The colour with its brightness raised by the amount (0 to 1; negative darkens), keeping hue,
	 * saturation and alpha.
	 */
	public static Color changeBrightness(Color color, float amount) {
		int argb = color.toArgb();
		float[] hsb = java.awt.Color.RGBtoHSB((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, null);
		float brightness = Math.max(0f, Math.min(1f, hsb[2] + amount));
		// HSBtoRGB returns an opaque alpha byte, so that byte is masked off and the source alpha
		// restored. Brightness is clamped first, so 0.9 plus 0.2 gives 1.0.
		int rgb = java.awt.Color.HSBtoRGB(hsb[0], hsb[1], brightness) & 0xFFFFFF;
		return Color.fromArgb((argb & 0xFF000000) | rgb);
	}
}
