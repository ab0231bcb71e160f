/*
 * Stores untyped key-value pairs in a TreeMap ordered by the keys' natural order or by the
 * comparer given. addItem rejects a duplicate key, set_Item replaces a value, and get_Item returns
 * null for a missing key. Enumeration reuses Hashtable.enumerate over the TreeMap, so entries come
 * as DictionaryEntry objects in sorted key order.
 */
package com.aspose.slides.Collections;

import java.util.Comparator;
import java.util.TreeMap;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.ms.system.ArgumentException;

/**
 * A map kept in key order. get_Item returns null on a missing key.
 */
public class SortedList implements IDictionary, IGenericEnumerable<DictionaryEntry> {

	private final TreeMap<Object, Object> map;

	public SortedList() {
		map = new TreeMap<Object, Object>();
	}

	/**
	 * Under a comparer, two keys that compare as 0 count as one key, even when equals says they
	 * differ.
	 */
	public SortedList(Comparator<Object> comparer) {
		map = new TreeMap<Object, Object>(comparer);
	}

	public void addItem(Object key, Object value) {
		if (map.containsKey(key)) {
			throw new ArgumentException("An entry with the same key already exists.");
		}
		map.put(key, value);
	}

	public Object get_Item(Object key) {
		return map.get(key);
	}

	public void set_Item(Object key, Object value) {
		map.put(key, value);
	}

	public int size() {
		return map.size();
	}

	public IGenericEnumerable<Object> getValueList() {
		return new Dictionary.Collection<Object>(map.values());
	}

	public IGenericEnumerator<DictionaryEntry> iterator() {
		return Hashtable.enumerate(map);
	}
}
