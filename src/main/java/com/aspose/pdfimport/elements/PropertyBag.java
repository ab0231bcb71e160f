/*
 * Maps int keys to arbitrary values in one Dictionary; reading an absent key gives null rather
 * than throwing.
 */
package com.aspose.pdfimport.elements;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * Values of an element by numbered key; putting a key again replaces its value.
 */
public class PropertyBag
{
	private final Dictionary<Integer, Object> values = new Dictionary<Integer, Object>();

	public final void put(int key, Object value)
	{
		values.set_Item(key, value);
	}

	/**
	 * The value of the key, or null when it has none.
	 */
	public final Object get(int key)
	{
		// A key can hold a stored null, so containsKey is what tells a stored null apart from a
		// missing key.
		return values.containsKey(key) ? values.get_Item(key) : null;
	}

	public final boolean containsKey(int key)
	{
		return values.containsKey(key);
	}
}
