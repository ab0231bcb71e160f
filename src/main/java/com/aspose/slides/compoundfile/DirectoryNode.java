/*
 * Base for the directory's stream and storage entries: a fixed name plus a start sector and byte
 * size that callers set. A new entry starts with no sectors and size zero.
 */
package com.aspose.slides.compoundfile;

/**
 * An entry of the compound file's directory: a stream or a storage.
 */
public abstract class DirectoryNode {

	private final String name;
	/**
	 * Starts at -2, the value that ends a chain in SectorTable, so a new entry owns no sector.
	 */
	private int startSector = -2;
	private int size = 0;

	protected DirectoryNode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getStartSector() {
		return startSector;
	}

	public void setStartSector(int value) {
		startSector = value;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int value) {
		size = value;
	}
}
