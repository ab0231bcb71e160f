/*
 * Keeps a page's text items in a list of line groups, each group a list of items, and moves a
 * cursor made of a group index and an item index over them. insert walks the groups with nextGroup
 * and advanceItem, which skip IgnoredShape entries. It then places the item in a matching group
 * through insertSorted, opens a new group before a later one, or adds a new group at the end, and
 * finally widens the cached bounds. pushState and popState save and restore the cursor on a stack,
 * so insert and getBounds leave the caller's position as it was. Cleanup helpers remove ignored
 * shapes, whitespace items and empty groups, and averageGap summarizes the spacing between
 * neighbouring items.
 */
package com.aspose.text.layout;

import com.aspose.pageconvert.LayoutOptions;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.w;

/**
 * Organizes a page's lines.
 */
public class LineLayout
{
	/**
	 * The outer list holds the lines in the order insert builds them; each inner list holds the
	 * items of one line.
	 */
	private final List<List<AbstractTextItem>> lineGroups = new List<List<AbstractTextItem>>();
	/**
	 * groupIndex and itemIndex form the cursor; -1 means it stands before the first group or the
	 * first item.
	 */
	private int groupIndex;
	private int itemIndex;
	/**
	 * Cached union of item bounds; while its int__3() test holds, applyBounds copies the next
	 * item's rectangle into it instead of widening it.
	 */
	private RectangleF bounds = new RectangleF();
	/**
	 * Holds saved cursors as pairs, with groupIndex pushed first, so popState must pop them in
	 * reverse order.
	 */
	private final Stack indexStack = new Stack();
        
	private static final boolean DEBUG = false;
        
	private static final String SPACE = " ";
        
	private static final String NEWLINE = "\n";

	/**
	 * Tolerance for matching the for_() values of two origins in insert; the long_() comparison
	 * there uses 1.5 instead.
	 */
	private static final float TOLERANCE = 0.15f;
         
	/**
	 * Initializes a new instance of the {@link LineLayout} class.
	 */
	public LineLayout()
	{
		// The first nextGroup call then moves the cursor to group 0.
		resetIndices();
	}

	/**
	 * Returns true only when at least one whole group was removed; removing IgnoredShape items
	 * alone does not set the result.
	 */
	final boolean removeEmptyGroups()
	{
		boolean b = false;

		for (int j = 0; j < this.groupCount(); j++)
		{
			List<AbstractTextItem> group = lineGroups.get_Item(j);
			for (int i = 0; i < group.size(); i++)
			{
				if (com.aspose.slides.ms.lang.Operators.if__3(group.get_Item(i), IgnoredShape.class))
				{
					group.removeAt(i);
					// Step back so the loop's increment revisits this index, which now holds the
					// following item.
					i -= 1;
				}
			}
			if (group.size() == 0)
			{
				lineGroups.removeAt(j);
				// Same step back for groups, so the group that shifted into index j is still
				// checked.
				j -= 1;
				b = true;
			}
		}

		return b;
	}

	final void pushState()
	{
		indexStack.push(groupIndex);
		indexStack.push(itemIndex);
	}

	/**
	 * Pops the current layout indices.
	 */
	public final void popState()
	{
		// Reverse order of pushState, which pushed itemIndex last.
		itemIndex = com.aspose.slides.ms.lang.Operators.int__3(indexStack.pop(), int.class);
		groupIndex = com.aspose.slides.ms.lang.Operators.int__3(indexStack.pop(), int.class);
	}

	/**
	 * Adds the list of text items.
	 * 
	 * \param group List of text items to add.
	 */
	final void addGroup(List<AbstractTextItem> group)
	{
		lineGroups.addItem(group);
	}

	/**
	 * Adds the text item to the layout.
	 * 
	 * \param item The item to add.
	 */
	public final void add(AbstractTextItem item)
	{
		insert(item, false);
	}

