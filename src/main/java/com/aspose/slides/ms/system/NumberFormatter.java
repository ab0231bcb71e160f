/*
 * Converts between numbers and text for the rest of the package: toText dispatches on the boxed
 * type to formatInteger or formatReal, and the parse methods read text under NumberStyles-style
 * bit flags. formatReal handles NaN and infinity first, then picks general, fixed or custom output
 * from the first format character, while formatInteger handles X, D and G itself and hands every
 * other format to formatReal as a double. All real formatting first rounds the binary value to the
 * type's significant digits through significant, so float noise never reaches the output. The
 * class holds no state.
 */
package com.aspose.slides.ms.system;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Formats numbers the way .NET does with the invariant culture: single values with 7 significant
 * digits and doubles with 15 ("2", not "2.0"), the standard formats G, F, D and X, and custom
 * patterns such as "0.##" or "0.####em".
 */
public final class NumberFormatter {

	/**
	 * Combined flag sets built from the bits below: INTEGER is leading white, trailing white and
	 * leading sign (1+2+4); FLOAT adds decimal point and exponent (167); NUMBER adds trailing
	 * sign, decimal point and thousands to INTEGER (111).
	 */
	static final int ANY = 511;
	static final int FLOAT = 167;
	static final int INTEGER = 7;
	static final int NUMBER = 111;

	private static final int ALLOW_LEADING_WHITE = 1;
	private static final int ALLOW_TRAILING_WHITE = 2;
	private static final int ALLOW_LEADING_SIGN = 4;
	private static final int ALLOW_TRAILING_SIGN = 8;
	private static final int ALLOW_PARENTHESES = 16;
	private static final int ALLOW_DECIMAL_POINT = 32;
	private static final int ALLOW_THOUSANDS = 64;
	private static final int ALLOW_EXPONENT = 128;
	private static final int ALLOW_HEX_SPECIFIER = 512;

	/**
	 * Significant digits kept when rounding single and double values before formatting; 7 makes
	 * 0.1f print as 0.1 instead of its longer binary expansion.
	 */
	private static final int FLOAT_PRECISION = 7;
	private static final int DOUBLE_PRECISION = 15;

	private NumberFormatter() {
	}

	public static String format(long value, String format) {
		return formatInteger(value, 64, format);
	}

	public static String format(double value, String format) {
		return formatReal(value, DOUBLE_PRECISION, format);
	}

	/**
	 * The text .NET gives for a value: numbers in the invariant style, booleans as True and False,
	 * null as the empty string.
	 */
	public static String toText(Object value) {
		return toText(value, null);
	}

	public static String toText(Object value, String format) {
		if (value == null) {
			return "";
		}
		if (value instanceof String) {
			return (String) value;
		}
		if (value instanceof Float) {
			return formatReal(((Float) value).floatValue(), FLOAT_PRECISION, format);
		}
		if (value instanceof Double) {
			return formatReal(((Double) value).doubleValue(), DOUBLE_PRECISION, format);
		}
		if (value instanceof Integer) {
			return formatInteger(((Integer) value).intValue(), 32, format);
		}
		if (value instanceof Long) {
			return formatInteger(((Long) value).longValue(), 64, format);
		}
		if (value instanceof Short) {
			return formatInteger(((Short) value).shortValue(), 16, format);
		}
		if (value instanceof Byte) {
			// Masked to 0..255, so a Java byte of -1 prints as 255.
			return formatInteger(((Byte) value).byteValue() & 0xFF, 8, format);
		}
		if (value instanceof BigDecimal) {
			// Without a format the decimal keeps its exact digits: 1.500 prints as 1.5 and 100 as
			// 100, since toPlainString undoes the 1E+2 form left by stripTrailingZeros.
			return isEmpty(format) ? ((BigDecimal) value).stripTrailingZeros().toPlainString()
					: formatReal(((BigDecimal) value).doubleValue(), DOUBLE_PRECISION, format);
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? "True" : "False";
		}
		// Any other type, characters included, falls back to toString.
		return value.toString();
	}

