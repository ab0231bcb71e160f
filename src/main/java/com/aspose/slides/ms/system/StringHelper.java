/*
 * Gives .NET-style string operations over java.lang.String, many under several alias names that
 * only forward. Values are turned into text through NumberFormatter.toText, so concat and format
 * print numbers, booleans and null as that method does, and white-space tests go through
 * CharHelper.isWhiteSpace. Overloads taking a short comparison reduce it to a case flag with
 * ignoresCase, and split and the trims share the private helpers contains and isTrimmed. The class
 * holds no state beyond constants.
 */
package com.aspose.slides.ms.system;

import com.aspose.slides.ms.system.globalization.CultureInfo;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * String operations with .NET semantics: substring takes a length, the short arguments are
 * StringComparison values (odd values ignore case), split option 1 removes empty entries, and
 * numbers are written as .NET writes them.
 */
public class StringHelper {

	/**
	 * Three names for the same empty string.
	 */
	public static final String EMPTY = "";
	public static final String Empty = EMPTY;
	public static final String do__2 = EMPTY;

	/**
	 * Bit in split's options that drops empty parts.
	 */
	private static final int REMOVE_EMPTY_ENTRIES = 1;

	private StringHelper() {
	}

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static boolean if__2(String value) {
		return isNullOrEmpty(value);
	}

	public static boolean areEqual(String a, String b) {
		// Two nulls are equal; a null never equals a string.
		return a == null ? b == null : a.equals(b);
	}

