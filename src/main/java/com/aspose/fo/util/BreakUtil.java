/*
 * Ranks break classes by a fixed priority in order to pick the stronger of two.
 */
package com.aspose.fo.util;

import com.aspose.fo.Constants;

public final class BreakUtil {
	private BreakUtil() {
	}

	/**
	 * The stronger of two break classes: a page side over a page over a column over auto. Of two
	 * equally strong, the first.
	 */
	public static int compareBreakClass(int first, int second) {
		// Example: EN_COLUMN and EN_PAGE give EN_PAGE; EN_EVEN_PAGE and EN_ODD_PAGE tie, so
		// EN_EVEN_PAGE, the first, is returned.
		return getPriority(first) < getPriority(second) ? second : first;
	}

	private static int getPriority(int breakClass) {
		switch (breakClass) {
			case Constants.EN_AUTO:
				return 0;
			case Constants.EN_COLUMN:
				return 1;
			case Constants.EN_PAGE:
				return 2;
			case Constants.EN_EVEN_PAGE:
			case Constants.EN_ODD_PAGE:
				return 3;
			default:
				// Any other value, from either argument, throws.
				throw new IllegalArgumentException("Illegal value for breakClass: " + breakClass);
		}
	}
}
