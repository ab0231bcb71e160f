package com.aspose.fop.util;

/**
 * Character classes of text layout.
 */
public final class CharUtilities {
	private CharUtilities() {
	}

	/**
	 * Whether the character is a space whose width may grow to justify a line.
	 */
	public static boolean isAdjustableSpace(char c) {
		return c == ' ' || c == '\u00A0';
	}
}
