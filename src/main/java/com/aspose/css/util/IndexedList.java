/*
 * Wraps an ArrayList; get past the current size throws rather than returning null.
 */
package com.aspose.css.util;

import java.util.ArrayList;

/**
 * A list whose slots are set by index; setting past the end grows the list.
 */
public class IndexedList<T>
{
	private final ArrayList<T> items = new ArrayList<T>();

	public final T get(int index)
	{
		return items.get(index);
	}

	public final void set(int index, T value)
	{
		// Pads with nulls up to index; e.g. on an empty list set(2, x) leaves size 3 with slots 0
		// and 1 null.
		while (items.size() <= index)
		{
			items.add(null);
		}
		items.set(index, value);
	}

	public final int size()
	{
		return items.size();
	}
}
