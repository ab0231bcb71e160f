/*
 * Builds a tree of spans over a LayoutGroup. The public constructor reads the group's direction
 * and, when the group has more than one item, makes one child span per item through the private
 * constructor. A child whose item is itself a LayoutGroup prepares that group and copies in its
 * span's entries; any other item is wrapped in a new across group of its own. Enumeration also
 * depends on the constructor: the root yields its group's nodes followed by the layout's nodes,
 * and a child delegates to its sub-group's span.
 */
package com.aspose.pageconvert.spans;

import com.aspose.pageconvert.layout.LayoutGroup;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.NodeBucket;
import com.aspose.text.util.GeometryUtil;
import com.aspose.text.layout.ImagePart;

/**
 * The stretch a group's items take: one entry per item, side by side in a group across and
 * stacked as rows otherwise; a group of one item has no entries. An item that is a group has the
 * entries of its own items. Enumerating a span gives the nodes of the group's items, then those of
 * the page layout the group was recognized from, which holds the page's images.
 */
public class Span implements IEnumerable<ElementNode>
{
	private final LayoutGroup group;
	private final AbstractTextItem item;
	private final LayoutGroup subItem;
	private final boolean row;
	private final List<Span> entries = new List<Span>();

	/**
	 * The span of the group's items.
	 */
	public Span(LayoutGroup group)
	{
		this.group = group;
		this.item = group;
		this.subItem = group;
		// row is the inverse of the direction flag: an across group gives false, so its items are
		// collected with key 0, and a stacked group uses key 1.
		this.row = !group.updateCentroid();
		// With zero or one item, entries stay empty and size() is 0.
		if (group.countItems() > 1)
		{
			for (ElementNode node : (Iterable<ElementNode>) group.collectPairs(row ? 1 : 0, false))
			{
				entries.addItem(new Span(node.getItem()));
			}
		}
	}

	private Span(AbstractTextItem item)
	{
		this.group = null;
		this.item = item;
		if (item instanceof LayoutGroup)
		{
			subItem = (LayoutGroup)item;
			// prepare replaces the sub-group's cached span, so the entries copied next come from a
			// freshly built span.
			subItem.prepare();
			row = !subItem.updateCentroid();
			Span inner = subItem.getChildren();
			for (int i = 0; i < inner.size(); i++)
			{
				// The same child span objects are added, not copies, so this span shares its
				// entries with the sub-group's span.
				entries.addItem(inner.get(i));
			}
		}
		else
		{
			// A fresh across group holding only this item, so getSubItem and enumeration work for
			// a plain item the same way as for a group.
			subItem = new LayoutGroup(true);
			subItem.appendItem(item);
			row = false;
		}
	}

	/**
	 * True when the entries are rows, stacked from top to bottom.
	 */
	public final boolean isRow()
	{
		return row;
	}

	public final int size()
	{
		return entries.size();
	}

	public final Span get(int index)
	{
		return entries.get_Item(index);
	}

	/**
	 * The extents of the span's item: its height across the run and its width along it.
	 */
	public final Distances getFirst()
	{
		RectangleF bounds = item.getBounds();
		// Height becomes the key and width the length: a box 100 wide and 20 high gives key 20 and
		// length 100.
		return new Distances(bounds.getHeight(), bounds.getWidth());
	}

	/**
	 * True when the item holds no text, so its segment only keeps a place.
	 */
	public final boolean getPosition()
	{
		return GeometryUtil.isBlank(item);
	}

	/**
	 * True for an image, which takes its width from the items beside it.
	 */
	public final boolean isFlagged()
	{
		return item instanceof ImagePart;
	}

	public final AbstractTextItem getItem()
	{
		return item;
	}

	/**
	 * The group to write for the span: the item itself when it is a group, otherwise a group
	 * holding only the item.
	 */
	public final AbstractTextItem getSubItem()
	{
		return subItem;
	}

	public final RectangleF getBounds()
	{
		return item.getBounds();
	}

	@Override
	public IEnumerator<ElementNode> iterator()
	{
		// A child span enumerates through its sub-group; for a plain item, that is the one-item
		// group built in the constructor.
		if (group == null)
			return subItem.getChildren().iterator();
		NodeBucket nodes = new NodeBucket();
		// This is the same collectPairs call the constructor uses, so the group's nodes come in
		// the same order as the entries.
		nodes.addAll(group.collectPairs(row ? 1 : 0, false));
		if (group.getLayout() != null)
			nodes.addAll(group.getLayout().collectPairs(0, false));
		return nodes.iterator();
	}
}
