/*
 * Cleans a URI string in three steps: it peels a url(...) wrapper, then a pair of matching quotes,
 * then turns backslashes into slashes.
 */
package com.aspose.fop.datatypes;

/**
 * URI helpers.
 */
public final class UriUtil {
	private UriUtil() {
	}

	/**
	 * Turns backslashes into slashes and drops a url(...) wrapper and its quotes.
	 */
	public static String normalize(String uri) {
		String s = uri.trim();
		if (s.startsWith("url(") && s.endsWith(")")) {
			s = s.substring(4, s.length() - 1).trim();
		}
		// A single quote character on its own is kept, because the length must exceed one.
		if (s.length() > 1 && (s.charAt(0) == '"' || s.charAt(0) == '\'') && s.charAt(s.length() - 1) == s.charAt(0)) {
			s = s.substring(1, s.length() - 1);
		}
		return s.replace('\\', '/');
	}
}
