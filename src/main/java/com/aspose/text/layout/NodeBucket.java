/*
 * Holds an ordered list of ElementNode values, with set-like helpers (addAll, retainAll, contains)
 * that compare nodes by slot through ElementNode.equals. configure sorts the list by item bounds
 * along a direction. The enumerator and the Block cursor both index into the live list, so a
 * change made during a walk shifts what they see. getArea and countMatches measure the items by
 * their bounds at the time of the call.
 */
package com.aspose.text.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A set of nodes of a layout, kept in reading order along a direction: 0 orders by the left edge,
 * 1 by the top edge. Its enumerators advance in hasNext, and next returns the current node.
 */
public class NodeBucket implements IEnumerable<ElementNode>
{
	private final List<ElementNode> nodes = new List<ElementNode>();

	public NodeBucket()
	{
	}

	/**
	 * The sort runs here while the list is still empty, so nodes added later keep insertion order
	 * until configure or prepare is called.
	 */
	public NodeBucket(int direction, boolean elementsOnly)
	{
		configure(direction, elementsOnly);
	}

	public final boolean add(ElementNode node)
	{
		// Always appends and returns true, even for a node already held. addAll and setAnchor
		// check contains first.
		nodes.addItem(node);
		return true;
	}

	/**
	 * Puts the node first.
	 */
	public final void insert(ElementNode node)
	{
		// Every node already held moves one place later.
		nodes.insertItem(0, node);
	}

	/**
	 * Adds the nodes of the other bucket that this one does not hold yet; true when any was added.
	 */
	public final boolean addAll(NodeBucket other)
	{
		boolean added = false;
		for (int i = 0; i < other.nodes.size(); i++)
		{
			// The duplicate check uses ElementNode.equals, so two node objects for the same slot
			// count as one. Example: this {a, b} with other {b, c} becomes {a, b, c} and returns
			// true.
			if (!contains(other.nodes.get_Item(i)))
			{
				add(other.nodes.get_Item(i));
				added = true;
			}
		}
		return added;
	}

	public final boolean contains(ElementNode node)
	{
		return nodes.containsItem(node);
	}

	public final int size()
	{
		return nodes.size();
	}

	public final boolean isEmpty()
	{
		return nodes.size() == 0;
	}

	public final void clear()
	{
		nodes.clear();
	}

	/**
	 * Sorts the nodes along the direction.
	 */
	public final void configure(int direction, boolean elementsOnly)
	{
		// Direction 1 sorts by top and then by left; any other value sorts by left and then by
		// top.
		final boolean byTop = direction == 1;
		java.util.List<ElementNode> sorted = new java.util.ArrayList<ElementNode>();
		for (int i = 0; i < nodes.size(); i++)
		{
			sorted.add(nodes.get_Item(i));
		}
		// Reads each item's bounds through its slot on every comparison, and the sort is stable.
		// Example for direction 0: left/top pairs (30,5), (10,9) and (10,2) end up as (10,2),
		// (10,9), (30,5).
		sorted.sort((a, b) -> {
			int order = Float.compare(byTop ? a.getItem().getBounds().getTop() : a.getItem().getBounds().getLeft(),
					byTop ? b.getItem().getBounds().getTop() : b.getItem().getBounds().getLeft());
			return order != 0 ? order : Float.compare(byTop ? a.getItem().getBounds().getLeft() : a.getItem().getBounds().getTop(),
					byTop ? b.getItem().getBounds().getLeft() : b.getItem().getBounds().getTop());
		});
		// The sorted copy is written back into the same list, so enumerators and cursors made
		// earlier see the new order.
		nodes.clear();
		for (ElementNode node : sorted)
		{
			nodes.addItem(node);
		}
	}

	public final void prepare(int direction, boolean elementsOnly)
	{
		configure(direction, elementsOnly);
	}

