/*
 * Holds a storage's child entries in insertion order and finds them by name. Names are not checked
 * on add, so duplicates can coexist, and lookup returns the first match.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.List;

/**
 * A storage: the root entry or a storage below it, holding streams and storages.
 */
public class RootEntry extends DirectoryNode {

	private final List<DirectoryNode> entries = new List<DirectoryNode>();

	public RootEntry(String name) {
		super(name);
	}

	public DirectoryNode getEntry(String name) {
		// A linear scan with case-sensitive equals. It returns null when nothing matches.
		for (DirectoryNode entry : entries) {
			if (entry.getName().equals(name)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Returns the held list itself, so changes made through it change this storage.
	 */
	public List<DirectoryNode> getEntries() {
		return entries;
	}

	public void addEntry(DirectoryNode entry) {
		entries.addItem(entry);
	}

	public void removeEntry(DirectoryNode entry) {
		entries.removeItem(entry);
	}
}
