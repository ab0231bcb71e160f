/*
 * Lowercases names before they reach KeyedMap; these methods override KeyedMap's, so calls through
 * a KeyedMap reference are lowercased too.
 */
package com.aspose.css.util;

/**
 * A map keyed by name, ignoring case, with a fixed default value for a missing name.
 */
public class NameMap<V> extends KeyedMap<String, V>
{
	public NameMap(V defaultValue)
	{
		super(defaultValue);
	}

	public final V get(String name)
	{
		// A null name is looked up as the null key, while put with null throws.
		return super.get(name == null ? null : name.toLowerCase(java.util.Locale.ROOT));
	}

	public final void put(String name, V value)
	{
		super.put(name.toLowerCase(java.util.Locale.ROOT), value);
	}
}
