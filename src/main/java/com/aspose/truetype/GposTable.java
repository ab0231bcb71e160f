/*
 * Positioning layout table. All of its reading and data come from LayoutTable.
 */
package com.aspose.truetype;

/**
 *  'GPOS': glyph positioning.
 */
public class GposTable extends LayoutTable
{
	GposTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}
}