	/**
	 * Reads a number written in the invariant style, accepting what the NumberStyles flags allow.
	 *
	 * @throws FormatException when the text is not such a number
	 */
	static BigDecimal parse(String text, int styles) {
		if (text == null) {
			throw new ArgumentNullException("s");
		}
		String number = text;
		// Either white-space flag trims both ends.
		if ((styles & (ALLOW_LEADING_WHITE | ALLOW_TRAILING_WHITE)) != 0) {
			number = StringHelper.trim(number);
		}
		// Hex text takes no sign and no point, allows at most 16 digits and is read unsigned;
		// parseIntegral narrows it to the target width.
		if ((styles & ALLOW_HEX_SPECIFIER) != 0) {
			if (number.length() == 0 || number.length() > 16 || !number.matches("[0-9a-fA-F]+")) {
				throw new FormatException("Input string was not in a correct format.");
			}
			return new BigDecimal(new java.math.BigInteger(number, 16));
		}
		boolean negative = false;
		// Only one sign form applies, tried in this order; parentheses need both ends, so
		// (1,234.5) under parentheses, thousands and decimal point reads as -1234.5.
		if ((styles & ALLOW_PARENTHESES) != 0 && number.startsWith("(") && number.endsWith(")")) {
			negative = true;
			number = number.substring(1, number.length() - 1);
		} else if ((styles & ALLOW_LEADING_SIGN) != 0 && number.length() > 0
				&& (number.charAt(0) == '-' || number.charAt(0) == '+')) {
			negative = number.charAt(0) == '-';
			number = number.substring(1);
		} else if ((styles & ALLOW_TRAILING_SIGN) != 0 && number.length() > 0
				&& (number.endsWith("-") || number.endsWith("+"))) {
			negative = number.endsWith("-");
			number = number.substring(0, number.length() - 1);
		}
		if ((styles & ALLOW_THOUSANDS) != 0) {
			// Commas are dropped wherever they sit, so 1,2,3 reads as 123.
			number = number.replace(",", "");
		}
		// With the decimal-point flag, 5., .5 and 5.5 all pass; an empty text left after sign
		// removal fails here.
		String pattern = (styles & ALLOW_DECIMAL_POINT) != 0 ? "(\\d+\\.?\\d*|\\.\\d+)" : "\\d+";
		if ((styles & ALLOW_EXPONENT) != 0) {
			pattern += "([eE][+-]?\\d+)?";
		}
		if (!number.matches(pattern)) {
			throw new FormatException("Input string was not in a correct format.");
		}
		// The trailing point of a text like 5. is dropped before BigDecimal reads it.
		BigDecimal value = new BigDecimal(number.endsWith(".") ? number.substring(0, number.length() - 1) : number);
		return negative ? value.negate() : value;
	}

	/**
	 * Reads a floating-point number: as parse, and also NaN, Infinity and -Infinity.
	 */
	static double parseReal(String text, int styles) {
		// The special names are matched after trimming whatever the styles say, and
		// case-sensitively; null goes on to parse, which throws.
		String number = text == null ? null : StringHelper.trim(text);
		if ("NaN".equals(number)) {
			return Double.NaN;
		}
		if ("Infinity".equals(number)) {
			return Double.POSITIVE_INFINITY;
		}
		if ("-Infinity".equals(number)) {
			return Double.NEGATIVE_INFINITY;
		}
		// parse gets the untrimmed text, so all other input still obeys the white-space flags.
		return parse(text, styles).doubleValue();
	}

	/**
	 * Reads an integer and checks that it lies between min and max; a hexadecimal text is read as
	 * the two's complement of its width.
	 */
	static long parseIntegral(String text, int styles, int bits) {
		BigDecimal value = parse(text, styles);
		// For bits 8 the range is -128 to 127; for 64 the shifts wrap to exactly Long.MIN_VALUE
		// and Long.MAX_VALUE.
		long min = -(1L << (bits - 1));
		long max = (1L << (bits - 1)) - 1;
		try {
			// Fractions and values beyond long throw ArithmeticException, turned into
			// OverflowException below, so 1.5 is an overflow rather than a format error.
			long result = value.longValueExact();
			// Hex up to the width's unsigned maximum is sign-extended: FF with bits 8 is 255,
			// shifted left 56 and arithmetically right 56, giving -1; hex 100 stays 256 and
			// overflows.
			if ((styles & ALLOW_HEX_SPECIFIER) != 0 && bits < 64 && result <= (max << 1) + 1) {
				result = (result << (64 - bits)) >> (64 - bits);
			}
			if (result < min || result > max) {
				throw new OverflowException("Value was either too large or too small.");
			}
			return result;
		} catch (ArithmeticException e) {
			throw new OverflowException("Value was either too large or too small.");
		}
	}

	static String formatFloat(float value) {
		return formatReal(value, FLOAT_PRECISION, null);
	}

