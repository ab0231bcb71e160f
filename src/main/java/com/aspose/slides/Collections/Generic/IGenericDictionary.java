/*
 * Read contract for dictionaries, enumerable as key-value pairs; tryGetValue returns through a
 * one-element array.
 */
package com.aspose.slides.Collections.Generic;

public interface IGenericDictionary<K, V> extends IGenericEnumerable<KeyValuePair<K, V>> {

	V get_Item(K key);

	boolean containsKey(K key);

	boolean tryGetValue(K key, V[] value);
}
