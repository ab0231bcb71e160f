/*
 * Converts point measures to pixels at 72 points per inch and rounds floats to ints.
 */
package com.aspose.slides.drawing;

/**
 * Converts between points and pixels.
 */
public final class UnitConverter {
	private UnitConverter() {
	}

	public static int roundToInt(float value) {
		// Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2, unlike Converter.toInt.
		return Math.round(value);
	}

	/** Points to pixels at the resolution in dots per inch. */
	public static float toPixelsX(float points, double dpi) {
		// 72 points at 96 dpi give 96 pixels.
		return (float) (points * dpi / 72.0);
	}

	/** Points to pixels at 96 dots per inch. */
	public static double convert(float points) {
		// The same formula as toPixelsX at a fixed 96 dpi, kept in double precision: 72 points
		// give 96.0.
		return points * 96.0 / 72.0;
	}

	public static float toPixelsY(float points, double dpi) {
		return (float) (points * dpi / 72.0);
	}
}
