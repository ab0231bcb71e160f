/*
 * Turns a fixed list of strings into a lookup from string to list position, so callers can switch
 * on the int; the constructor fills one HashMap and all four lookup methods read it through
 * indexOf.
 */
package com.aspose.slides.ms.lang;

import java.util.HashMap;

/**
 * Maps each of a fixed list of strings to its position in the list, so that a string can be used
 * as a switch key. A string that is not in the list, or null, gives -1.
 */
public class StringSwitchMap {

	private final HashMap<String, Integer> indexes;

	public StringSwitchMap(String... keys) {
		indexes = new HashMap<String, Integer>(keys.length * 2);
		for (int i = 0; i < keys.length; i++) {
			// A repeated key keeps its first position: for ("a", "b", "a") the map holds a→0 and
			// b→1.
			if (!indexes.containsKey(keys[i])) {
				indexes.put(keys[i], Integer.valueOf(i));
			}
		}
	}

	public int indexOf(String key) {
		Integer index = indexes.get(key);
		return index == null ? -1 : index.intValue();
	}

	public int getIndex(String key) {
		return indexOf(key);
	}

	public int lookup(String key) {
		return indexOf(key);
	}

	public int do__2(String key) {
		return indexOf(key);
	}
}
