/*
 * Answers advance widths from hmtx and units per em from head, looking both up in the table
 * directory on each call.
 */
package com.aspose.truetype;

/**
 *  Glyph metrics read from the hmtx and head tables.
 */
public class CmapReader implements FontMetrics
{
	private TableDirectory tables;

	public CmapReader(TableDirectory tables)
	{
		this.tables = tables;
	}

	/**
	 *  Glyphs past the last long metric share its advance.
	 */
	@Override
	public double getAdvanceWidth(GlyphRef glyph)
	{
		HmtxTable hmtx = tables.getHmtxTable();
		// Name references are treated as glyph 0.
		int index = glyph instanceof GlyphId ? ((GlyphId)glyph).getIndex() : 0;
		if (hmtx == null || hmtx.getMetrics().getCount() == 0)
		{
			return 0;
		}
		// For example, with 3 long metrics, glyph 10 uses metric 2.
		index = Math.min(index, hmtx.getMetrics().getCount() - 1);
		return hmtx.getMetrics().getMetric(index).advanceWidth;
	}

	@Override
	public int getUnitsPerEm()
	{
		return tables.getHeadTable().getUnitsPerEm();
	}
}
