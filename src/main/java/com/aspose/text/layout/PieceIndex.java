/*
 * Keeps a list of bounds paired with layout items and answers area queries by scanning that list
 * from start to end. build replaces the whole list, so query only sees the entries last passed to
 * build.
 */
package com.aspose.text.layout;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * Finds the items whose indexed bounds meet an area.
 */
public class PieceIndex
{
	private List<Entry> entries = new List<Entry>();

	public final void build(List<Entry> items)
	{
		entries = items;
	}

	/**
	 * Adds to the result every item whose bounds overlap the area by more than an edge.
	 */
	public final void query(RectangleF area, ArrayList result)
	{
		// Both axes use strict comparisons, so boxes that only touch do not match. A box ending at
		// x 10 and an area starting at x 10 are not reported.
		for (int i = 0; i < entries.size(); i++)
		{
			RectangleF bounds = entries.get_Item(i).bounds;
			if (bounds.getLeft() < area.getRight() && bounds.getRight() > area.getLeft()
					&& bounds.getTop() < area.getBottom() && bounds.getBottom() > area.getTop())
			{
				result.addItem(entries.get_Item(i).piece);
			}
		}
	}

	public static class Entry
	{
		private final RectangleF bounds;
		private final AbstractTextItem piece;

		public Entry(RectangleF bounds, AbstractTextItem piece)
		{
			this.bounds = bounds;
			this.piece = piece;
		}
	}
}
