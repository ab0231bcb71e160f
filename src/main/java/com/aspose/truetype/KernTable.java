/*
 * Keeps 'kern' unparsed through RawTable, built either from a font's directory entry or from a
 * byte range of a source stream.
 */
package com.aspose.truetype;

/**
 *  'kern': kerning pairs, kept as their bytes.
 */
public class KernTable extends RawTable
{
	KernTable(TableDirectory directory, TrueTypeFont font)
	{
		super(directory, font);
	}

	KernTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}
}
