/*
 * Writes ints as decimal text and parses text into ints and shorts through
 * NumberFormatter.parseIntegral; most methods are aliases that ignore the provider and end in
 * toString or parse.
 */
package com.aspose.slides.ms.system;

/**
 * Text helpers for integers, with .NET semantics: parse throws FormatException for text that is
 * not a number and OverflowException for one out of range.
 */
public final class IntegerHelper {

	private IntegerHelper() {
	}

	public static String toString(int value) {
		return Integer.toString(value);
	}

	public static String toString(int value, Object provider) {
		return toString(value);
	}

	public static String intToString(int value) {
		return toString(value);
	}

	public static String if__4(int value) {
		return toString(value);
	}

	public static String format(int value) {
		return toString(value);
	}

	public static String format(int value, Object provider) {
		return toString(value);
	}

	/**
	 * Formats a byte as the unsigned value .NET holds, e.g. "x2" gives two lower-case hex digits.
	 */
	public static String format(byte value, String format) {
		// Masking with 0xFF turns the signed Java byte into 0 to 255, so (byte)-1 is written from
		// 255.
		return NumberFormatter.formatInteger(value & 0xFF, 8, format);
	}

	public static int compare(int a, int b) {
		// Returns exactly -1, 0 or 1 and never subtracts, so compare(Integer.MIN_VALUE, 1) cannot
		// overflow.
		return a < b ? -1 : a > b ? 1 : 0;
	}

	public static int parse(String text) {
		return (int) NumberFormatter.parseIntegral(text, NumberFormatter.INTEGER, 32);
	}

	public static int parse(String text, Object provider) {
		return parse(text);
	}

	/**
	 * @param styles NumberStyles flags; 512 reads hexadecimal digits
	 */
	public static int parse(String text, int styles, Object provider) {
		return (int) NumberFormatter.parseIntegral(text, styles, 32);
	}

	public static int do__6(String text) {
		return parse(text);
	}

	public static int do__7(String text, int styles) {
		return parse(text, styles, null);
	}

	/**
	 * Stores the 16-bit value in result[0] and gives true, or gives false and leaves result
	 * unchanged.
	 */
	public static boolean tryParse(String text, short[] result) {
		// A null text returns false at once, before parseIntegral could see it.
		if (text == null) {
			return false;
		}
		try {
			result[0] = (short) NumberFormatter.parseIntegral(text, NumberFormatter.INTEGER, 16);
			return true;
		} catch (FormatException e) {
			// A malformed text and an out-of-range one both end as false, leaving result[0] as it
			// was.
			return false;
		} catch (OverflowException e) {
			return false;
		}
	}
}
