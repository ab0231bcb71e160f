package com.aspose.pageconvert.layout;

import com.aspose.pageconvert.spans.Span;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.ShapeGroup;
import com.aspose.text.layout.TextLayout;

/**
 * A group whose items stack along one direction: vertically when it is vertical, side by side
 * otherwise.
 */
public class LayoutGroup extends ShapeGroup
{
	private final boolean vertical;
	private Span children;
	private TextLayout layout;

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

	/**
	 * A group of items side by side floats across the flow of the page.
	 */
	public final boolean isFloating()
	{
		return !vertical;
	}

	/**
	 * Keeps the layout of the page the group was recognized from.
	 */
	public final void setLayout(TextLayout value)
	{
		layout = value;
	}

	/**
	 * Drops the emptied items and measures the span of the rest.
	 */
	public final void prepare()
	{
		refreshBounds();
		children = new Span(this);
	}

	public final Span getChildren()
	{
		if (children == null)
			children = new Span(this);
		return children;
	}

	/**
	 * The box of the first item, where writing the group goes on; the group's own box when it is
	 * empty.
	 */
	public final RectangleF getNextBounds()
	{
		return countItems() == 0 ? getBounds() : getRow(0).getLine(0).getBounds();
	}
}
