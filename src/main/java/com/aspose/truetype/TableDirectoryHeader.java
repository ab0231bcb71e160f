/*
 * Holds the five fields of an sfnt table directory header exactly as passed to the constructor;
 * only the version and the table count can be read back, while the three binary-search fields are
 * just stored.
 */
package com.aspose.truetype;

/**
 *  Header of the sfnt table directory.
 */
public class TableDirectoryHeader
{
	private long version;
	private int numTables;
	private int searchRange;
	private int entrySelector;
	private int rangeShift;

	public TableDirectoryHeader(long version, int numTables, int searchRange, int entrySelector, int rangeShift)
	{
		this.version = version;
		this.numTables = numTables;
		this.searchRange = searchRange;
		this.entrySelector = entrySelector;
		this.rangeShift = rangeShift;
	}

	public long getVersion()
	{
		return version;
	}

	public int getNumTables()
	{
		return numTables;
	}
}