	static String formatFloat(float value, String format) {
		return formatReal(value, FLOAT_PRECISION, format);
	}

	static String formatDouble(double value) {
		return formatReal(value, DOUBLE_PRECISION, null);
	}

	static String formatInteger(long value, int bits, String format) {
		if (isEmpty(format)) {
			return Long.toString(value);
		}
		char kind = format.charAt(0);
		// digits is -1 when nothing follows the letter and -2 when a non-digit does, which sends
		// the format to custom handling: X4 gives 4, XY gives -2.
		int digits = format.length() > 1 ? parseDigits(format.substring(1)) : -1;
		if ((kind == 'x' || kind == 'X') && digits != -2) {
			// Masking to the type width shows negatives in two's complement: -1 as an int gives
			// ffffffff.
			long masked = bits == 64 ? value : value & ((1L << bits) - 1);
			String text = Long.toHexString(masked);
			if (kind == 'X') {
				text = text.toUpperCase();
			}
			return pad(text, digits);
		}
		if ((kind == 'd' || kind == 'D') && digits != -2) {
			// Zero-padding applies to the magnitude and the sign goes in front: -42 with D5 gives
			// -00042.
			String text = pad(Long.toString(Math.abs(value)), digits);
			return value < 0 ? "-" + text : text;
		}
		// G on an integer ignores any digit count and prints every digit.
		if ((kind == 'g' || kind == 'G') && digits != -2) {
			return Long.toString(value);
		}
		// Other formats, such as F2 or 0.##, go through the real formatter as a double.
		return formatReal(value, DOUBLE_PRECISION, format);
	}

	static String formatReal(double value, int precision, String format) {
		if (Double.isNaN(value)) {
			return "NaN";
		}
		if (Double.isInfinite(value)) {
			return value > 0 ? "Infinity" : "-Infinity";
		}
		if (isEmpty(format)) {
			return general(value, precision);
		}
		char kind = format.charAt(0);
		int digits = format.length() > 1 ? parseDigits(format.substring(1)) : -1;
		if (digits != -2) {
			switch (kind) {
				case 'g':
				case 'G':
					// G0 and a bare G both use the type's precision.
					return general(value, digits > 0 ? digits : precision);
				case 'f':
				case 'F': {
					// Rounding to significant digits first, then to the decimal count, keeps
					// binary noise out: 2.345f is 2.3450000286 as a double, 2.345000 at 7 digits,
					// then 2.35 with F2; F alone gives two decimals.
					BigDecimal rounded = significant(value, precision).setScale(digits < 0 ? 2 : digits, RoundingMode.HALF_UP);
					return signed(rounded, rounded.toPlainString());
				}
				default:
					break;
			}
		}
		// Unknown letters and formats with non-digit tails, such as 0.##, are read as custom
		// patterns.
		return custom(value, precision, format);
	}

	private static String general(double value, int precision) {
		if (value == 0) {
			return "0";
		}
		// The exponent is the position of the leading digit: 1234.5 has 5 digits at scale 1, so
		// 5-1-1 = 3.
		BigDecimal rounded = significant(value, precision).stripTrailingZeros();
		int exponent = rounded.precision() - rounded.scale() - 1;
		// Plain notation runs from exponent -4 up to just below the precision: 0.00001 has
		// exponent -5 and prints as 1E-05, and 1E20 at 15 digits prints as 1E+20.
		if (exponent > -5 && exponent < precision) {
			return rounded.toPlainString();
		}
		// Scientific form puts one digit before the point and at least two exponent digits.
		String digits = rounded.unscaledValue().abs().toString();
		StringBuilder text = new StringBuilder();
		if (rounded.signum() < 0) {
			text.append('-');
		}
		text.append(digits.charAt(0));
		if (digits.length() > 1) {
			text.append('.').append(digits, 1, digits.length());
		}
		text.append('E').append(exponent < 0 ? '-' : '+');
		int magnitude = Math.abs(exponent);
		if (magnitude < 10) {
			text.append('0');
		}
		return text.append(magnitude).toString();
	}

