/*
 * Acts as the loca table of a LazyFont view by taking the wrapped table's location and answering
 * getOffsets from it, so the view reads glyphs at the viewed font's positions.
 */
package com.aspose.truetype;

/**
 *  loca table of a font view, sharing the offsets of the viewed font.
 */
public class LocaLoader extends LocaTable
{
	private LocaTable table;

	LocaLoader(LocaTable table)
	{
		super(table.getSource(), table.getDataOffset(), table.getLength(), table.getChecksum());
		this.table = table;
	}

	/**
	 *  The offsets stay those of the viewed font; the view's glyph reads are reported by its glyf
	 *  loader.
	 */
	public void attach(LazyFont view)
	{
	}

	/**
	 *  The offsets of the viewed font.
	 */
	@Override
	public Offsets getOffsets()
	{
		// Delegates on each call, so offsets the viewed table reads later are seen here too.
		return table.getOffsets();
	}
}
