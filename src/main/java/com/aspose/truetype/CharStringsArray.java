/*
 * A growable list of numbered Type 1 items, which callers fill and read through getEntries.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  Numbered items of a Type 1 array (Subrs, Encoding).
 */
public class CharStringsArray
{
	private ArrayList<CharStringEntry> entries = new ArrayList<CharStringEntry>();

	public ArrayList<CharStringEntry> getEntries()
	{
		return entries;
	}
}
