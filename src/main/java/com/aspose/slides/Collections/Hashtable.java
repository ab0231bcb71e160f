/*
 * Stores untyped key-value pairs in a LinkedHashMap, so enumeration follows the order in which
 * keys were first inserted. addItem rejects duplicates, while set_Item replaces a value and
 * get_Item returns null for a missing key. The static enumerate turns any Object map into
 * DictionaryEntry enumeration, and the untyped SortedList uses it too.
 */
package com.aspose.slides.Collections;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.Enumerator;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.ms.system.ArgumentException;

/**
 * A map that keeps insertion order. get_Item returns null on a missing key.
 */
public class Hashtable implements IDictionary, IGenericEnumerable<DictionaryEntry> {

	private final LinkedHashMap<Object, Object> map;

	public Hashtable() {
		map = new LinkedHashMap<Object, Object>();
	}

	public Hashtable(Hashtable other) {
		// The LinkedHashMap copy constructor takes the other table's entries in its order. Adding
		// or removing keys in one table later does not change the other, although both tables
		// refer to the same key and value objects.
		map = new LinkedHashMap<Object, Object>(other.map);
	}

	public void addItem(Object key, Object value) {
		if (map.containsKey(key)) {
			throw new ArgumentException("Item has already been added.");
		}
		map.put(key, value);
	}

	/**
	 * Returns null both for an absent key and for a key stored with null; use containsKey to tell
	 * them apart.
	 */
	public Object get_Item(Object key) {
		return map.get(key);
	}

	/**
	 * A key that is already present keeps its place in the enumeration order, because
	 * LinkedHashMap does not reorder a replaced entry.
	 */
	public void set_Item(Object key, Object value) {
		map.put(key, value);
	}

	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	public int size() {
		return map.size();
	}

	public boolean contains(Object key) {
		return map.containsKey(key);
	}

	public void removeItem(Object key) {
		map.remove(key);
	}

	public IGenericEnumerable<Object> getKeys() {
		return new Dictionary.Collection<Object>(map.keySet());
	}

	public IGenericEnumerator<DictionaryEntry> iterator() {
		return enumerate(map);
	}

	/**
	 * Each call to iterator starts a fresh pass over the map's entry set and copies every entry
	 * into a new DictionaryEntry. Changing the map during a pass therefore fails in the same way
	 * as a plain map iteration.
	 */
	static IGenericEnumerator<DictionaryEntry> enumerate(final Map<Object, Object> map) {
		return new Enumerator<DictionaryEntry>(new Iterable<DictionaryEntry>() {
			@Override
			public Iterator<DictionaryEntry> iterator() {
				final Iterator<Map.Entry<Object, Object>> entries = map.entrySet().iterator();
				return new Iterator<DictionaryEntry>() {
					@Override
					public boolean hasNext() {
						return entries.hasNext();
					}

					@Override
					public DictionaryEntry next() {
						Map.Entry<Object, Object> entry = entries.next();
						return new DictionaryEntry(entry.getKey(), entry.getValue());
					}
				};
			}
		});
	}
}
