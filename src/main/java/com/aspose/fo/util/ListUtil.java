/*
 * Static helpers that read, remove or append at the end of a list.
 */
package com.aspose.fo.util;

import com.aspose.slides.Collections.Generic.List;

public final class ListUtil {
	private ListUtil() {
	}

	public static <T> T getLast(List<T> list) {
		// The list must be non-empty, since an empty list asks for index -1.
		return list.get_Item(list.size() - 1);
	}

	public static <T> T removeLast(List<T> list) {
		// The item is read before removal so that it can still be returned.
		T last = getLast(list);
		list.removeAt(list.size() - 1);
		return last;
	}

	public static <T> void addAll(List<T> target, List<? extends T> source) {
		target.addRange(source);
	}
}
