/*
 * Locates an item by its owning LineLayout, line index and position rather than holding it, so
 * getItem and setItem always work on the current contents of that slot. equals and hashCode use
 * the owner's identity and the two indices, so nodes can serve as keys and in NodeBucket lookups.
 */
package com.aspose.text.layout;

/**
 * Refers to the item at a position of a line of a LineLayout. Two nodes are equal when they refer
 * to the same slot.
 */
public class ElementNode
{
	private final int lineIndex;
	private final int position;
	private final LineLayout owner;

	public ElementNode(int lineIndex, int position, LineLayout owner)
	{
		this.lineIndex = lineIndex;
		this.position = position;
		this.owner = owner;
	}

	public final AbstractTextItem getItem()
	{
		// Looks the item up on every call, so after a slot is replaced this returns the new item.
		return owner.getGroup(lineIndex).get_Item(position);
	}

	public final void setItem(AbstractTextItem item)
	{
		owner.getGroup(lineIndex).set_Item(position, item);
	}

	public final int getLineIndex()
	{
		return lineIndex;
	}

	public final int getPosition()
	{
		return position;
	}

	/**
	 * Leaves an IgnoredShape in the slot, so the positions of the other items stay valid until the
	 * line is compacted.
	 */
	public final void removeFromLine()
	{
		setItem(new IgnoredShape());
	}

	public static boolean isSameNode(ElementNode first, ElementNode second)
	{
		// Compares safely with null: two nulls are the same node, but a null and a node are not.
		return first == null ? second == null : first.equals(second);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ElementNode))
		{
			return false;
		}
		ElementNode other = (ElementNode)obj;
		// Owners are compared by reference, not with equals.
		return owner == other.owner && lineIndex == other.lineIndex && position == other.position;
	}

	@Override
	public int hashCode()
	{
		// Uses the owner's identity hash to agree with the reference comparison in equals.
		return (System.identityHashCode(owner) * 31 + lineIndex) * 31 + position;
	}
}