	/**
	 * Inserts the specified text item into the page's layout.
	 * 
	 * \param item The item to insert.
	 * \param tryMerge Whether to merge fragments.
         */
	final void insert(AbstractTextItem item, boolean tryMerge)
	{
		// The search below moves the cursor; popState at the end restores the caller's position.
		this.pushState();

		boolean inserted = false;
		resetIndices();

		// nextGroup fails on the last group, so every group is checked once; with no groups the
		// loop never runs and the item starts a new group.
		while (nextGroup() && !inserted)
		{
			// Moves to the group's first item that is not ignored; false means the group has no
			// such item.
			boolean advResult = advanceItem();

			if ( ! advResult )
			{
                            // there is nothing else to check in the current group
                            // try appending the item to the end
                            inserted = tryAppend(item);
                            if (inserted)
                            {
                                    break;
                            }
                            else
                            {
                                    continue;
                            }
			}

			AbstractTextItem line = lineGroups.get_Item(groupIndex).get_Item(itemIndex);

			// The item joins this line when the origins' for_() values are within 0.15 or the
			// bounds' long_() values are within 1.5; for example, long_() values of 100.0 and
			// 101.2 match.
			if (com.aspose.text.util.GeometryUtil.isNearlyEqual(item.getOrigin().for_(), line.getOrigin().for_(), TOLERANCE) || com.aspose.text.util.GeometryUtil.isNearlyEqual(item.getBounds().long_(), line.getBounds().long_(), 1.5f))
			{
				// The image flag makes insertSorted shift the item's origin instead of calling
				// placeItem when the if__5() values tie.
				this.insertSorted(item, tryMerge, com.aspose.slides.ms.lang.Operators.if__3(item, ImagePart.class) || com.aspose.slides.ms.lang.Operators.if__3(line, ImagePart.class));

				inserted = true;
				break;
			}

			// The first line whose long_() value is larger than the item's gets a new single-item
			// group inserted in front of it.
			if (item.getBounds().long_() < line.getBounds().long_())
			{
                                List<AbstractTextItem> group = new List<AbstractTextItem>();
				group.addItem(item);
				lineGroups.insertItem(groupIndex, group);

				inserted = true;
				break;
			}
		}

		if (!inserted)
		{
			addNewGroup(item);
		}

		// Bounds are widened for every inserted item, whichever branch placed it.
		applyBounds(item);

		this.popState();
	}

	final void addAll(List<AbstractTextItem> items)
	{
		for (java.util.Iterator iter = items.iterator(); iter.hasNext();)
		{
			AbstractTextItem item = (AbstractTextItem) iter.next();
			this.add(item);
		}
	}

	final boolean nextGroup()
	{
		boolean result = false;

		// Moves only when another group follows; itemIndex goes to -1 so that advanceItem starts
		// at the group's first item.
		if (groupIndex < lineGroups.size() - 1)
		{
			result = true;
			groupIndex += 1;
			itemIndex = -1;
		}
		else
		{
			result = false;
		}

		return result;
	}

	final boolean advanceItem()
	{
		boolean result = false;

		// No group is selected yet, as after resetIndices.
		if (groupIndex == -1)
		{
			return result;
		}

		List<AbstractTextItem> group = lineGroups.get_Item(groupIndex);
		itemIndex += 1;

		while (itemIndex < group.size())
		{
			{
				AbstractTextItem currentItem = ((AbstractTextItem) group.get_Item(itemIndex));

				// empty shape groups are replaced by ignored shapes
				if (com.aspose.slides.ms.lang.Operators.if__3(currentItem, ShapeGroup.class))
				{
					ShapeGroup shapeGroup = (ShapeGroup) currentItem;

					// Once replaced, the entry fails the IgnoredShape test below and is passed
					// over like any other ignored item.
					if (shapeGroup.countItems() == 0)
					{
						AbstractTextItem replacement = new IgnoredShape();
						group.set_Item(itemIndex,  replacement);
						replacement.invalidate();
					}
				}
			}

			// Stops on the first item that is not ignored; when none remains, itemIndex ends at
			// the group size and the result is false.
			if (com.aspose.slides.ms.lang.Operators.if__3(currentPosition().getItem(), IgnoredShape.class) == false)
			{
				result = true;
				return result;
			}

			itemIndex += 1;
		}

		return result;
	}

	final void removeItem(AbstractTextItem item)
	{
		List<AbstractTextItem> group = null;

		for (int i = 0; i < lineGroups.size(); i++)
		{
			group = lineGroups.get_Item(i);

			// Matches a group by exact float equality between the item's origin for_() and that of
			// the group's first item.
			if (item.getOrigin().for_() == ((AbstractTextItem) group.get_Item(0)).getOrigin().for_())
			{
				break;
			}
		}

		if (group != null)
		{
			group.removeItem(item);
		}
	}

	/**
	 * True when the cursor stands on or past the last item of the last group.
	 */
	final boolean isAtEnd()
	{
		// With no groups, groupIndex -1 is at least size - 1, and the groupIndex < 0 test keeps
		// get_Item from running.
		return groupIndex >= lineGroups.size() - 1
				&& (groupIndex < 0 || itemIndex >= lineGroups.get_Item(groupIndex).size() - 1);
	}

	final void resetIndices()
	{
		groupIndex = -1;
		itemIndex = -1;
	}

