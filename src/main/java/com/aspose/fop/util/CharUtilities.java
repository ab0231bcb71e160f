/*
 * Static predicates that classify a single UTF-16 char as a kind of space for text layout; the
 * private constructor keeps the class from being instantiated.
 */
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
		// Only U+0020 and U+00A0 qualify, so fixed-width spaces such as U+2002 never stretch.
		return c == ' ' || c == '\u00A0';
	}

	/**
	 * Whether the character is a space of any kind, breakable or not, zero-width ones included.
	 */
	public static boolean isAnySpace(char c) {
		// The range U+2000 to U+200B runs from en quad to zero-width space, so U+200B is matched
		// here and again by isZeroWidthSpace, which adds U+2060 and U+FEFF.
		return c == ' ' || c == '\u00A0' || (c >= '\u2000' && c <= '\u200B') || c == '\u202F' || c == '\u205F'
			|| c == '\u3000' || isZeroWidthSpace(c);
	}

	/**
	 * Whether the character is a space that takes no room: zero-width space, word joiner or
	 * zero-width no-break space.
	 */
	public static boolean isZeroWidthSpace(char c) {
		return c == '\u200B' || c == '\u2060' || c == '\uFEFF';
	}
}
