/*
 * Restructures a tree of layout groups bottom-up by regrouping nearby items into cell groups,
 * shape groups and column-wise layout groups. optimize and simplify first recurse into each
 * terminal child LayoutGroup, then, if the target itself is terminal, run passes over its direct
 * children until a whole round reports no change. Bounds are refreshed after each changing round
 * so the next round's geometric queries see the new extents. Two final passes, unwrapLeaves and
 * mergeSubgroups, then run once. The passes share a NodeBucket of excluded nodes, which are
 * skipped as subjects but appended to each candidate list.
 */
package com.aspose.pa5e0ff62.curves;

import com.aspose.text.util.GeometryUtil;
import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.CellGroup;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.JustifiedTextLine;
import com.aspose.pageconvert.layout.LayoutGroup;
import com.aspose.text.layout.NodeBucket;
import com.aspose.text.layout.ShapeGroup;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.RectangleF;

import java.util.Iterator;

public class PathOptimizer
{
	private final static float SIBLING_DISTANCE = 0.25f;

	/**
	 * Optimizes the whole subtree with an empty exclusion set; see optimizeExcluding for the order
	 * of work.
	 */
	public static void optimize(LayoutGroup target)
	{
		optimizeExcluding(target, new NodeBucket());
	}

	/**
	 * Works bottom-up: every terminal child LayoutGroup not in excluded is optimized first, so the
	 * passes over target see children that are already settled. Nested groups go through optimize,
	 * so they start from a fresh empty exclusion set rather than from excluded. A null target is
	 * ignored.
	 */
	public static void optimizeExcluding(LayoutGroup target, NodeBucket excluded)
	{
		if (target == null)
		{
			return;
		}
		for (ElementNode node : (Iterable<ElementNode>) target)
		{
			if (!excluded.contains(node) && node.getItem().isTerminal()
					&& Operators.isInstance(node.getItem(), LayoutGroup.class))
			{
				optimize((LayoutGroup) node.getItem());
			}
		}
		// Only a terminal target is restructured; a non-terminal one still has its terminal child
		// groups optimized above.
		if (target.isTerminal())
		{
			optimizeGroup(target, excluded);
		}
	}

	/**
	 * A lighter variant of optimizeExcluding: after recursing into terminal child groups it runs
	 * only the strict sibling absorption to a fixed point, then unwrapLeaves and mergeSubgroups
	 * once. Its exclusion bucket starts empty, so every child is a candidate.
	 */
	public static void simplify(LayoutGroup target)
	{
		if (target == null)
		{
			return;
		}
		NodeBucket excluded = new NodeBucket();
		for (ElementNode node : (Iterable<ElementNode>) target)
		{
			if (!excluded.contains(node) && node.getItem().isTerminal()
					&& Operators.isInstance(node.getItem(), LayoutGroup.class))
			{
				simplify((LayoutGroup) node.getItem());
			}
		}
		if (target.isTerminal())
		{
			boolean changed;
			do
			{
				// Bounds are refreshed after each changing round because absorbSiblings selects by
				// geometry; the loop ends on the first round that merges nothing.
				changed = false | absorbSiblings(target, excluded, true);
				if (changed)
				{
					target.refreshBounds();
				}
			}
			while (changed);
			unwrapLeaves(target, excluded);
			mergeSubgroups(target, excluded);
		}
	}

	// Walks up the parent chain; found[0] is set once a LayoutGroup ancestor is reached.
	public static AbstractTextItem findContainer(AbstractTextItem item, boolean[] found)
	{
		// found acts as an out-parameter holding one flag. The walk is recursive: if the parent is
		// a LayoutGroup it is returned, otherwise the search continues from the parent. The result
		// is null when item is null, when no ancestor is a LayoutGroup, or when found[0] was
		// already true on entry, since the loop is then never entered.
		if (item == null)
		{
			return null;
		}
		AbstractTextItem container = null;
		while (item.getParent() != null && !found[0])
		{
			if (Operators.isInstance(item.getParent(), LayoutGroup.class))
			{
				found[0] = true;
				container = item.getParent();
				break;
			}
			container = findContainer(item.getParent(), found);
			break;
		}
		return container;
	}

