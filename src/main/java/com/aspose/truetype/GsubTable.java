/*
 * Substitution layout table. All of its reading and data come from LayoutTable.
 */
package com.aspose.truetype;

/**
 *  'GSUB': glyph substitution.
 */
public class GsubTable extends LayoutTable
{
	GsubTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}
}
