package com.aspose.pageconvert.layout;

import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.ShapeGroup;

/**
 * A group whose items stack along one direction: vertically when it is vertical, side by side
 * otherwise.
 */
public class LayoutGroup extends ShapeGroup
{
	private final boolean vertical;

	public LayoutGroup(boolean vertical)
	{
		this.vertical = vertical;
	}

	/**
	 * The direction the items stack in: true when vertical.
	 */
	public final boolean updateCentroid()
	{
		return vertical;
	}

	/**
	 * True when every item is of the same kind.
	 */
	public final boolean isUniform()
	{
		Class<?> kind = null;
		for (ElementNode node : (Iterable<ElementNode>) this)
		{
			if (kind == null)
				kind = node.getItem().getClass();
			else if (kind != node.getItem().getClass())
				return false;
		}
		return true;
	}

	/**
	 * True when the items are columns that each hold the same number of items.
	 */
	public final boolean isTabular()
	{
		int count = -1;
		for (ElementNode node : (Iterable<ElementNode>) this)
		{
			if (!(node.getItem() instanceof ShapeGroup))
				return false;
			int items = ((ShapeGroup) node.getItem()).countItems();
			if (count != -1 && items != count)
				return false;
			count = items;
		}
		return count > 1;
	}

}