	public static boolean areEqual(String a, String b, short comparison) {
		if (a == null || b == null) {
			// With any null the result is true only when both are null, whatever the comparison.
			return a == b;
		}
		return ignoresCase(comparison) ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	public static boolean equals(String a, String b) {
		return areEqual(a, b);
	}

	public static boolean isEqual(String a, String b) {
		return areEqual(a, b);
	}

	public static boolean new__3(String a, String b) {
		return areEqual(a, b);
	}

	public static boolean int__6(String a, String b, short comparison) {
		return areEqual(a, b, comparison);
	}

	public static int compare(String a, String b) {
		if (a == null || b == null) {
			// Null sorts before any string, and two nulls compare as 0.
			return a == b ? 0 : a == null ? -1 : 1;
		}
		// signum folds the distance from compareTo to -1, 0 or 1: compare of a and c is -1, not
		// -2.
		return Integer.signum(a.compareTo(b));
	}

	public static int compare(String a, String b, short comparison) {
		// Case is ignored only for odd comparisons with both strings present; nulls follow the
		// ordinal rule.
		if (!ignoresCase(comparison) || a == null || b == null) {
			return compare(a, b);
		}
		return Integer.signum(a.compareToIgnoreCase(b));
	}

	public static int try__3(String a, String b) {
		return compare(a, b);
	}

	public static String concat(Object... values) {
		StringBuilder text = new StringBuilder();
		for (Object value : values) {
			// Each value goes through toText, so null adds nothing, 2f adds 2 and true adds True.
			text.append(NumberFormatter.toText(value));
		}
		return text.toString();
	}

	public static String concatAll(Object... values) {
		return concat(values);
	}

	public static String concatStrings(Object... values) {
		return concat(values);
	}

	public static String concatObject(Object... values) {
		return concat(values);
	}

	public static String do__53(Object... values) {
		return concat(values);
	}

	public static String do__32(String a, String b) {
		return concat(a, b);
	}

	public static String if__7(Object a, Object b) {
		return concat(a, b);
	}

	public static String append(String value, char c) {
		// The char is boxed so it is appended as a character rather than as its numeric code.
		return concat(value, Character.valueOf(c));
	}

	/**
	 * Composite formatting: {n}, {n,width} and {n:format} items, with {{ and }} for braces.
	 */
	public static String format(String format, Object... args) {
		// One left-to-right scan copies text, turns doubled braces into single ones and replaces
		// each item, which runs to the first closing brace.
		StringBuilder text = new StringBuilder(format.length() + 16);
		int i = 0;
		int length = format.length();
		while (i < length) {
			char c = format.charAt(i);
			if (c == '{') {
				if (i + 1 < length && format.charAt(i + 1) == '{') {
					text.append('{');
					i += 2;
					continue;
				}
				int end = format.indexOf('}', i);
				if (end < 0) {
					throw new FormatException("Input string was not in a correct format.");
				}
				String item = format.substring(i + 1, end);
				String itemFormat = null;
				// The colon is split off before the comma, so in {0:#,##0} the comma stays in the
				// format and only a comma before the colon gives a width.
				int colon = item.indexOf(':');
				if (colon >= 0) {
					itemFormat = item.substring(colon + 1);
					item = item.substring(0, colon);
				}
				int width = 0;
				int comma = item.indexOf(',');
				if (comma >= 0) {
					// A width or index that is not a number throws NumberFormatException from
					// parseInt.
					width = Integer.parseInt(item.substring(comma + 1).trim());
					item = item.substring(0, comma);
				}
				int index = Integer.parseInt(item.trim());
				if (index < 0 || index >= args.length) {
					throw new FormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
				}
				String value = NumberFormatter.toText(args[index], itemFormat);
				// Positive widths pad on the left and negative on the right: {0,5:F1} with 3.14159
				// gives two spaces then 3.1, {0,-5:F1} puts them after; a longer value is never
				// cut.
				int pad = Math.abs(width) - value.length();
				if (width < 0) {
					text.append(value);
				}
				for (int p = 0; p < pad; p++) {
					text.append(' ');
				}
				if (width >= 0) {
					text.append(value);
				}
				i = end + 1;
			} else if (c == '}') {
				text.append('}');
				// A lone closing brace is copied as it is; a doubled one becomes one.
				i += i + 1 < length && format.charAt(i + 1) == '}' ? 2 : 1;
			} else {
				text.append(c);
				i++;
			}
		}
		return text.toString();
	}

	public static String do__14(String format, Object... args) {
		return format(format, args);
	}

	public static void trace(String format, Object... args) {
		// The message is logged at FINE under the logger named after this class.
		Logger.getLogger(StringHelper.class.getName()).log(Level.FINE, format(format, args));
	}

	public static int indexOf(String value, String part) {
		return value.indexOf(part);
	}

	public static int indexOf(String value, String part, short comparison) {
		if (!ignoresCase(comparison)) {
			return value.indexOf(part);
		}
		// Case-insensitive search tries every start where the part still fits; an empty part
		// matches at 0.
		for (int i = 0; i + part.length() <= value.length(); i++) {
			if (value.regionMatches(true, i, part, 0, part.length())) {
				return i;
			}
		}
		return -1;
	}

	public static int case__2(String value, String part) {
		return indexOf(value, part);
	}

	public static int if__15(String value, String part, int start) {
		return value.indexOf(part, start);
	}

	public static int int__7(String value, char c) {
		return value.indexOf(c);
	}

	public static int if__16(String value, char c, int start) {
		return value.indexOf(c, start);
	}

	public static int lastIndexOf(String value, char c) {
		return value.lastIndexOf(c);
	}

	public static int int__5(String value, String part) {
		return value.lastIndexOf(part);
	}

	public static int indexOfAny(String value, char[] chars) {
		return indexOfAny(value, chars, 0);
	}

	public static int indexOfAny(String value, char[] chars, int start) {
		for (int i = start; i < value.length(); i++) {
			if (contains(chars, value.charAt(i))) {
				return i;
			}
		}
		return -1;
	}

	public static boolean contains(String value, String part) {
		return value.contains(part);
	}

	public static boolean do__23(String value, String part, boolean ignoreCase) {
		// Both sides are lowercased with the root locale before the search.
		return ignoreCase ? value.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)) : value.contains(part);
	}

	public static boolean char_(String value, String part) {
		return contains(value, part);
	}

	public static boolean startsWith(String value, String prefix) {
		return value.startsWith(prefix);
	}

	public static boolean startsWith(String value, String prefix, short comparison) {
		// regionMatches returns false when the prefix is longer than the value, so no exception
		// arises.
		return value.regionMatches(ignoresCase(comparison), 0, prefix, 0, prefix.length());
	}

	public static boolean if__9(String value, String prefix) {
		return startsWith(value, prefix);
	}

	public static boolean endsWith(String value, String suffix) {
		return value.endsWith(suffix);
	}

	public static boolean endsWith(String value, String suffix, short comparison) {
		return endsWith(value, suffix, ignoresCase(comparison));
	}

	public static boolean for__5(String value, String suffix) {
		return endsWith(value, suffix);
	}

	public static boolean if__10(String value, String suffix, short comparison) {
		return endsWith(value, suffix, comparison);
	}

	/**
	 * The culture takes no part in the match.
	 */
	public static boolean if__11(String value, String suffix, boolean ignoreCase, CultureInfo culture) {
		return endsWith(value, suffix, ignoreCase);
	}

	private static boolean endsWith(String value, String suffix, boolean ignoreCase) {
		int start = value.length() - suffix.length();
		// A suffix longer than the value gives a negative start and so false.
		return start >= 0 && value.regionMatches(ignoreCase, start, suffix, 0, suffix.length());
	}

	/**
	 * The part of length characters that starts at start.
	 */
	public static String substring(String value, int start, int length) {
		// The second number is a length: substring of abcdef from 2 with length 3 gives cde.
		return value.substring(start, start + length);
	}

	public static String substring(String value, int start) {
		return substringFrom(value, start);
	}

	public static String substringFrom(String value, int start) {
		return value.substring(start);
	}

	public static String if__23(String value, int start, int length) {
		return substring(value, start, length);
	}

	public static String new__5(String value, int start) {
		return substringFrom(value, start);
	}

	public static String remove(String value, int start, int count) {
		// Keeps the first start characters and everything after start+count: remove(abcdef, 1, 2)
		// gives adef.
		return substring(value, 0, start) + substringFrom(value, start + count);
	}

	public static String do__10(String value, int start, int count) {
		return remove(value, start, count);
	}

	public static String replace(String value, String oldValue, String newValue) {
		// A null replacement deletes every occurrence.
		return value.replace(oldValue, newValue == null ? EMPTY : newValue);
	}

	public static String replace(String value, char oldChar, char newChar) {
		return value.replace(oldChar, newChar);
	}

	public static String do__13(String value, String oldValue, String newValue) {
		return replace(value, oldValue, newValue);
	}

	/**
	 * Removes white space, or the given characters, from both ends.
	 */
	public static String trim(String value, char... chars) {
		// With no characters the empty varargs array means white space; with some, only those are
		// trimmed: trimming --a- by '-' gives a.
		int start = 0;
		int end = value.length();
		while (start < end && isTrimmed(value.charAt(start), chars)) {
			start++;
		}
		while (end > start && isTrimmed(value.charAt(end - 1), chars)) {
			end--;
		}
		return value.substring(start, end);
	}

	public static String trimChars(String value, char... chars) {
		return trim(value, chars);
	}

	public static String for_(String value) {
		return trim(value);
	}

	public static String for__2(String value, char... chars) {
		return trim(value, chars);
	}

	public static String trimStart(String value, char... chars) {
		int start = 0;
		// Same rule as trim, applied to the front only.
		while (start < value.length() && isTrimmed(value.charAt(start), chars)) {
			start++;
		}
		return value.substring(start);
	}

	/**
	 * Splits at any of the given characters, or at white space when none are given.
	 */
	public static String[] split(String value, char... separators) {
		return split(value, separators, 0);
	}

	public static String[] split(String value, char[] separators, int options) {
		// Integer.MAX_VALUE means no limit on the number of parts.
		return split(value, separators, null, Integer.MAX_VALUE, options);
	}

	public static String[] split(String value, String[] separators, int options) {
		return split(value, null, separators, Integer.MAX_VALUE, options);
	}

	public static String[] splitBySeparator(String value, char... separators) {
		return split(value, separators);
	}

	public static String[] splitByChar(String value, char... separators) {
		return split(value, separators);
	}

	public static String[] do__28(String value, char... separators) {
		return split(value, separators);
	}

	public static String[] do__29(String value, String[] separators, int options) {
		return split(value, separators, options);
	}

	public static String[] if__6(String value, String[] separators, int count, int options) {
		return split(value, null, separators, count, options);
	}

	private static String[] split(String value, char[] chars, String[] strings, int count, int options) {
		ArrayList<String> parts = new ArrayList<String>();
		// A count of zero or less yields an empty array, even for empty input.
		if (count <= 0) {
			return new String[0];
		}
		boolean removeEmpty = (options & REMOVE_EMPTY_ENTRIES) != 0;
		// White space is the separator when no characters are given, or when a string array is
		// given but is empty.
		boolean byWhiteSpace = strings == null ? chars == null || chars.length == 0 : strings.length == 0;
		int start = 0;
		int i = 0;
		// Splitting stops once count-1 parts exist, and the remainder, separators included,
		// becomes the last part: a,b,c with count 2 gives a and b,c.
		while (i < value.length() && parts.size() < count - 1) {
			int matched = 0;
			if (byWhiteSpace) {
				matched = CharHelper.isWhiteSpace(value.charAt(i)) ? 1 : 0;
			} else if (strings == null) {
				matched = contains(chars, value.charAt(i)) ? 1 : 0;
			} else {
				// Separators are tried in array order and the first match wins, so with {",",
				// ",,"} a double comma splits as two single ones; null and empty entries are
				// skipped.
				for (String separator : strings) {
					if (separator != null && separator.length() > 0 && value.startsWith(separator, i)) {
						matched = separator.length();
						break;
					}
				}
			}
			if (matched == 0) {
				i++;
				continue;
			}
			// Adjacent separators make empty parts unless removal is on: a,,b gives a, an empty
			// part and b, or just a and b.
			if (!removeEmpty || i > start) {
				parts.add(value.substring(start, i));
			}
			i += matched;
			start = i;
		}
		// The tail after the last separator is added unless it is empty and removal is on: a,
		// gives a and an empty part, and an empty value gives one empty part.
		if (!removeEmpty || start < value.length()) {
			parts.add(value.substring(start));
		}
		return parts.toArray(new String[parts.size()]);
	}

	public static String toLower(String value) {
		// Locale.ROOT keeps the mapping independent of the default locale.
		return value.toLowerCase(Locale.ROOT);
	}

	public static String toLowerInvariant(String value) {
		return toLower(value);
	}

	public static String byte__2(String value) {
		return toLower(value);
	}

	public static String try__2(String value) {
		return toLower(value);
	}

	public static String toUpper(String value) {
		return value.toUpperCase(Locale.ROOT);
	}

	public static String this_(String value) {
		return toUpper(value);
	}

	public static String void_(String value) {
		return toUpper(value);
	}

	public static String repeat(char c, int count) {
		// A negative count throws NegativeArraySizeException.
		char[] chars = new char[count];
		java.util.Arrays.fill(chars, c);
		return new String(chars);
	}

	/**
	 * Unicode normalization form C.
	 */
	public static String normalize(String value) {
		return Normalizer.normalize(value, Normalizer.Form.NFC);
	}

	/**
	 * The spelling under which element names are keyed: upper case, as the HTML DOM names them.
	 */
	public static String normalizeName(String value) {
		return toUpper(value);
	}

	public static String copyOf(String value) {
		// Returns a distinct String object with the same characters.
		return new String(value);
	}

	public static char[] toCharArray(String value) {
		return value.toCharArray();
	}

	private static boolean isTrimmed(char c, char[] chars) {
		// Null or empty chars means white space, as CharHelper.isWhiteSpace decides.
		return chars == null || chars.length == 0 ? CharHelper.isWhiteSpace(c) : contains(chars, c);
	}

	private static boolean contains(char[] chars, char c) {
		for (char candidate : chars) {
			if (candidate == c) {
				return true;
			}
		}
		return false;
	}

	private static boolean ignoresCase(short comparison) {
		// Only the low bit is tested, so any odd comparison value ignores case.
		return (comparison & 1) != 0;
	}
}
