/*
 * Wraps a code-to-name TreeMap, so getKeys yields codes in ascending order and getName returns
 * null for an unmapped code.
 */
package com.aspose.truetype;

import java.util.TreeMap;

/**
 *  Glyph names of the codes of a font-specific encoding.
 */
public class EncodingMap
{
	private TreeMap<Integer, String> names = new TreeMap<Integer, String>();

	public EncodingMap(TreeMap<Integer, String> names)
	{
		// The map passed in is kept, not copied.
		this.names = names;
	}

	public Iterable<Integer> getKeys()
	{
		return names.keySet();
	}

	public String getName(int code)
	{
		return names.get(code);
	}
}
