/*
 * Reads dictionary entries from a decrypted Type 1 stream, starting at a given offset, into a
 * list, and reports where reading stopped.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  Second pass over a Type 1 font program: reads the decrypted Private dictionary with its
 *  Subrs and CharStrings.
 */
public class CharStringParser extends ScanBase
{
	private ArrayList<DictEntry> entries = new ArrayList<DictEntry>();

	public CharStringParser(DecryptionContext context)
	{
		super(context, null);
	}

	/**
	 *  Reads from start; end[0] gets the position where reading stopped.
	 */
	public void parse(int start, int[] end)
	{
		seek(start);
		// Entries are appended, so a second parse call adds to those already read.
		readEntries(entries);
		end[0] = getPosition();
		// Listeners are notified only after the end position has been stored.
		notifyListener();
	}

	public ArrayList<DictEntry> getEntries()
	{
		return entries;
	}
}
