/*
 * Wraps a LinkedHashMap, so keys, values and pairs enumerate in insertion order, and setting an
 * existing key again keeps its position. addItem refuses duplicates while set_Item overwrites;
 * get_Item throws on a missing key, while tryGetValue reports absence through a one-element array.
 */
package com.aspose.slides.Collections.Generic;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.KeyNotFoundException;

/**
 * A map that keeps insertion order. get_Item throws on a missing key.
 */
public class Dictionary<K, V> implements IGenericDictionary<K, V> {

	private final LinkedHashMap<K, V> map;

	public Dictionary() {
		map = new LinkedHashMap<K, V>();
	}

	public Dictionary(int capacity) {
		map = new LinkedHashMap<K, V>(capacity);
	}

	public void addItem(K key, V value) {
		if (map.containsKey(key)) {
			throw new ArgumentException("An item with the same key has already been added.");
		}
		map.put(key, value);
	}

	public V get_Item(K key) {
		V value = map.get(key);
		// The containsKey check is needed because a key may map to null; such a key returns null
		// rather than throwing.
		if (value == null && !map.containsKey(key)) {
			throw new KeyNotFoundException("The given key was not present in the dictionary.");
		}
		return value;
	}

	public void set_Item(K key, V value) {
		map.put(key, value);
	}

	public boolean containsKey(K key) {
		return map.containsKey(key);
	}

	/**
	 * Delegates to containsKey; if__2 below likewise delegates to get_Item and throws the same
	 * way.
	 */
	public boolean do__2(K key) {
		return containsKey(key);
	}

	public V if__2(K key) {
		return get_Item(key);
	}

	/**
	 * value needs at least one slot; on a miss slot 0 is set to null, so a stored null and a
	 * missing key differ only in the return.
	 */
	public boolean tryGetValue(K key, V[] value) {
		if (map.containsKey(key)) {
			value[0] = map.get(key);
			return true;
		}
		value[0] = null;
		return false;
	}

	/**
	 * Returns false instead of throwing when the key is absent.
	 */
	public boolean removeItemByKey(K key) {
		if (!map.containsKey(key)) {
			return false;
		}
		map.remove(key);
		return true;
	}

	public void clear() {
		map.clear();
	}

	public int size() {
		return map.size();
	}

	public IGenericEnumerable<K> getKeys() {
		// Live view: later adds and removes in this dictionary show through it.
		return new Collection<K>(map.keySet());
	}

	public IGenericEnumerable<V> getValues() {
		return new Collection<V>(map.values());
	}

	public IGenericEnumerator<KeyValuePair<K, V>> iterator() {
		return enumerate(map);
	}

	/**
	 * Each next() builds a fresh KeyValuePair from the current entry; changing the map during
	 * enumeration can make the entry iterator throw ConcurrentModificationException.
	 */
	static <K, V> IGenericEnumerator<KeyValuePair<K, V>> enumerate(final Map<K, V> map) {
		return new Enumerator<KeyValuePair<K, V>>(new Iterable<KeyValuePair<K, V>>() {
			@Override
			public Iterator<KeyValuePair<K, V>> iterator() {
				final Iterator<Map.Entry<K, V>> entries = map.entrySet().iterator();
				return new Iterator<KeyValuePair<K, V>>() {
					@Override
					public boolean hasNext() {
						return entries.hasNext();
					}

					@Override
					public KeyValuePair<K, V> next() {
						Map.Entry<K, V> entry = entries.next();
						return new KeyValuePair<K, V>(entry.getKey(), entry.getValue());
					}
				};
			}
		});
	}

	/**
	 * A live view of the keys or the values.
	 */
	public static class Collection<T> implements IGenericEnumerable<T> {

		private final java.util.Collection<T> items;

		public Collection(java.util.Collection<T> items) {
			this.items = items;
		}

		public IGenericEnumerator<T> iterator() {
			return new Enumerator<T>(items);
		}
	}
}
