/*
 * Holds a .NET-style decimal as a BigDecimal inside a mutable wrapper: constructors round binary
 * floats to 7 or 15 significant digits, parse applies the NumberStyles bits as a series of text
 * edits before handing the rest to BigDecimal, and add, the copies and the Number conversions all
 * read that one field.
 */
package com.aspose.slides.ms.system;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * A .NET decimal: a base-10 number that keeps its scale. It is a mutable value; callers copy it
 * with cloneValue and copyTo.
 */
public final class Decimal extends Number {

	private static final long serialVersionUID = 1L;

	private static final Pattern DIGITS = Pattern.compile("(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

	/**
	 * BigDecimal is immutable, so cloneValue and copyTo can share one instance without a change to
	 * one copy reaching the other.
	 */
	private BigDecimal value;

	public Decimal() {
		this.value = BigDecimal.ZERO;
	}

	public Decimal(long value) {
		this.value = BigDecimal.valueOf(value);
	}

	/**
	 * Keeps 7 significant digits, as the conversion from a .NET float does.
	 */
	public Decimal(float value) {
		this.value = fromBinary(value, 7);
	}

	/**
	 * Keeps 15 significant digits, as the conversion from a .NET double does.
	 */
	public Decimal(double value) {
		this.value = fromBinary(value, 15);
	}

	private Decimal(BigDecimal value) {
		this.value = value;
	}

	private static BigDecimal fromBinary(double value, int digits) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			throw new OverflowException("Value was either too large or too small for a Decimal.");
		}
		// Example: 0.1f widens to 0.100000001490116..., rounds to 0.1000000 at 7 digits and is
		// stripped to 0.1.
		BigDecimal result = new BigDecimal(value).round(new MathContext(digits, RoundingMode.HALF_EVEN)).stripTrailingZeros();
		// Stripping can leave a negative scale, as 1E+10 for 1e10; setScale(0) turns it back into
		// 10000000000.
		return result.scale() < 0 ? result.setScale(0) : result;
	}

	public static Decimal add(Decimal a, Decimal b) {
		return new Decimal(a.value.add(b.value));
	}

	/**
	 * Parses with the given NumberStyles (511 = Any). The provider is taken as the invariant
	 * culture: '.' separates decimals and ',' groups digits.
	 */
	public static Decimal parse(String s, int styles, Object provider) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		String text = s;
		if ((styles & 1) != 0) {
			text = trimStart(text);
		}
		if ((styles & 2) != 0) {
			text = trimEnd(text);
		}
		boolean negative = false;
		// A whole text in parentheses is negative; a sign found below is XORed with that, so
		// "(-5)" gives 5.
		if ((styles & 16) != 0 && text.length() > 1 && text.charAt(0) == '(' && text.charAt(text.length() - 1) == ')') {
			negative = true;
			text = text.substring(1, text.length() - 1);
		}
		if ((styles & 256) != 0) {
			text = text.replace("\u00A4", "");
		}
		// A trailing sign is looked at only when no leading sign was taken.
		if ((styles & 4) != 0 && text.length() > 0 && (text.charAt(0) == '-' || text.charAt(0) == '+')) {
			negative ^= text.charAt(0) == '-';
			text = text.substring(1);
		} else if ((styles & 8) != 0 && text.length() > 0 && (text.charAt(text.length() - 1) == '-' || text.charAt(text.length() - 1) == '+')) {
			negative ^= text.charAt(text.length() - 1) == '-';
			text = text.substring(0, text.length() - 1);
		}
		if ((styles & 64) != 0) {
			text = text.replace(",", "");
		}
		// An empty or sign-only text fails the pattern; a point or exponent that passed it is
		// still refused unless its style bit is set.
		if (!DIGITS.matcher(text).matches()
			|| (styles & 32) == 0 && text.indexOf('.') >= 0
			|| (styles & 128) == 0 && (text.indexOf('e') >= 0 || text.indexOf('E') >= 0)) {
			throw new FormatException("Input string was not in a correct format.");
		}
		BigDecimal result = new BigDecimal(text);
		// An exponent can give a negative scale, as "1e3" parses to 1E+3, which setScale(0) makes
		// 1000.
		if (result.scale() < 0) {
			result = result.setScale(0);
		}
		// Example with styles 511: "(1,234.50)" loses its parentheses and comma, parses as 1234.50
		// with scale 2 and returns -1234.50.
		return new Decimal(negative ? result.negate() : result);
	}

	/**
	 * Parses with NumberStyles.Number.
	 */
	public static Decimal if__12(String s, Object provider) {
		// 111 sets the bits for surrounding white space, a leading or trailing sign, a decimal
		// point and grouping commas, but not parentheses, exponents or currency.
		return parse(s, 111, provider);
	}

	private static String trimStart(String text) {
		int start = 0;
		while (start < text.length() && Character.isWhitespace(text.charAt(start))) {
			start++;
		}
		return text.substring(start);
	}

	private static String trimEnd(String text) {
		int end = text.length();
		while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
			end--;
		}
		return text.substring(0, end);
	}

	public Decimal toValue() {
		return cloneValue();
	}

	public Decimal cloneValue() {
		return new Decimal(value);
	}

	public void copyTo(Decimal target) {
		target.value = value;
	}

	@Override
	public int intValue() {
		// BigDecimal.intValue drops the fraction and keeps only the low 32 bits of the integer
		// part.
		return value.intValue();
	}

	@Override
	public long longValue() {
		return value.longValue();
	}

	@Override
	public float floatValue() {
		return value.floatValue();
	}

	@Override
	public double doubleValue() {
		return value.doubleValue();
	}

	@Override
	public String toString() {
		return value.toPlainString();
	}

	/**
	 * Writes the number in the invariant style, keeping its scale ("1.50").
	 */
	public String toString(Object provider) {
		return toString();
	}
}
