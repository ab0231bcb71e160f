/*
 * Converts doubles and boxed values between text, numbers and Base64, handing number text to
 * NumberFormatter and rounding to Math.rint.
 */
package com.aspose.slides.ms.system;

import java.util.Base64;

/**
 * Conversions of boxed values to and from text and numbers, with .NET semantics: numbers round
 * half to even and throw OverflowException when out of range, and are written as .NET writes
 * them.
 */
public final class BoxingHelper {

	private BoxingHelper() {
	}

	public static String toBase64String(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	/**
	 * The value rounded half to even.
	 */
	public static int toInt32(double value) {
		// rint rounds halves to the even neighbour: 2.5 gives 2 and 3.5 gives 4.
		double rounded = Math.rint(value);
		// The range is checked after rounding, so 2147483647.4 still fits, while NaN always
		// throws.
		if (Double.isNaN(rounded) || rounded < Integer.MIN_VALUE || rounded > Integer.MAX_VALUE) {
			throw new OverflowException("Value was either too large or too small for an Int32.");
		}
		return (int) rounded;
	}

	/**
	 * Converts a number, or a text in the invariant style, to a double; null gives 0.
	 */
	public static double convert(Object value) {
		if (value == null) {
			return 0;
		}
		// Any Number, Decimal included, goes through doubleValue; other objects are parsed from
		// their toString text.
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		return parseDouble(value.toString());
	}

	public static double parseDouble(String text) {
		return text == null ? 0 : NumberFormatter.parseReal(text, NumberFormatter.FLOAT | 64);
	}

	public static String toString(float value) {
		return NumberFormatter.formatFloat(value);
	}

	public static String format(float value, Object provider) {
		// The provider is ignored; the output always equals toString(float).
		return toString(value);
	}
}
