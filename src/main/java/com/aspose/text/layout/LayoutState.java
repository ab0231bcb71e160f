/*
 * Collects the non-text graphics of a page. add appends a group and calls invalidate so values
 * cached up the parent chain go stale. addShape stores a path and its sequence number at the same
 * index of two parallel lists. getBounds combines the bounds of every group, and the item counts
 * as a leaf in writeXml.
 */
package com.aspose.text.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.drawing.render.system.BoundsCalculator;

/**
 * The graphics of a page besides its text: the page-level groups and the paths with their drawing
 * order.
 */
public class LayoutState extends AbstractTextItem
{
	private final List<ShapeGroup> graphics = new List<ShapeGroup>();
	private final List<PathShape> shapes = new List<PathShape>();
	private final List<Integer> order = new List<Integer>();

	final void add(ShapeGroup group)
	{
		graphics.addItem(group);
		invalidate();
	}

	final void addShape(PathShape shape, int sequence)
	{
		shapes.addItem(shape);
		// shapes and order grow together, so entry i of order is the sequence number of shape i.
		order.addItem(sequence);
	}

	@Override
	public RectangleF getBounds()
	{
		RectangleF bounds = new RectangleF();
		for (int index = 0; index < graphics.size(); index++)
		{
			// A new BoundsCalculator is made for each group.
			RectangleF next = new BoundsCalculator().do__18(graphics.get_Item(index));
			// While bounds.int__3() is true the group's box is taken as it is; otherwise the two
			// boxes are combined with RectangleF.if__2. With no groups the result is a new empty
			// rectangle.
			bounds = bounds.int__3() ? next : RectangleF.if__2(bounds, next);
		}
		return bounds;
	}

	@Override
	boolean isGrouping()
	{
		return false;
	}
}