	private static String custom(double value, int precision, String format) {
		StringBuilder prefix = new StringBuilder();
		StringBuilder suffix = new StringBuilder();
		int integerZeros = 0;
		int fractionZeros = 0;
		int fractionDigits = 0;
		boolean placeholders = false;
		boolean point = false;
		boolean grouping = false;
		boolean percent = false;
		// The first pass reads the pattern: zeros before the point set the minimum integer digits,
		// every placeholder after it counts as a decimal, and fractionZeros records the last 0
		// there as the minimum decimals kept; literals go to prefix until the first placeholder
		// and to suffix after it.
		for (int i = 0; i < format.length(); i++) {
			char c = format.charAt(i);
			StringBuilder literal = placeholders ? suffix : prefix;
			switch (c) {
				case '0':
				case '#':
					if (point) {
						fractionDigits++;
						if (c == '0') {
							fractionZeros = fractionDigits;
						}
					} else if (c == '0') {
						integerZeros++;
					}
					placeholders = true;
					break;
				case '.':
					// A second point is kept as a literal.
					if (point) {
						literal.append(c);
					}
					point = true;
					break;
				case ',':
					// A comma counts only between integer placeholders, where it turns on
					// grouping; elsewhere it is dropped.
					if (placeholders && !point) {
						grouping = true;
					}
					break;
				case '%':
					// The percent sign stays in the text and multiplies the value by 100.
					percent = true;
					literal.append(c);
					break;
				case '\\':
					if (i + 1 < format.length()) {
						literal.append(format.charAt(++i));
					}
					break;
				case '\'':
				case '"': {
					// A quoted run is copied without its quotes; an unclosed quote runs to the
					// end.
					int end = format.indexOf(c, i + 1);
					if (end < 0) {
						end = format.length();
					}
					literal.append(format, i + 1, end);
					i = end;
					break;
				}
				default:
					literal.append(c);
					break;
			}
		}
		BigDecimal number = value == 0 ? BigDecimal.ZERO : significant(value, precision);
		if (percent) {
			number = number.movePointRight(2);
		}
		// Round to all placeholder decimals, then strip trailing zeros down to fractionZeros: 2.5
		// with 0.##em gives 2.50, then 2.5em.
		number = number.setScale(fractionDigits, RoundingMode.HALF_UP);
		String plain = number.abs().toPlainString();
		int dot = plain.indexOf('.');
		String whole = dot < 0 ? plain : plain.substring(0, dot);
		String fraction = dot < 0 ? "" : plain.substring(dot + 1);
		int keep = fraction.length();
		while (keep > fractionZeros && fraction.charAt(keep - 1) == '0') {
			keep--;
		}
		fraction = fraction.substring(0, keep);
		// A zero integer part is emptied so # shows nothing and 0 shows 0: 0.25 gives .25 with
		// #.## and 0.25 with 0.##.
		if ("0".equals(whole)) {
			whole = "";
		}
		whole = pad(whole, integerZeros);
		if (grouping) {
			StringBuilder grouped = new StringBuilder(whole);
			// Commas go in every three digits from the right: 1234567 gets one at index 4 then at
			// 1, giving 1,234,567.
			for (int i = whole.length() - 3; i > 0; i -= 3) {
				grouped.insert(i, ',');
			}
			whole = grouped.toString();
		}
		StringBuilder text = new StringBuilder(prefix);
		text.append(whole);
		if (fraction.length() > 0) {
			text.append('.').append(fraction);
		}
		text.append(suffix);
		// The sign comes from the rounded value, so -0.004 with 0.00 gives 0.00 without a minus.
		return signed(number, text.toString());
	}

	private static BigDecimal significant(double value, int precision) {
		// new BigDecimal(double) takes the exact binary value, which the MathContext then rounds
		// half up to precision significant digits.
		return new BigDecimal(value).round(new MathContext(precision, RoundingMode.HALF_UP));
	}

	private static String signed(BigDecimal rounded, String text) {
		if (rounded.signum() < 0) {
			// Adds or removes one leading minus so the text matches the sign of rounded.
			return text.startsWith("-") ? text : "-" + text;
		}
		return text.startsWith("-") ? text.substring(1) : text;
	}

	private static int parseDigits(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isDigit(text.charAt(i))) {
				// -2 marks a non-numeric tail, which callers treat as a custom pattern.
				return -2;
			}
		}
		// A digit run too long for an int throws NumberFormatException.
		return Integer.parseInt(text);
	}

	private static String pad(String text, int width) {
		// A width of -1, or one not above the text length, leaves the text unchanged.
		if (width <= text.length()) {
			return text;
		}
		StringBuilder padded = new StringBuilder(width);
		for (int i = text.length(); i < width; i++) {
			padded.append('0');
		}
		return padded.append(text).toString();
	}

	private static boolean isEmpty(String format) {
		return format == null || format.length() == 0;
	}
}
