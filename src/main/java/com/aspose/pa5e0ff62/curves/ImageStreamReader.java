/*
 * Supports the grouping of text lines into blocks. copyElement moves the items of one row from a
 * group into another group. runPass merges into each group the following groups that continue it,
 * and reports whether anything changed. runSecondPass hands the tree to ElementFitter, and
 * maxPasses exposes the fixed limit of 10.
 */
package com.aspose.pa5e0ff62.curves;

import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.CellGroup;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.IgnoredShape;
import com.aspose.text.layout.NodeBucket;
import com.aspose.text.layout.PlacementLine;
import com.aspose.text.layout.TextLayout;
import com.aspose.text.util.GeometryUtil;
import com.aspose.slides.ms.lang.Operators;

/**
 * Moves rows between groups and runs the passes that gather loose lines into groups.
 */
class ImageStreamReader
{
	private static final int passLimit = 10;
	/** The widest step from one line to the next, in line heights, that keeps a block going. */
	private static final float pitchLimit = 1.5f;

	static int maxPasses()
	{
		return passLimit;
	}

	/**
	 * Moves the items of the row into the target. The row keeps its slots, so the indices of the
	 * other rows stay valid until the source's bounds are refreshed.
	 */
	static void copyElement(CellGroup source, int row, CellGroup target)
	{
		PlacementLine line = source.getRow(row);
		// updateAverageSize is the loop bound and is evaluated again on every iteration. Removal
		// only empties slots, so index i stays aligned with the row's items.
		for (int i = 0; i < line.updateAverageSize(); i++)
		{
			AbstractTextItem item = line.getLine(i);
			// IgnoredShape items are neither copied nor removed, so they stay in the source row.
			if (!(item instanceof IgnoredShape))
			{
				target.addItem2(item);
				source.createRef(row, i).removeFromLine();
			}
		}
	}

	/**
	 * A group takes the groups that go on below it: aligned on its left edge, of its size, and
	 * within its line pitch.
	 */
	static boolean runPass(TextLayout tree)
	{
		boolean changed = false;
		for (ElementNode node : (Iterable<ElementNode>) tree)
		{
			CellGroup group = Operators.as(node.getItem(), CellGroup.class);
			// Nodes that are not groups, and empty groups, are skipped, because continues reads
			// the group's last row.
			if (group == null || group.countItems() == 0)
				continue;
			// The candidates are the nodes selected after this one, with the group's average size
			// passed as the reach and 0 as the last argument.
			NodeBucket following = tree.selectAlongNext(node, group.getAverageSize(), 0.0f);
			for (ElementNode candidate : (Iterable<ElementNode>) following)
			{
				CellGroup other = Operators.as(candidate.getItem(), CellGroup.class);
				// The other != group check keeps a group from merging into itself.
				if (other != null && other != group && continues(group, other))
				{
					for (ElementNode child : (Iterable<ElementNode>) other)
					{
						group.addItem2(child.getItem());
					}
					// Once its items are added to group, the merged node is taken out of the tree,
					// and changed makes the caller see that this pass did work.
					candidate.removeFromLine();
					changed = true;
				}
			}
		}
		return changed;
	}

	private static boolean continues(CellGroup group, CellGroup other)
	{
		// All four tests must hold. Other's top must not lie above the bottom of group's last row
		// by more than tinyMargin. The left edges must align, and the average sizes must be within
		// 1.0 of each other. The gap from the last row to other's first row must be at most
		// pitchLimit. For example, a gap of 1.2 line heights joins the groups and 1.6 does not.
		AbstractTextItem last = group.getRow(group.getRowCount() - 1);
		AbstractTextItem first = other.getRow(0);
		return other.getBounds().getTop() >= last.getBounds().getBottom() - GroupingRules.tinyMargin
			&& GeometryUtil.alignsOnAxis(group.getBounds().getLeft(), other.getBounds().getLeft())
			&& GeometryUtil.areClose(group.getAverageSize(), other.getAverageSize(), 1.0f)
			&& GeometryUtil.verticalGap(last, first) <= pitchLimit;
	}

	/**
	 * Groups take the items of the groups and lines that follow them.
	 */
	static boolean runSecondPass(TextLayout tree)
	{
		return ElementFitter.fitGroupsAcross(tree);
	}
}
