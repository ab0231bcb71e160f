/*
 * Tracks which indices of one PlacementLine have already been used while it is walked. addIndex
 * records each index once, and isSkipped tests for it.
 */
package com.aspose.text.layout;

import com.aspose.slides.Collections.Generic.List;

/**
 * A row of a layout as it is walked, with the parts already taken up marked as skipped.
 */
public class LayoutRow
{
	private final PlacementLine line;
	private final List<Integer> skipped = new List<Integer>();

	public LayoutRow(PlacementLine line)
	{
		this.line = line;
	}

	public final PlacementLine getLine()
	{
		return line;
	}

	public final void addIndex(int index)
	{
		// The containment check keeps the list free of duplicates; its cost grows with the number
		// of indices recorded.
		if (!skipped.containsItem(index))
			skipped.addItem(index);
	}

	public final boolean isSkipped(int index)
	{
		return skipped.containsItem(index);
	}
}
