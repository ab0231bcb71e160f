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
		return new TableProcessor();
	}
}
