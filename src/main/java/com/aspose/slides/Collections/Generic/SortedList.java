/*
 * Keeps key-value pairs in a TreeMap, so keys stay in ascending natural order, and a null key or
 * keys that are not Comparable make the map throw. addItem refuses a key already present, get_Item
 * throws KeyNotFoundException for an absent key, and the values and enumeration are built by
 * Dictionary helpers over this same map.
 */
package com.aspose.slides.Collections.Generic;

import java.util.TreeMap;

import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.KeyNotFoundException;

/**
 * A map kept in key order. get_Item throws on a missing key.
 */
public class SortedList<K, V> implements IGenericEnumerable<KeyValuePair<K, V>> {

	private final TreeMap<K, V> map = new TreeMap<K, V>();

	public SortedList() {
	}

	public void addItem(K key, V value) {
		if (map.containsKey(key)) {
			throw new ArgumentException("An entry with the same key already exists.");
		}
		map.put(key, value);
	}

	public V get_Item(K key) {
		V value = map.get(key);
		// A null from get can mean an absent key or a key stored with null. containsKey tells the
		// two apart, so a stored null is returned while an absent key throws.
		if (value == null && !map.containsKey(key)) {
			throw new KeyNotFoundException("The given key was not present in the dictionary.");
		}
		return value;
	}

	public boolean containsKey(K key) {
		return map.containsKey(key);
	}

	public boolean removeItemByKey(K key) {
		if (!map.containsKey(key)) {
			return false;
		}
		map.remove(key);
		return true;
	}

	public IGenericEnumerable<V> getValues() {
		return new Dictionary.Collection<V>(map.values());
	}

	public IGenericEnumerator<KeyValuePair<K, V>> iterator() {
		return Dictionary.enumerate(map);
	}
}
