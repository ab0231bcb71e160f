package com.aspose.text.layout;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * Finds the text pieces whose indexed bounds meet an area.
 */
class PieceIndex
{
	private List<Entry> entries = new List<Entry>();

	final void build(List<Entry> items)
	{
		entries = items;
	}

	/**
	 * Adds to the result every piece whose bounds overlap the area by more than an edge.
	 */
	final void query(RectangleF area, ArrayList result)
	{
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

	static class Entry
	{
		private final RectangleF bounds;
		private final TextPiece piece;

		Entry(RectangleF bounds, TextPiece piece)
		{
			this.bounds = bounds;
			this.piece = piece;
		}
	}
}
