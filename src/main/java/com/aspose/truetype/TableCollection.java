/*
 * Collects the glyph indices read and written and counts finish calls, but only while open. begin
 * opens recording and reset closes it without clearing what was gathered. The sets keep each index
 * once, in ascending order.
 */
package com.aspose.truetype;

import java.util.TreeSet;

/**
 *  Records which glyphs a font view read and wrote. Records are taken only between begin and
 *  reset.
 */
public class TableCollection
{
	private boolean open;
	private TreeSet<Integer> read = new TreeSet<Integer>();
	private TreeSet<Integer> written = new TreeSet<Integer>();
	private int finished;

	public void begin()
	{
		open = true;
	}

	public void reset()
	{
		open = false;
	}

	public void recordRead(int glyphIndex)
	{
		if (open)
		{
			read.add(glyphIndex);
		}
	}

	public void recordWrite(int glyphIndex)
	{
		if (open)
		{
			written.add(glyphIndex);
		}
	}

	public void finish()
	{
		if (open)
		{
			finished++;
		}
	}
}
