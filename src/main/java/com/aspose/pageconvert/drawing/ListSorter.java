/*
 * Reorders a raw List of text items in place, by the x of each item's origin.
 */
package com.aspose.pageconvert.drawing;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.text.layout.AbstractTextItem;

/**
 * Sorts layout items into reading order along a line.
 */
public final class ListSorter
{
	private ListSorter()
	{
	}

	/**
	 * Orders the items by the x of their origins; items at the same x keep their order.
	 */
	public static void sort(List list)
	{
		// Copies the items into a java.util list so the stable library sort can be used; every
		// element must be an AbstractTextItem, or the cast fails.
		java.util.List<AbstractTextItem> items = new java.util.ArrayList<AbstractTextItem>();
		for (int i = 0; i < list.size(); i++)
		{
			items.add((AbstractTextItem)list.get_Item(i));
		}
		items.sort((a, b) -> Float.compare(a.getOrigin().getX(), b.getOrigin().getX()));
		for (int i = 0; i < items.size(); i++)
		{
			// Writes the sorted items back over the same indices, so the caller's list object is
			// reordered in place and keeps its size.
			list.set_Item(i, items.get(i));
		}
	}
}