	@Override
	public IEnumerator<ElementNode> iterator()
	{
		return new IEnumerator<ElementNode>()
		{
			private int index = -1;

			@Override
			public boolean hasNext()
			{
				// Advances before testing, so call hasNext exactly once before each next: a second
				// hasNext skips a node.
				index++;
				return index < nodes.size();
			}

			@Override
			public ElementNode next()
			{
				// Reads the live list at the current index; calling next before any hasNext uses
				// index -1.
				return nodes.get_Item(index);
			}

			@Override
			public void reset()
			{
				index = -1;
			}
		};
	}

	/**
	 * A cursor over the nodes in their current order. The bucket is one group, entered while nodes
	 * are left after the current one.
	 */
	public final Block createCursor()
	{
		return new Block()
		{
			private int index = -1;

			@Override
			public ElementNode getCurrent()
			{
				return nodes.get_Item(index);
			}

			@Override
			public void rewindCursor()
			{
				index = -1;
			}

			@Override
			public boolean moveNext()
			{
				// Stops incrementing at the size, so further moveNext calls at the end keep
				// returning false and leave isCursorEnd true.
				if (index < nodes.size())
					index++;
				return index < nodes.size();
			}

			@Override
			public boolean isCursorEnd()
			{
				return index >= nodes.size();
			}

			@Override
			public boolean moveToNextGroup()
			{
				// Reports whether a node follows the current one without moving. With nodes a and
				// b, the cursor on a gives true and on b gives false.
				return index + 1 < nodes.size();
			}
		};
	}

	public final ElementNode getNode(int index)
	{
		return nodes.get_Item(index);
	}

	public final void removeAt(int index)
	{
		nodes.removeAt(index);
	}

	public final boolean hasItems()
	{
		return !isEmpty();
	}

	/**
	 * Keeps only the nodes that the other bucket holds too.
	 */
	public final void retainAll(NodeBucket other)
	{
		// Walks backward so a removal at i does not shift nodes that are still to be checked.
		for (int i = nodes.size() - 1; i >= 0; i--)
		{
			if (!other.contains(nodes.get_Item(i)))
				nodes.removeAt(i);
		}
	}

	public final void replaceWith(NodeBucket other)
	{
		// Copies other's nodes before clearing, so replaceWith(this) keeps the contents instead of
		// emptying them.
		java.util.List<ElementNode> copy = new java.util.ArrayList<ElementNode>();
		for (int i = 0; i < other.nodes.size(); i++)
		{
			copy.add(other.nodes.get_Item(i));
		}
		nodes.clear();
		for (ElementNode node : copy)
		{
			nodes.addItem(node);
		}
	}

	/**
	 * Puts the node first unless the bucket holds it already.
	 */
	public final void setAnchor(ElementNode node)
	{
		if (!contains(node))
			insert(node);
	}

	/**
	 * The box around the items of the nodes.
	 */
	public final RectangleF getArea()
	{
		// Starts from an empty rectangle but takes the first item's bounds as they are, so the
		// first box is never merged with that empty start; an empty bucket gives an empty area.
		RectangleF area = RectangleF.Empty.this_();
		for (int i = 0; i < nodes.size(); i++)
		{
			RectangleF bounds = nodes.get_Item(i).getItem().getBounds();
			area = i == 0 ? bounds.this_() : RectangleF.union(area, bounds);
		}
		return area;
	}

	/**
	 * How many of the items share a stretch of the group's width.
	 */
	public final int countMatches(ShapeGroup group)
	{
		int count = 0;
		RectangleF box = group.getBounds();
		for (int i = 0; i < nodes.size(); i++)
		{
			RectangleF bounds = nodes.get_Item(i).getItem().getBounds();
			// The horizontal spans are compared strictly, so edges that only touch do not count. A
			// group spanning 0 to 100 counts an item at 90 to 120 but not one at 100 to 150.
			if (bounds.getLeft() < box.getRight() && box.getLeft() < bounds.getRight())
				count++;
		}
		return count;
	}
}
