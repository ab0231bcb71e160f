/*
 * Picks the GSUB or GPOS table of a font and wraps it, together with the font's GDEF table, in a
 * TableProcessor.
 */
package com.aspose.truetype;

/**
 *  OpenType layout of a font.
 */
public class LayoutProcessor
{
	private TrueTypeFont font;

	public LayoutProcessor(TrueTypeFont font)
	{
		this.font = font;
	}

	/**
	 *  Processor of GSUB (1) or GPOS (0).
	 */
	public TableProcessor getTableProcessor(int table)
	{
		// Any value other than 1 selects GPOS, while the last processor argument is true only for
		// 0.
		LayoutTable layout = table == 1 ? font.getTables().getGsubTable() : font.getTables().getGposTable();
		// A table whose read has not filled its bytes counts as missing, so this throws before a
		// processor without data is made.
		if (layout == null || layout.getData() == null)
		{
			throw new LayoutException(table == 1 ? "The font has no GSUB table" : "The font has no GPOS table");
		}
		return new TableProcessor(layout, font.getTables().getGdefTable(), table == 0);
	}
}
