/*
 * Wraps a HashMap; get returns the default only for keys that were never put.
 */
package com.aspose.css.util;

import java.util.HashMap;

/**
 * A map that gives a fixed default value for a missing key.
 */
public class KeyedMap<K, V>
{
	private final HashMap<K, V> items = new HashMap<K, V>();
	private final V defaultValue;

	public KeyedMap()
	{
		this(null);
	}

	public KeyedMap(V defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public V get(K key)
	{
		V value = items.get(key);
		// The containsKey check makes a key stored with null return null instead of the default.
		return value == null && !items.containsKey(key) ? defaultValue : value;
	}

	public void put(K key, V value)
	{
		items.put(key, value);
	}
}
