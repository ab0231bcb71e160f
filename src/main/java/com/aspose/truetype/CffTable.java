/*
 * Holds a font's 'CFF ' table as raw bytes, built either from a table directory or from a stream
 * range with its checksum.
 */
package com.aspose.truetype;

/**
 *  'CFF ': PostScript outlines in Compact Font Format.
 */
public class CffTable extends RawTable
{
	CffTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	CffTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}
}