	final void clearGroups()
	{
		lineGroups.clear();
	}

	final void applyBounds(AbstractTextItem item)
	{
		if (bounds.int__3())
		{
			item.getBounds().new__3(bounds);
		}
		else
		{
			// Each edge grows on its own. For example, bounds with new_() 10 and else_() 20 and an
			// item with new_() 4 give else_() 26, and the edge is then set from the item's
			// goto_().
			if (item.getBounds().new_() < bounds.new_())
			{
				bounds.if__5(bounds.else_() + (bounds.new_() - item.getBounds().new_()));
				bounds.for__3(item.getBounds().goto_());
			}

			// When the item's byte_() reaches further, else_() grows by the difference; for
			// example, 30 against 25 adds 5.
			if (item.getBounds().byte_() > bounds.byte_())
			{
				bounds.if__5(bounds.else_() + (item.getBounds().byte_() - bounds.byte_()));
			}

			// The same pattern on the other axis: for__2() grows by the overhang, and the edge is
			// taken from the item's long_().
			if (item.getBounds().char_() < bounds.char_())
			{
				bounds.do__10(bounds.for__2() + (bounds.char_() - item.getBounds().char_()));
				bounds.int__4(item.getBounds().long_());
			}

			if (item.getBounds().if__3() > bounds.if__3())
			{
				bounds.do__10(bounds.for__2() + (item.getBounds().if__3() - bounds.if__3()));
			}
		}
	}

