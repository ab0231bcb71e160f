/*
 * Orders string keys by splitting each into a prefix and its run of trailing digits. The prefixes
 * are compared as text, and the digit runs numerically.
 */
package com.aspose.slides.drawing;

import com.aspose.slides.Collections.SortedList;

/**
 * A sorted list whose string keys order as their numeric suffixes do, so "F10" follows "F9".
 */
public class KeySortedList extends SortedList {
	public KeySortedList() {
		super((a, b) -> {
			String x = (String) a;
			String y = (String) b;
			int i = prefixLength(x);
			int j = prefixLength(y);
			int c = x.substring(0, i).compareTo(y.substring(0, j));
			// Keys with different prefixes, or a key without trailing digits, fall back to plain
			// string order, so "F" comes before "F1".
			if (c != 0 || i == x.length() || j == y.length()) {
				return c != 0 ? c : x.compareTo(y);
			}
			// Equal prefixes compare their suffixes as numbers. "F9" against "F10" compares 9 with
			// 10, and "F01" against "F1" compares equal.
			return Long.compare(Long.parseLong(x.substring(i)), Long.parseLong(y.substring(j)));
		});
	}

	private static int prefixLength(String s) {
		int i = s.length();
		// Walks back over trailing digits. "Slide12" gives 5, and "12" gives 0.
		while (i > 0 && Character.isDigit(s.charAt(i - 1))) {
			i--;
		}
		return i;
	}
}
