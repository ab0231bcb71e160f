/*
 * Keeps 'prep' unparsed through RawTable, built from a directory entry or a byte range of a source
 * stream.
 */
package com.aspose.truetype;

/**
 *  'prep': control value program.
 */
public class PrepTable extends RawTable
{
	PrepTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	PrepTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}
}
