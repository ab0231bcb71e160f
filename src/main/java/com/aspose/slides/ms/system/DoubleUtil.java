/*
 * Tests for NaN and parses double text, handing the parsing to NumberFormatter.parseReal.
 */
package com.aspose.slides.ms.system;

/**
 * Parsing helpers for double-precision values, with .NET semantics.
 */
public final class DoubleUtil {

	private DoubleUtil() {
	}

	public static boolean for_(double value) {
		return Double.isNaN(value);
	}

	public static double parse(String text, Object provider) {
		return NumberFormatter.parseReal(text, NumberFormatter.FLOAT | 64);
	}

	/**
	 * Stores the value in result[0] and gives true, or gives false and leaves result unchanged.
	 *
	 * @param styles NumberStyles flags
	 */
	public static boolean tryParse(String text, int styles, Object provider, double[] result) {
		// A null text gives false before result is touched; result needs at least one slot.
		if (text == null) {
			return false;
		}
		try {
			result[0] = NumberFormatter.parseReal(text, styles);
			return true;
		} catch (FormatException e) {
			return false;
		}
	}
}
