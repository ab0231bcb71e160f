/*
 * Classifies single UTF-16 chars and converts them, mostly through java.lang.Character, with
 * isWhiteSpace and isNameStart written out in full.
 */
package com.aspose.slides.ms.system;

/**
 * Character tests and conversions with .NET semantics.
 */
public final class CharHelper {

	private CharHelper() {
	}

	/**
	 * True for the Unicode space separators, line and paragraph separators, and the controls
	 * U+0009 to U+000D, U+0085 and U+00A0, as .NET's Char.IsWhiteSpace.
	 */
	public static boolean isWhiteSpace(char c) {
		// The Unicode category catches the space, line and paragraph separators; the default
		// branch adds the control characters that have no separator category.
		switch (Character.getType(c)) {
			case Character.SPACE_SEPARATOR:
			case Character.LINE_SEPARATOR:
			case Character.PARAGRAPH_SEPARATOR:
				return true;
			default:
				return (c >= '\t' && c <= '\r') || c == '\u0085' || c == '\u00A0';
		}
	}

	public static boolean isLowerCase(char c) {
		return Character.isLowerCase(c);
	}

	public static char toUpperCase(char c) {
		return Character.toUpperCase(c);
	}

	public static boolean isDigit(char c) {
		// Only category Nd counts, so a decimal digit from another script passes but a superscript
		// two does not.
		return Character.getType(c) == Character.DECIMAL_DIGIT_NUMBER;
	}

	public static boolean isLetter(char c) {
		return Character.isLetter(c);
	}

	/**
	 * True for a character that may start an XML name.
	 */
	public static boolean isNameStart(char c) {
		// Only single chars are tested, so surrogate halves U+D800 to U+DFFF fall outside every
		// range and give false; the gaps also leave out U+00D7 and U+00F7.
		return c == ':' || c == '_' || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
				|| (c >= '\u00C0' && c <= '\u00D6') || (c >= '\u00D8' && c <= '\u00F6')
				|| (c >= '\u00F8' && c <= '\u02FF') || (c >= '\u0370' && c <= '\u037D')
				|| (c >= '\u037F' && c <= '\u1FFF') || (c >= '\u200C' && c <= '\u200D')
				|| (c >= '\u2070' && c <= '\u218F') || (c >= '\u2C00' && c <= '\u2FEF')
				|| (c >= '\u3001' && c <= '\uD7FF') || (c >= '\uF900' && c <= '\uFDCF')
				|| (c >= '\uFDF0' && c <= '\uFFFD');
	}

	public static String toText(char c) {
		return String.valueOf(c);
	}

	public static String float_(char c) {
		return toText(c);
	}
}
