package com.aspose.text.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;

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

	public NodeBucket(int direction, boolean elementsOnly)
	{
		configure(direction, elementsOnly);
	}

	public final boolean add(ElementNode node)
	{
		nodes.addItem(node);
		return true;
	}

	/**
	 * Puts the node first.
	 */
	public final void insert(ElementNode node)
	{
		nodes.insertItem(0, node);
	}

	public final void addAll(NodeBucket other)
	{
		for (int i = 0; i < other.nodes.size(); i++)
		{
			add(other.nodes.get_Item(i));
		}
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
		final boolean byTop = direction == 1;
		java.util.List<ElementNode> sorted = new java.util.ArrayList<ElementNode>();
		for (int i = 0; i < nodes.size(); i++)
		{
			sorted.add(nodes.get_Item(i));
		}
		sorted.sort((a, b) -> {
			int order = Float.compare(byTop ? a.getItem().getBounds().getTop() : a.getItem().getBounds().getLeft(),
					byTop ? b.getItem().getBounds().getTop() : b.getItem().getBounds().getLeft());
			return order != 0 ? order : Float.compare(byTop ? a.getItem().getBounds().getLeft() : a.getItem().getBounds().getTop(),
					byTop ? b.getItem().getBounds().getLeft() : b.getItem().getBounds().getTop());
		});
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
				index++;
				return index < nodes.size();
			}

			@Override
			public ElementNode next()
			{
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
	 * A cursor over the nodes in their current order.
	 */
	public final Block createCursor()
	{
		final IEnumerator<ElementNode> enumerator = iterator();
		return new Block()
		{
			private boolean atEnd;

			@Override
			public ElementNode getCurrent()
			{
				return enumerator.next();
			}

			@Override
			public void rewindCursor()
			{
				enumerator.reset();
				atEnd = false;
			}

			@Override
			public boolean moveNext()
			{
				atEnd = !enumerator.hasNext();
				return !atEnd;
			}

			@Override
			public boolean isCursorEnd()
			{
				return atEnd;
			}
		};
	}
}