	public static CellGroup flatten(LayoutGroup master)
	{
		// Mirrors master as CellGroups: each plain item is added to the new cell directly, while
		// each nested LayoutGroup is replaced by its own recursively built CellGroup, so the
		// nesting depth is kept but every level changes type. Null in gives null out.
		if (master == null)
		{
			return null;
		}
		CellGroup flat = new CellGroup();
		for (ElementNode node : (Iterable<ElementNode>) master)
		{
			if (Operators.isInstance(node.getItem(), LayoutGroup.class))
			{
				flat.addItem2(flatten((LayoutGroup) node.getItem()));
				continue;
			}
			flat.addItem2(node.getItem());
		}
		return flat;
	}

	private static void optimizeGroup(LayoutGroup group, NodeBucket exclusions)
	{
		boolean changed;
		do
		{
			// The non-short-circuit | makes every pass run in every round even after an earlier
			// pass reported a change, so one round applies all six rewrites in this order.
			changed = false | collapseChildren(group, exclusions) | absorbSiblings(group, exclusions, false) | unwrapSingletons(group, exclusions) | mergeNeighbors(group, exclusions) | joinParts(group, exclusions) | attachToPath(group, exclusions);
			if (changed)
			{
				group.refreshBounds();
			}
		}
		while (changed);
		// These two passes run once after the fixed point, moving earlier cell groups and earlier
		// layout groups into later layout groups.
		unwrapLeaves(group, exclusions);
		mergeSubgroups(group, exclusions);
	}

	private static boolean absorbSiblings(LayoutGroup group, NodeBucket exclusions, boolean strict)
	{
		// Folds a lone following sibling into a terminal ShapeGroup. A node qualifies when it is
		// not excluded, not a LayoutGroup, terminal and a ShapeGroup; its along-next selection
		// must hold exactly one terminal item that is neither a LayoutGroup nor a
		// JustifiedTextLine.
		boolean changed = false;
		for (ElementNode node : (Iterable<ElementNode>) group)
		{
			if (!exclusions.contains(node)
					&& !Operators.isInstance(node.getItem(), LayoutGroup.class)
					&& node.getItem().isTerminal())
			{
				ShapeGroup shape = Operators.as(node.getItem(), ShapeGroup.class);
				if (shape != null)
				{
					NodeBucket next = group.selectAlongNext(node, 0.25f, 0.0f);
					if (next.size() == 1 && !Operators.isInstance(next.getNode(0).getItem(), LayoutGroup.class)
							&& !Operators.isInstance(next.getNode(0).getItem(), JustifiedTextLine.class)
							&& next.getNode(0).getItem().isTerminal())
					{
						// The union of both boxes may hold at most two items, so no third item
						// sits inside the span of the pair.
						NodeBucket covered = group.selectWithin(RectangleF.union(shape.getBounds().copy(), next.getNode(0).getItem().getBounds().copy()).copy());
						if (covered.size() <= 2)
						{
							float smaller = MathHelper.min(covered.getNode(0).getItem().getBounds().getLeft(),
									covered.getNode(1).getItem().getBounds().getLeft());
							float larger = MathHelper.max(covered.getNode(0).getItem().getBounds().getLeft(),
									covered.getNode(1).getItem().getBounds().getLeft());
							// In strict mode the ratio of the smaller to the larger left edge must
							// be below 2.5. With lefts 10 and 40 the ratio is 0.25, so the pair
							// merges; with lefts -30 and -10 the ratio is 3, so the node is
							// skipped.
							if (strict && !(smaller / larger < 2.5))
							{
								continue;
							}
							// A bare text line is first swapped for a CellGroup holding it, so the
							// sibling is added to the wrapper and not to the line itself.
							if (Operators.isInstance(shape, JustifiedTextLine.class))
							{
								shape = wrapInContainer(shape, node, group);
							}
							changed = true;
							shape.addItem2(next.getNode(0).getItem());
							next.getNode(0).removeFromLine();
						}
					}
				}
			}
		}
		return changed;
	}

