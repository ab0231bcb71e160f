/*
 * getItems returns the list itself, so callers add entries to it directly.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  Entries of a nested dictionary or a metrics section.
 */
public class ArrayValue
{
	private ArrayList<DictEntry> items = new ArrayList<DictEntry>();

	public ArrayList<DictEntry> getItems()
	{
		return items;
	}
}