	/**
	 * Rebuilds bounds from scratch as the union of all items that are not ignored, replacing
	 * whatever applyBounds accumulated.
	 */
	public final void computeBounds()
	{
		RectangleF tempBounds = new RectangleF();

		java.util.Iterator<List<AbstractTextItem>> iter = this.lineGroups.iterator();

		try
		{
			while (iter.hasNext())
			{
				List<AbstractTextItem> lineGroup = (List<AbstractTextItem>) iter.next();
			{
				java.util.Iterator iterator = lineGroup.iterator();

				try
				{
					while (iterator.hasNext())
					{
						AbstractTextItem root = (AbstractTextItem) iterator.next();
						if (com.aspose.slides.ms.lang.Operators.if__3(root, IgnoredShape.class))
						{
							continue;
						}

						// The first counted item seeds the union; later items are skipped when
						// their own int__3() test holds.
						if (tempBounds.int__3())
						{
							root.getBounds().new__3(tempBounds);
						}
						else if ( ! root.getBounds().int__3())
						{
							RectangleF.if__2(root.getBounds().this_(), tempBounds.this_()).new__3(tempBounds);
						}
					}
				}
				finally
				{
					// The iterator is disposed only when it implements Disposable.
					if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class))
					{
						((Disposable) iterator).dispose();
					}
				}
			}
			}
		}
		finally
		{
			if (com.aspose.slides.ms.lang.Operators.do__3(iter, Disposable.class))
			{
				((Disposable) iter).dispose();
			}
		}

		// Overwrites the cached bounds with the new union.
		tempBounds.new__3(bounds);
	}

	final boolean trimWhitespace()
	{
		if (LayoutOptions.getContext().getOptions().isPreserveWhitespace())
		{
			return false;
		}

		boolean trimmed = false;
		// Both loops run backward so that removeAt does not shift indices that are still to be
		// visited.
		for (int i = this.groupCount() - 1; i >= 0; i--)
		{
			List<AbstractTextItem> lineGroup = this.getGroup(i);
			for (int j = lineGroup.size() - 1; j >= 0; j--)
			{
				// Only items whose whole text is a single space or a single newline are removed;
				// longer whitespace runs stay.
				if (SPACE.equals(lineGroup.get_Item(j).getText()) || NEWLINE.equals(lineGroup.get_Item(j).getText()))
				{
					lineGroup.removeAt(j);
				}
			}
			if (lineGroup.size() == 0)
			{
				lineGroups.removeAt(i);
			}
			else
			{
				this.setGroup(i, lineGroup);
			}
		}

		return trimmed;
	}

	final void addNewGroup(AbstractTextItem item)
	{
                List<AbstractTextItem> group = new List<AbstractTextItem>();
		group.addItem(item);
		lineGroups.addItem(group);
	}

	final boolean tryAppend(AbstractTextItem item)
	{
		boolean appended = false;

		if (lineGroups.size() == 1)
		{
			lineGroups.get_Item(groupIndex).addItem(item);
			appended = true;
		}
		else
		{
			lineGroups.removeAt(groupIndex);
			groupIndex -= 1;
		}

		return appended;
	}

	private void insertSorted(AbstractTextItem item, boolean tryMerge, boolean isImage)
	{
		boolean inserted = false;
		// Expects the cursor to stand on an item of the matching group, as insert leaves it.
		List<AbstractTextItem> currentGroup = lineGroups.get_Item(groupIndex);

		do
		{
			AbstractTextItem currentItem = currentGroup.get_Item(itemIndex);
			// Inside a JustifiedTextLine the item goes before the container as soon as any node
			// lies further along by if__5(), and the method returns at once, skipping the merge
			// step.
			JustifiedTextLine container = (JustifiedTextLine) com.aspose.slides.ms.lang.Operators.do__2(currentItem, JustifiedTextLine.class);

			if (container != null)
			{
				java.util.Iterator iter = container.iterator();

				while (iter.hasNext())
				{
					ElementNode node = (ElementNode) iter.next();
					if (item.getOrigin().if__5() < node.getItem().getOrigin().if__5())
					{
						currentGroup.insertItem(itemIndex, item);
						return;
					}
				}
			}
			else if (item.getOrigin().if__5() < currentItem.getOrigin().if__5())
			{
				// An item that comes earlier by if__5() than the current one is placed in front of
				// it.
				currentGroup.insertItem(itemIndex, item);
				inserted = true;

				break;
			}
			else if (com.aspose.text.util.GeometryUtil.isAtOrBefore(item.getOrigin().if__5(), currentItem.getOrigin().if__5()))
			{
				// On a tie, an image's if__5() moves on by 0.075 and the loop breaks with inserted
				// still false, so the item is merged or appended at the end below.
				if (isImage)
				{
					PointF point = item.getOrigin().int__4();
					point.do__6(point.if__5() + 0.075f);
					item.setOrigin(point.int__4());
					break;
				}
				else
				{
					placeItem(item);
					inserted = true;
					break;
				}
			}
		}
		while (advanceItem());

		// The item was not placed inside the group: it is merged into the last item if possible,
		// otherwise appended.
		if (!inserted)
		{
			boolean grouped = false;

			if (tryMerge)
			{
				// Merging needs both the group's last item and the new item to be TextPiece
				// instances.
				TextPiece lastPiece = com.aspose.slides.ms.lang.Operators.do__2(currentGroup.get_Item(currentGroup.size() - 1), TextPiece.class);

				TextPiece currentPiece = com.aspose.slides.ms.lang.Operators.do__2(item, TextPiece.class);

				if (lastPiece != null && currentPiece != null)
				{
					grouped = tryMerge(lastPiece, currentPiece);
				}

				if (grouped)
				{
					currentPiece.resetLayout();
				}
			}

			if (!grouped)
			{
				currentGroup.addItem(item);
			}
		}
	}

	/**
	 * Two nulls count as the same style; a single null does not.
	 */
	static boolean sameStyle(com.aspose.slides.drawing.graphics.Font left, com.aspose.slides.drawing.graphics.Font right)
	{
		if (left == null || right == null)
		{
			return left == right;
		}

		// All four values must match: the strings compared with StringHelper and three further
		// values.
		return StringHelper.new__3(left.do__3().do__2(), right.do__3().do__2()) && left.if__2() == right.if__2() && left.case_() == right.case_() && left.const_() == right.const_();
	}

	static boolean fitsWithin(RectangleF first, RectangleF second, com.aspose.slides.drawing.graphics.Font style)
	{
		RectangleF copy = first.this_();

		float padding = .5f;
		if (style != null)
		{
			// For example, a case_() of 12 gives padding 1.2; without a style the padding stays
			// 0.5.
			padding = style.case_() * 0.1f;
		}

		copy.do__5(padding, padding); // adds padding to dimensions

		return copy.if__8(second.this_());
	}

	final boolean tryMerge(TextPiece item1, TextPiece item2)
	{
		// Two option combinations disable merging: alignment 1 or preserved whitespace in mode 0,
		// and alignment 0 in mode 1.
		if ((LayoutOptions.getContext().getOptions().getAlignment() == 1 || LayoutOptions.getContext().getOptions().isPreserveWhitespace()) && LayoutOptions.getContext().getOptions().getMode() == 0)
		{
			return false;
		}

		if (LayoutOptions.getContext().getOptions().getAlignment() == 0 && LayoutOptions.getContext().getOptions().getMode() == 1)
		{
			return false;
		}

		boolean merge = false;

		if (sameStyle(item1.getStyle(), item2.getStyle()) && item1.isFlagged() == item2.isFlagged())
		{
			// The gap is item2's new_() minus item1's byte_(); it is negative when the two
			// overlap.
			float gap = (item2.getBounds().new_() - item1.getBounds().byte_());

			// Merging needs a gap below the style's maximum, item1 not fitting within item2 or
			// item2 fitting within item1, and FloatHelper.if__2 holding for the two scale factors.
			if (gap < com.aspose.text.util.GeometryUtil.getMaxGap(item1.getStyle()) && (!fitsWithin(item1.getBounds().this_(), item2.getBounds().this_(), item1.getStyle()) || fitsWithin(item2.getBounds().this_(), item1.getBounds().this_(), item1.getStyle())) && FloatHelper.if__2(item2.getScaleFactor(), item1.getScaleFactor()))
			{
				// With alignment 1 in mode 0, w.do__3 on the two sources' isRoot() results must
				// hold, or the merge is refused.
				if (LayoutOptions.getContext().getOptions().getAlignment() == 1 && LayoutOptions.getContext().getOptions().getMode() == 0 && !w.do__3(item1.getSource().isRoot(), item2.getSource().isRoot()))
				{
					return false;
				}
				// item1 absorbs item2; the caller then resets item2's layout and does not add it
				// to the group.
				item1.mergeWith(item2);

				merge = true;
			}
		}

		return merge;
	}

	final void placeItem(AbstractTextItem item)
	{
		placeItemAt(item);
	}

	final void placeItemAt(AbstractTextItem item)
	{
		// Groupings, shape groups and items whose text equals the current item's text leave the
		// layout unchanged.
		if (canPlace(item))
		{
			// Each tie pushes the item's if__5() on by 0.025 and moves the cursor forward, so two
			// ties shift it by 0.05.
			while (com.aspose.text.util.GeometryUtil.isAtOrBefore(item.getOrigin().if__5(), currentPosition().getItem().getOrigin().if__5()))
			{
				item.setOrigin(new PointF(item.getOrigin().if__5() + 0.025f, item.getOrigin().for_()).int__4());
				if (!advanceItem())
				{
					break;
				}
			}

			// When advanceItem ran past the end, itemIndex equals the group size, and the item is
			// appended.
			lineGroups.get_Item(groupIndex).insertItem(itemIndex, item);
		}
	}

	final boolean canPlace(AbstractTextItem item)
	{
		return !com.aspose.slides.ms.lang.Operators.if__3(item, BasicTextGrouping.class) && !com.aspose.slides.ms.lang.Operators.if__3(item, ShapeGroup.class) && !StringHelper.new__3(currentPosition().getItem().getText(), item.getText());
	}

	final List<AbstractTextItem> getGroup(int index)
	{
		return lineGroups.get_Item(index);
	}

	final void setGroup(int index, List<AbstractTextItem> group)
	{
		lineGroups.set_Item(index, group);
	}

	final ElementNode currentPosition()
	{
		// A new node is built on each call and reflects the indices at that moment.
		return new ElementNode(groupIndex, itemIndex, this);
	}

	final int groupCount()
	{
		return lineGroups.size();
	}

	final RectangleF getBounds()
	{
		// Computes the bounds only while they test empty, walking every item that is not ignored
		// and restoring the cursor afterwards.
		if (bounds.int__3())
		{
			this.pushState();
			this.resetIndices();

			while (this.nextGroup())
			{
				while (this.advanceItem())
				{
					this.applyBounds(this.currentPosition().getItem());
				}
			}

			this.popState();
		}

		return bounds;
	}

	final double averageGap()
	{
		List<Double> nearestDistances = new List<Double>();
		for (int i = 0; i < groupCount();i++)
		{
			List<AbstractTextItem> group = lineGroups.get_Item(i);
			if (group.size() > 1)
			{
				for (int j = 1; j < group.size(); j++)
				{
					double distance = com.aspose.text.util.GeometryUtil.distance(group.get_Item(j - 1),group.get_Item(j));
					// Only distances below 1.0 between neighbouring items in a group are counted.
					if (distance < 1.0)
					{
						nearestDistances.addItem(distance);
					}
				}
			}
		}

		double mean = 0;
		double stdDev = 0;
		if (nearestDistances.size() != 0)
		{
			// Single-element arrays carry the helper's two results back.
			double[] tempVar = new double[] { mean };
			double[] tempVar2 = new double[] { stdDev };
			com.aspose.text.util.StatisticsUtil.computeMeanAndDeviation(nearestDistances, tempVar, tempVar2);
			mean = tempVar[0];
			stdDev = tempVar2[0];
		}

		// The result is the mean plus 1.8 standard deviations, so a mean of 0.4 with a deviation
		// of 0.1 gives 0.58; with no counted distances it is 0.
		return mean + (.9f * 2f * stdDev);
	}
}
