/*
 * Reads boolean text: parse trims the input, then matches true or false ignoring case and throws
 * FormatException for anything else; parseBoolean forwards to it.
 */
package com.aspose.slides.ms.system;

/**
 * Boolean parsing as .NET does it: "True" or "False" in any case, surrounding white space and
 * nulls ignored.
 */
public final class RenderState {

	private RenderState() {
	}

	public static boolean parse(String value) {
		if (value == null) {
			// A null argument throws ArgumentNullException rather than returning false.
			throw new ArgumentNullException("value");
		}
		String text = trim(value);
		if ("true".equalsIgnoreCase(text)) {
			return true;
		}
		if ("false".equalsIgnoreCase(text)) {
			return false;
		}
		// The message quotes the input as given, before trimming.
		throw new FormatException("String '" + value + "' was not recognized as a valid Boolean.");
	}

	public static boolean parseBoolean(String value) {
		return parse(value);
	}

	private static String trim(String value) {
		int start = 0;
		int end = value.length();
		// Besides white space, NUL characters are stripped from both ends, so true followed by a
		// NUL still parses.
		while (start < end && (Character.isWhitespace(value.charAt(start)) || value.charAt(start) == '\0')) {
			start++;
		}
		while (end > start && (Character.isWhitespace(value.charAt(end - 1)) || value.charAt(end - 1) == '\0')) {
			end--;
		}
		return value.substring(start, end);
	}
}
