/*
 * Compares, tests, writes and parses floats; all text output goes through
 * NumberFormatter.formatFloat, and the many one-line methods are aliases that ignore the provider.
 */
package com.aspose.slides.ms.system;

/**
 * Text and comparison helpers for single-precision values, with .NET semantics: values are
 * written with up to 7 significant digits and no trailing ".0".
 */
public final class FloatHelper {

	private FloatHelper() {
	}

	/**
	 * Equality as .NET's Single.Equals: NaN equals NaN.
	 */
	public static boolean areEqual(float a, float b) {
		// == alone already treats 0.0f and -0.0f as equal but never matches NaN, hence the extra
		// test.
		return a == b || (Float.isNaN(a) && Float.isNaN(b));
	}

	public static boolean if__2(float a, float b) {
		return areEqual(a, b);
	}

	public static boolean isNaN(float value) {
		return Float.isNaN(value);
	}

	public static String toText(float value) {
		return NumberFormatter.formatFloat(value);
	}

	public static String toText(float value, Object provider) {
		return toText(value);
	}

	public static String toString(float value, Object provider) {
		return toText(value);
	}

	public static String try_(float value) {
		return toText(value);
	}

	public static String do__10(float value, Object provider) {
		return toText(value);
	}

	public static String format(float value, String format, Object provider) {
		return NumberFormatter.formatFloat(value, format);
	}

	public static float parse(String text, Object provider) {
		return parse(text, NumberFormatter.FLOAT | 64, provider);
	}

	/**
	 * @param styles NumberStyles flags
	 */
	public static float parse(String text, int styles, Object provider) {
		double value = NumberFormatter.parseReal(text, styles);
		// A finite value beyond the float range, such as 1e39, throws; an infinite one passes
		// through and casts to infinity.
		if (Math.abs(value) > Float.MAX_VALUE && !Double.isInfinite(value)) {
			throw new OverflowException("Value was either too large or too small for a Single.");
		}
		// The cast rounds to the nearest float, so a value too small for float can become 0.
		return (float) value;
	}
}