	private static ShapeGroup wrapInContainer(ShapeGroup leaf, ElementNode node, LayoutGroup host)
	{
		// Puts a new CellGroup, parented to host, into node's slot with leaf as its only item, and
		// returns that wrapper through the node; the cast relies on CellGroup being a ShapeGroup.
		ShapeGroup original = leaf;
		CellGroup wrapper = new CellGroup();
		wrapper.setParent(host);
		wrapper.addItem2(original);
		node.setItem(wrapper);
		return (ShapeGroup) node.getItem();
	}

	/**
	 * updateCentroid picks the direction. When true, items are ordered by 3 and previous items are
	 * searched within the host's height. When false, items are ordered by 1 and next items are searched
	 * within its width.
	 */
	private static boolean mergeNeighbors(LayoutGroup host, NodeBucket exclusions)
	{
		// Bounds are refreshed first because the search extents below use the host's current
		// height or width.
		host.refreshBounds();
		boolean changed = false;
		Iterator iterator = host.collectPairs(host.updateCentroid() ? 3 : 1, false).iterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode node = (ElementNode) iterator.next();
				if (node.getItem().isTerminal() && !exclusions.contains(node))
				{
					NodeBucket neighbors;
					if (host.updateCentroid())
					{
						neighbors = host.findNearestPrevious(node, host.getBounds().getHeight(), 0.0f);
						neighbors.addAll(host.selectAlongPrevious(node, host.getBounds().getHeight(), 0.0f));
					}
					else
					{
						neighbors = host.findNearestNext(node, 0.0f, host.getBounds().getWidth());
						neighbors.addAll(host.selectAlongNext(node, 0.0f, host.getBounds().getWidth()));
					}
					// Excluded nodes are appended as extra candidates, so they can still be merged
					// into a group even though they are never subjects themselves.
					neighbors.addAll(exclusions);
					Iterator neighborIterator = neighbors.iterator();
					try
					{
						while (neighborIterator.hasNext())
						{
							ElementNode neighbor = (ElementNode) neighborIterator.next();
							// Only the first successful merge per node is taken; tryMerge moves
							// the neighbor's item into the node's item.
							if (neighbor.getItem().isTerminal() && tryMerge(neighbor, node, host.updateCentroid()))
							{
								changed = true;
								break;
							}
						}
					}
					finally
					{
						// Iterators are disposed only when they implement Disposable.
						if (Operators.isDisposable(neighborIterator, Disposable.class))
						{
							((Disposable) neighborIterator).dispose();
						}
					}
				}
			}
		}
		finally
		{
			if (Operators.isDisposable(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		return changed;
	}

	private static boolean tryMerge(ElementNode target, ElementNode current, boolean byRows)
	{
		// Moves target's item into current's item only when current holds a LayoutGroup; by rows
		// the two must overlap horizontally, otherwise GeometryUtil.isSeparated must hold. The
		// target node is then removed from its line and true is returned.
		boolean merged = false;
		if (Operators.isInstance(current.getItem(), LayoutGroup.class) && (byRows
				? GeometryUtil.intersectsHorizontally(current.getItem(), target.getItem())
				: GeometryUtil.isSeparated(current.getItem(), target.getItem())))
		{
			((LayoutGroup) current.getItem()).addItem2(target.getItem());
			target.removeFromLine();
			merged = true;
		}
		return merged;
	}

	private static void unwrapLeaves(LayoutGroup group, NodeBucket exclusions)
	{
		// Walks items in order 1 and, for each terminal non-excluded LayoutGroup whose
		// updateCentroid is true, moves into it every terminal CellGroup found among its nearest
		// previous items within the group's height, plus any excluded ones. Unlike mergeNeighbors,
		// it does not stop after the first move.
		Iterator iterator = group.collectPairs(1, false).iterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode node = (ElementNode) iterator.next();
				if (!exclusions.contains(node) && node.getItem().isTerminal())
				{
					NodeBucket candidates = group.findNearestPrevious(node, 0.0f, group.getBounds().getHeight());
					candidates.addAll(exclusions);
					Iterator candidateIterator = candidates.iterator();
					try
					{
						while (candidateIterator.hasNext())
						{
							ElementNode candidate = (ElementNode) candidateIterator.next();
							if (!candidate.getItem().isTerminal() || (!Operators.isInstance(node.getItem(), LayoutGroup.class)
									|| !Operators.isInstance(candidate.getItem(), CellGroup.class)))
							{
								continue;
							}
							LayoutGroup container = (LayoutGroup) node.getItem();
							if (container.updateCentroid())
							{
								container.addItem2(candidate.getItem());
								candidate.removeFromLine();
							}
						}
					}
					finally
					{
						if (Operators.isDisposable(candidateIterator, Disposable.class))
						{
							((Disposable) candidateIterator).dispose();
						}
					}
				}
			}
		}
		finally
		{
			if (Operators.isDisposable(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	private static void mergeSubgroups(LayoutGroup group, NodeBucket exclusions)
	{
		// Walks items in order 3 and empties each earlier terminal LayoutGroup found
		// along-previous within the group's height into the current one, child by child, then
		// removes the emptied node. Both groups must report updateCentroid true; excluded nodes
		// are added as candidates too.
		Iterator iterator = group.collectPairs(3, false).iterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode node = (ElementNode) iterator.next();
				if (!exclusions.contains(node) && node.getItem().isTerminal())
				{
					NodeBucket candidates = group.selectAlongPrevious(node, 0.0f, group.getBounds().getHeight());
					candidates.addAll(exclusions);
					Iterator candidateIterator = candidates.iterator();
					try
					{
						while (candidateIterator.hasNext())
						{
							ElementNode candidate = (ElementNode) candidateIterator.next();
							if (!candidate.getItem().isTerminal() || (!Operators.isInstance(node.getItem(), LayoutGroup.class)
									|| !Operators.isInstance(candidate.getItem(), LayoutGroup.class)))
							{
								continue;
							}
							LayoutGroup target = (LayoutGroup) node.getItem();
							LayoutGroup source = (LayoutGroup) candidate.getItem();
							if (target.updateCentroid() && source.updateCentroid())
							{
								for (ElementNode child : (Iterable<ElementNode>) source)
								{
									target.addItem2(child.getItem());
									child.removeFromLine();
								}
								candidate.removeFromLine();
							}
						}
					}
					finally
					{
						if (Operators.isDisposable(candidateIterator, Disposable.class))
						{
							((Disposable) candidateIterator).dispose();
						}
					}
				}
			}
		}
		finally
		{
			if (Operators.isDisposable(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	private static boolean joinParts(LayoutGroup group, NodeBucket excluded)
	{
		boolean changed = false;
		// Uses the same direction switch as mergeNeighbors, though here the along-next search
		// passes the width as the first extent rather than the second.
		Iterator iterator = group.collectPairs(group.updateCentroid() ? 3 : 1, false).iterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode node = (ElementNode) iterator.next();
				if (!excluded.contains(node) && node.getItem().isTerminal())
				{
					NodeBucket candidates = group.updateCentroid()
							? group.selectAlongPrevious(node, 0.0f, group.getBounds().getHeight())
							: group.selectAlongNext(node, group.getBounds().getWidth(), 0.0f);
					candidates.addAll(excluded);
					Iterator candidateIterator = candidates.iterator();
					try
					{
						while (candidateIterator.hasNext())
						{
							ElementNode candidate = (ElementNode) candidateIterator.next();
							if (!candidate.getItem().isTerminal())
							{
								continue;
							}
							boolean joinable = false;
							// Two layout groups are tried as a column-wise combination; two
							// non-group items are joined into a cell only when the host's
							// updateCentroid is false and they overlap or are adjacent. A mixed
							// pair is left alone.
							if (Operators.isInstance(node.getItem(), LayoutGroup.class)
									&& Operators.isInstance(candidate.getItem(), LayoutGroup.class))
							{
								changed |= combinePair(node, candidate, group);
							}
							else if (!Operators.isInstance(node.getItem(), LayoutGroup.class)
									&& !Operators.isInstance(candidate.getItem(), LayoutGroup.class) && !group.updateCentroid())
							{
								joinable = GeometryUtil.intersects(node.getItem(), candidate.getItem())
										|| isAdjacent(node.getItem(), candidate.getItem());
							}
							if (joinable)
							{
								changed |= joinNodes(node, candidate);
							}
						}
					}
					finally
					{
						if (Operators.isDisposable(candidateIterator, Disposable.class))
						{
							((Disposable) candidateIterator).dispose();
						}
					}
				}
			}
		}
		finally
		{
			if (Operators.isDisposable(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		return changed;
	}

	private static boolean attachToPath(LayoutGroup group, NodeBucket exclusions)
	{
		// For each non-excluded LayoutGroup whose along-next selection, at extent 0.5, is exactly
		// one CellGroup, the first child overlapping that cell horizontally becomes the anchor if
		// it is a ShapeGroup. Every cell item on the same line as the anchor is then moved into
		// it.
		boolean changed = false;
		for (ElementNode node : (Iterable<ElementNode>) group)
		{
			if (!exclusions.contains(node) && Operators.isInstance(node.getItem(), LayoutGroup.class))
			{
				ShapeGroup anchor = null;
				NodeBucket next = group.selectAlongNext(node, 0.5f, 0.0f);
				if (next.size() == 1 && Operators.isInstance(next.getNode(0).getItem(), CellGroup.class))
				{
					for (ElementNode child : (Iterable<ElementNode>) (LayoutGroup) node.getItem())
					{
						if (GeometryUtil.intersectsHorizontally(child.getItem(), next.getNode(0).getItem()))
						{
							anchor = Operators.as(child.getItem(), ShapeGroup.class);
							break;
						}
					}
				}
				if (anchor != null)
				{
					for (ElementNode cell : (Iterable<ElementNode>) (CellGroup) next.getNode(0).getItem())
					{
						if (GeometryUtil.isSameLine(cell.getItem(), anchor))
						{
							anchor.addItem2(cell.getItem());
							cell.removeFromLine();
							changed = true;
						}
					}
				}
			}
		}
		return changed;
	}

	private static boolean hasSameSignature(LayoutGroup first, LayoutGroup second)
	{
		// Compares the two groups item by item in order 3 with GeometryUtil.isSameNode and returns
		// false at the first mismatch; an empty first group gives true. second must have at least
		// as many items as first, which combinePair checks through countItems before calling.
		boolean same = true;
		NodeBucket firstItems = first.collectPairs(3, false);
		NodeBucket secondItems = second.collectPairs(3, false);
		int index = 0;
		Iterator iterator = firstItems.iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (!GeometryUtil.isSameNode(((ElementNode) iterator.next()).getItem(), secondItems.getNode(index++).getItem()))
				{
					return false;
				}
			}
			return same;
		}
		finally
		{
			if (Operators.isDisposable(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	private static boolean combinePair(ElementNode node, ElementNode other, LayoutGroup host)
	{
		// Two layout groups with updateCentroid true, equal item counts and matching signatures
		// are zipped into a new LayoutGroup(true) of columns: column i takes the i-th item of
		// first, then the i-th of second. With items a1,a2,a3 and b1,b2,b3 the columns are
		// {a1,b1}, {a2,b2}, {a3,b3}.
		boolean changed = false;
		LayoutGroup first = (LayoutGroup) node.getItem();
		LayoutGroup second = (LayoutGroup) other.getItem();
		if (first.updateCentroid() && second.updateCentroid()
				&& first.countItems() == second.countItems() && hasSameSignature(first, second))
		{
			LayoutGroup combined = new LayoutGroup(true);
			ArrayList columns = new ArrayList();
			for (int i = 0; i < first.countItems(); i++)
			{
				columns.addItem(new LayoutGroup(false));
			}
			distributeInto(first, columns);
			distributeInto(second, columns);
			Iterator iterator = columns.iterator();
			try
			{
				while (iterator.hasNext())
				{
					combined.addItem2((LayoutGroup) iterator.next());
				}
			}
			finally
			{
				if (Operators.isDisposable(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
			// The combination is kept only if its first column overlaps no other column and
			// nothing else in the host lies within its bounds; otherwise false is returned.
			if (!hasIntersection(combined) && isUnobstructed(combined, host, node, other))
			{
				// The other node is removed and node now holds the combined group in its place.
				other.removeFromLine();
				node.setItem(combined);
				changed = true;
			}
		}
		return changed;
	}

	private static void distributeInto(LayoutGroup source, ArrayList columns)
	{
		// index starts at -1 and is raised before use, so the first item in order 3 goes to column
		// 0; columns must hold at least as many entries as source has items.
		int index = -1;
		Iterator iterator = source.collectPairs(3, false).iterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode node = (ElementNode) iterator.next();
				index++;
				((LayoutGroup) columns.get_Item(index)).addItem2(node.getItem());
			}
		}
		finally
		{
			if (Operators.isDisposable(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	private static boolean hasIntersection(LayoutGroup group)
	{
		// Checks only the first item in order 3 against each later one; pairs among the later
		// items are not compared. Fewer than two items give false.
		boolean intersecting = false;
		NodeBucket items = group.collectPairs(3, false);
		ElementNode first = null;
		Iterator iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode node = (ElementNode) iterator.next();
				if (first == null)
				{
					first = node;
					continue;
				}
				if (GeometryUtil.intersects(first.getItem(), node.getItem()))
				{
					return true;
				}
			}
			return intersecting;
		}
		finally
		{
			if (Operators.isDisposable(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	private static boolean isUnobstructed(LayoutGroup combined, LayoutGroup host, ElementNode source, ElementNode exclude)
	{
		// Any node within the combined bounds other than source and exclude counts as an
		// obstruction, so a third overlapping item rejects the merge.
		NodeBucket check = host.selectWithin(combined.getBounds().copy());
		Iterator iterator = check.iterator();
		while (iterator.hasNext())
		{
			ElementNode node = (ElementNode) iterator.next();
			if (!node.equals(source) && !node.equals(exclude))
			{
				return false;
			}
		}
		return true;
	}

	private static boolean joinNodes(ElementNode first, ElementNode second)
	{
		// An existing CellGroup in first is reused; otherwise a new cell takes first's item and,
		// if accepted, replaces it in first's slot. second's node is removed only if the cell
		// accepts its item, and true means either add succeeded.
		boolean changed = false;
		CellGroup cell;
		if (Operators.isInstance(first.getItem(), CellGroup.class))
		{
			cell = (CellGroup) first.getItem();
		}
		else
		{
			cell = new CellGroup();
			// The parent is read before addItem2, so the cell is given the item's parent as it was
			// before the add.
			AbstractTextItem parent = first.getItem().getParent();
			if (cell.addItem2(first.getItem()))
			{
				first.setItem(cell);
				cell.setParent(parent);
				changed = true;
			}
		}
		if (cell.addItem2(second.getItem()))
		{
			second.removeFromLine();
			changed = true;
		}
		return changed;
	}

	private static boolean isAdjacent(AbstractTextItem upper, AbstractTextItem lower)
	{
		// lower must be a CellGroup, whose updateOrigin value is compared with the vertical
		// distance between the two. Below a CellGroup the value must be non-zero and at least the
		// distance: 12 against 8 passes, 0 never does. Below a JustifiedTextLine it must be at
		// least the distance and the two must overlap horizontally. Any other upper gives false.
		boolean adjacent = false;
		CellGroup cell = Operators.as(lower, CellGroup.class);
		if (cell != null)
		{
			if (Operators.isInstance(upper, CellGroup.class))
			{
				float gap = cell.updateOrigin();
				adjacent = gap != 0f && gap >= GeometryUtil.verticalDistance(upper, lower);
			}
			else if (Operators.isInstance(upper, JustifiedTextLine.class))
			{
				adjacent = cell.updateOrigin() >= GeometryUtil.verticalDistance(upper, lower)
						&& GeometryUtil.intersectsHorizontally(upper, lower);
			}
		}
		// Both items must also be on the same level; & evaluates the level check even when
		// adjacent is already false.
		return adjacent & lower.getLevel() == upper.getLevel();
	}

	private static boolean unwrapSingletons(LayoutGroup host, NodeBucket exclusions)
	{
		boolean changed = false;
		for (ElementNode node : (Iterable<ElementNode>) host)
		{
			if (!exclusions.contains(node) && Operators.isInstance(node.getItem(), LayoutGroup.class))
			{
				LayoutGroup group = (LayoutGroup) node.getItem();
				if (group.countItems() == 1)
				{
					node.setItem(group.getRow(0).getLine(0));
					node.getItem().setParent(host);
					changed = true;
				}
			}
		}
		return changed;
	}

	// Groups text lines that share a horizontal origin into cell groups, splitting a group
	// whenever its growing bounds would swallow one of the other items.
	private static void groupByAdjacency(LayoutGroup master)
	{
		// Lines are bare JustifiedTextLines or single-item CellGroups holding one; everything else
		// goes to others, which later serve as obstacles.
		ArrayList lines = new ArrayList();
		ArrayList others = new ArrayList();
		for (ElementNode node : (Iterable<ElementNode>) master)
		{
			if (Operators.isInstance(node.getItem(), JustifiedTextLine.class))
			{
				lines.addItem(node);
				continue;
			}
			CellGroup cell = Operators.as(node.getItem(), CellGroup.class);
			if (cell != null && cell.countItems() == 1)
			{
				boolean assigned = false;
				Iterator iterator = cell.iterator();
				while (iterator.hasNext())
				{
					if (Operators.isInstance(((ElementNode) iterator.next()).getItem(), JustifiedTextLine.class))
					{
						lines.addItem(node);
						assigned = true;
						break;
					}
				}
				if (assigned)
				{
					continue;
				}
			}
			others.addItem(node);
		}
		ArrayList rows = new ArrayList();
		// Each line joins the first bucket whose head line aligns with it on the X origin, or
		// starts a new bucket. Lines at x 10, 10 and 50 give buckets {1,2} and {3}.
		for (int i = 0; i < lines.size(); i++)
		{
			ElementNode line = (ElementNode) lines.get_Item(i);
			if (i == 0)
			{
				ArrayList row = new ArrayList();
				row.addItem(line);
				rows.addItem(row);
			}
			else
			{
				boolean added = false;
				Iterator iterator = rows.iterator();
				try
				{
					while (iterator.hasNext())
					{
						ArrayList row = (ArrayList) iterator.next();
						AbstractTextItem head = ((ElementNode) row.get_Item(0)).getItem();
						AbstractTextItem current = line.getItem();
						if (GeometryUtil.alignsOnAxis(head.getOrigin().getX(), current.getOrigin().getX()))
						{
							added = true;
							row.addItem(line);
							break;
						}
					}
				}
				finally
				{
					if (Operators.isDisposable(iterator, Disposable.class))
					{
						((Disposable) iterator).dispose();
					}
				}
				if (!added)
				{
					ArrayList row = new ArrayList();
					row.addItem(line);
					rows.addItem(row);
				}
			}
		}
		Iterator rowIterator = rows.iterator();
		try
		{
			while (rowIterator.hasNext())
			{
				ArrayList row = (ArrayList) rowIterator.next();
				// Single-line buckets stay where they are.
				if (row.size() < 2)
				{
					continue;
				}
				CellGroup cell = new CellGroup();
				for (int i = 0; i < row.size(); i++)
				{
					ElementNode line = (ElementNode) row.get_Item(i);
					if (i == 0)
					{
						cell.addItem2(line.getItem());
						line.removeFromLine();
					}
					else
					{
						boolean promote = false;
						// Before adding a line, the cell's box is united with the line's; if that
						// box would enclose any other item, the current cell is added to master
						// and a new one begun, so a cell does not cover a foreign item.
						RectangleF merged = RectangleF.union(cell.getBounds().copy(), line.getItem().getBounds().copy()).copy();
						Iterator otherIterator = others.iterator();
						try
						{
							while (otherIterator.hasNext())
							{
								if (merged.encloses(((ElementNode) otherIterator.next()).getItem().getBounds().copy()))
								{
									promote = true;
									break;
								}
							}
						}
						finally
						{
							if (Operators.isDisposable(otherIterator, Disposable.class))
							{
								((Disposable) otherIterator).dispose();
							}
						}
						if (promote)
						{
							master.addItem2(cell);
							cell = new CellGroup();
						}
						cell.addItem2(line.getItem());
						line.removeFromLine();
					}
				}
				// The last cell is added only if it holds lines; each line placed in a cell has
				// had its node removed, so master keeps it only through that cell.
				if (cell.countItems() > 0)
				{
					master.addItem2(cell);
				}
			}
		}
		finally
		{
			if (Operators.isDisposable(rowIterator, Disposable.class))
			{
				((Disposable) rowIterator).dispose();
			}
		}
	}

	private static boolean collapseChildren(LayoutGroup host, NodeBucket exclusions)
	{
		// Each non-excluded terminal LayoutGroup child either becomes one CellGroup holding all
		// its children, taking the group's parent, when canCollapse allows, or has its lines
		// regrouped in place by groupByAdjacency. Only the collapse counts as a change, so
		// groupByAdjacency alone does not extend the fixed-point loop.
		boolean changed = false;
		for (ElementNode node : (Iterable<ElementNode>) host)
		{
			if (!exclusions.contains(node)
					&& Operators.isInstance(node.getItem(), LayoutGroup.class)
					&& node.getItem().isTerminal())
			{
				LayoutGroup group = (LayoutGroup) node.getItem();
				if (canCollapse(group))
				{
					CellGroup cell = new CellGroup();
					cell.setParent(group.getParent());
					for (ElementNode child : (Iterable<ElementNode>) group)
					{
						cell.addItem2(child.getItem());
						child.removeFromLine();
					}
					node.setItem(cell);
					changed = true;
					continue;
				}
				groupByAdjacency(group);
			}
		}
		return changed;
	}

	private static boolean containsOnlyImages(LayoutGroup group)
	{
		// True when every item is an ImagePart or a non-empty CellGroup holding only ImageParts;
		// an empty CellGroup or any other item gives false, and an empty group gives true.
		for (ElementNode node : (Iterable<ElementNode>) group)
		{
			if (Operators.isInstance(node.getItem(), ImagePart.class))
			{
				continue;
			}
			CellGroup cell = Operators.as(node.getItem(), CellGroup.class);
			if (cell != null && cell.countItems() > 0)
			{
				Iterator iterator = cell.iterator();
				while (iterator.hasNext())
				{
					if (!Operators.isInstance(((ElementNode) iterator.next()).getItem(), ImagePart.class))
					{
						return false;
					}
				}
				continue;
			}
			return false;
		}
		return true;
	}

	private static boolean canCollapse(LayoutGroup group)
	{
		// The first test needs updateCentroid, a blank first line at row 0 and a uniform group,
		// and then no child that is a CellGroup, a LayoutGroup or of weight 3.5 or more.
		boolean collapse = group.updateCentroid() && GeometryUtil.isBlank(group.getRow(0).getLine(0)) && group.isUniform();
		for (ElementNode node : (Iterable<ElementNode>) group)
		{
			if (Operators.isInstance(node.getItem(), CellGroup.class)
					|| Operators.isInstance(node.getItem(), LayoutGroup.class)
					|| GeometryUtil.getWeight(node.getItem()) >= 3.5)
			{
				collapse = false;
				break;
			}
		}
		// Failing that, a tabular group of at least two items still collapses unless all its items
		// are images. A group with one child of weight 4 fails the first test and can collapse
		// only by this one.
		if (!collapse)
		{
			collapse = group.countItems() >= 2 && group.isTabular() && !containsOnlyImages(group);
		}
		return collapse;
	}
}
