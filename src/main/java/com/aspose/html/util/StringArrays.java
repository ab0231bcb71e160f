/*
 * Holds a static helper that checks a string against a list of names.
 */
package com.aspose.html.util;

/**
 * Lookups in small arrays of names.
 */
public final class StringArrays {
	private StringArrays() {
	}

	/**
	 * True when value equals one of values; a null value matches nothing.
	 */
	public static boolean contains(String value, String... values) {
		if (value == null)
			return false;
		// An empty list gives false, and null items never match because equals(null) is false.
		// contains("b", "a", "b") is true.
		for (String item : values) {
			if (value.equals(item))
				return true;
		}
		return false;
	}
}
