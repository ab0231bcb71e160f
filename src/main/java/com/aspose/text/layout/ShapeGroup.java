/*
 * Groups text items into rows and answers spatial queries over them: which children fall inside or
 * near a rectangle, and which items on nearby rows lie close to a given item in either direction.
 * The group is its own enumerator. iterator() and rewind() reset the single cursor kept in rows,
 * hasNext() advances it across items and rows, and next() reads the current ElementNode, so scans
 * that nest save and restore the cursor with pushState and popState. addItem2, appendItem and
 * setItems call invalidate, which sets dirty. The next cached getter then rebuilds bounds,
 * centroid, average size, origin, density and kind together in refresh.
 */
package com.aspose.text.layout;

import com.aspose.text.util.GeometryUtil;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.DebugLog;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;

import java.util.Iterator;

public class ShapeGroup extends AbstractTextItem implements Block, IEnumerable, IEnumerator
{
	/**
	 * While true, every cached getter calls refresh before returning; invalidate sets it and
	 * refresh clears it.
	 */
	private boolean dirty = true;

	/**
	 * Common kind of the children as produced by computeKind; invalidate resets it to 0.
	 */
	private int kind = 0;

	private PointF centroid = new PointF();

	private float averageSize;

	private PointF origin = new PointF();

	private float density;

	/**
	 * Shared by every collectPairs call, so a bucket returned earlier is cleared and refilled by
	 * the next call.
	 */
	protected NodeBucket resultSet;

	/**
	 * Holds the rows of children and the one enumeration cursor that iterator, hasNext and next
	 * all share.
	 */
	protected final LineLayout rows = new LineLayout();

	protected static final int NO_INDEX = -1;

	private static final float POSITIVE_INFINITY = 1.0F / 0.0F;

	public ShapeGroup()
	{
	}

	public ShapeGroup(ArrayList items)
	{
		// Items are added in list order through addItem, so each one gets this group as its
		// parent.
		Iterator iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				addItem((AbstractTextItem)iterator.next());
			}
		}
		finally
		{
			// dispose runs only when the iterator implements Disposable; the same pattern guards
			// each loop below.
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
	}

	public final boolean addItem(AbstractTextItem item)
	{
		return addItem2(item);
	}

	public boolean addItem2(AbstractTextItem item)
	{
		// Appends the item, makes this group its parent and marks cached values stale; it returns
		// true on every call.
		rows.add(item);
		item.setParent(this);
		invalidate();
		return true;
	}

	public final void addChildren(ShapeGroup otherGroup)
	{
		// otherGroup.iterator() resets the other group's cursor before its children are walked row
		// by row.
		Iterator iterator = otherGroup.iterator();
		try
		{
			while (iterator.hasNext())
			{
				addItem(((ElementNode)iterator.next()).getItem());
			}
		}
		finally
		{
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
	}

	final List<AbstractTextItem> flattenItems()
	{
		List list = new List();
		// Row-major order: all items of row 0, then all of row 1, and so on.
		for (int lineIndex = 0; lineIndex < rows.groupCount(); lineIndex++)
		{
			for (int position = 0; position < rows.getGroup(lineIndex).size(); position++)
			{
				list.addItem(rows.getGroup(lineIndex).get_Item(position));
			}
		}
		return list;
	}

	@Override
	void invalidate()
	{
		// Clears kind and sets dirty, so the next cached getter rebuilds every value through
		// refresh.
		kind = 0;
		dirty = true;
		super.invalidate();
	}

	@Override
	public void render(Page handler)
	{
		// Draws a short segment from the origin to a point offset by 2.0 in the if__5 component
		// before the children render. getOrigin may run refresh here.
		PointF topRight = new PointF(getOrigin().if__5() + 2.0F, getOrigin().for_());
		PathShape path = PathShape.do__16(getOrigin().int__4(), topRight.int__4());
		path.do__8(new com.aspose.slides.drawing.graphics.Pen(com.aspose.slides.drawing.graphics.ObjectKey.static_));
		handler.do__4(path);
		// iterator() resets the shared cursor, so any walk already in progress on this group
		// restarts.
		Iterator iterator = iterator();
		try
		{
			while (iterator.hasNext())
			{
				((ElementNode)iterator.next()).getItem().render(handler);
			}
		}
		finally
		{
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
	}

	public final NodeBucket collectPairs(int orientationCode, boolean applyOnlyToElements)
	{
		if (resultSet == null)
			resultSet = new NodeBucket(orientationCode, applyOnlyToElements);
		else
		{
			// A bucket left from the last call is emptied here before it is filled again.
			resultSet.clear();
			resultSet.configure(orientationCode, applyOnlyToElements);
		}
		for (int lineIndex = 0; lineIndex < getRowCount(); lineIndex++)
		{
			for (int position = 0; position < rows.getGroup(lineIndex).size(); position++)
			{
				ElementNode node = new ElementNode(lineIndex, position, rows);
				// IgnoredShape items are left out, but their slots still count in the lineIndex
				// and position of the other nodes.
				if (!(node.getItem() instanceof IgnoredShape))
					resultSet.add(node);
			}
		}
		resultSet.configure(orientationCode, applyOnlyToElements);
		return resultSet;
	}

	public void setItems(List<AbstractTextItem> items)
	{
		// Replaces every row with the given items. Parents are set afterwards and invalidate runs
		// once, at the end.
		rows.clearGroups();
		rows.addAll(items);
		Iterator iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((AbstractTextItem)iterator.next()).setParent(this);
			}
		}
		finally
		{
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
		invalidate();
	}

	public final boolean hasPlaceholder()
	{
		Iterator iterator = iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Returning from inside the try still runs the finally block, so the iterator is
				// disposed on this path too.
				if (Operators.if__3(((ElementNode)iterator.next()).getItem(), PlaceholderItem.class))
					return true;
			}
		}
		finally
		{
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
		return false;
	}

	public final void appendItem(AbstractTextItem item)
	{
		// Unlike addItem2, this does not make the item's parent this group.
		rows.add(item);
		invalidate();
	}

	@Override
	public final void resetCursor()
	{
		rows.resetIndices();
	}

	@Override
	public void reset()
	{
		rows.resetIndices();
	}

	@Override
	public final boolean moveToNextGroup()
	{
		return rows.nextGroup();
	}

	@Override
	public final boolean moveToNextItem()
	{
		return rows.advanceItem();
	}

	@Override
	public boolean hasNext()
	{
		// hasNext does the advancing. It steps to the next item, and when the current row has none
		// left it moves through the following rows until one yields an item. next() only reads the
		// position, so call hasNext exactly once per element.
		boolean hasItem = rows.advanceItem();
		while (!hasItem && rows.nextGroup())
			hasItem = rows.advanceItem();

		return hasItem;
	}

	public final Block rewind()
	{
		// Returns this same object with its cursor reset; no separate enumerator is made.
		Block lineTray = this;
		lineTray.resetCursor();
		return lineTray;
	}

	@Override
	public IEnumerator iterator()
	{
		IEnumerator enumerator = this;
		enumerator.reset();
		return enumerator;
	}

	public final boolean isFinished()
	{
		return rows.isAtEnd();
	}

	public final NodeBucket selectWithin(RectangleF area)
	{
		// overlapCheck is true, so only items whose bounds also pass GeometryUtil.isWithin are
		// kept.
		return selectIntersecting(area.this_(), true);
	}

	final TextLayout collectOverlapping(RectangleF rectArea)
	{
		// positiveCheck is false, so an item is picked when isClearOf holds with 2.0F. Picked
		// items move into the new TextLayout and leave their rows. refreshBounds then drops rows
		// left empty and nested groups with no items.
		NodeBucket nearby = filterByDistance(rectArea.this_(), 2.0F, false);
		TextLayout layout = new TextLayout();
		Iterator iterator = nearby.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode node = (ElementNode)iterator.next();
				layout.addItem(node.getItem());
				node.removeFromLine();
			}
		}
		finally
		{
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
		refreshBounds();
		return layout;
	}

	public final NodeBucket selectIntersecting(RectangleF rectArea, boolean overlapCheck)
	{
		// Returns null, not an empty bucket, when rectArea.int__3() is true, so callers must check
		// the result.
		if (rectArea.int__3())
			return null;
		NodeBucket result = new NodeBucket();
		// iterator() below resets the shared cursor; pushState saves it and popState puts it back
		// after the scan.
		rows.pushState();
		Iterator iterator = iterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode current = (ElementNode)iterator.next();
				// An item is kept when do__7 of its bounds and rectArea is not int__3. With
				// overlapCheck set, its bounds must also pass GeometryUtil.isWithin.
				if (!RectangleF.do__7(current.getItem().getBounds().this_(), rectArea.this_()).this_().int__3() && (!overlapCheck || GeometryUtil.isWithin(current.getItem().getBounds().this_(), rectArea.this_())))
				{
					result.add(current);
				}
			}
		}
		finally
		{
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
		rows.popState();
		return result;
	}

	public final NodeBucket selectNear(RectangleF rectArea, float proximityRatio)
	{
		return filterByDistance(rectArea.this_(), proximityRatio, true);
	}

	public final NodeBucket collectRecursive(RectangleF rectArea, float limitRatio)
	{
		NodeBucket result = new NodeBucket();
		// Child groups are not returned themselves. Their matching descendants replace them, found
		// with the same rectangle and ratio, so leaf items at any depth are collected.
		Iterator iterator = selectNear(rectArea.this_(), limitRatio).iterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode node = (ElementNode)iterator.next();
				if (Operators.if__3(node.getItem(), ShapeGroup.class))
				{
					result.addAll(((ShapeGroup)node.getItem()).collectRecursive(rectArea.this_(), limitRatio));
					continue;
				}
				result.add(node);
			}
		}
		finally
		{
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
		return result;
	}

	public final NodeBucket filterByDistance(RectangleF rectArea, float closenessFactor, boolean positiveCheck)
	{
		if (rectArea.int__3())
			return null;
		NodeBucket result = new NodeBucket();
		rows.pushState();
		Iterator iterator = iterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode node = (ElementNode)iterator.next();
				RectangleF boundDiff = RectangleF.do__7(node.getItem().getBounds().this_(), rectArea.this_()).this_();
				// && binds tighter than ||, so positiveCheck picks exactly one test: isCloser when
				// true, isClearOf when false.
				if (!boundDiff.int__3() && (positiveCheck && isCloser(node, closenessFactor, boundDiff.this_(), rectArea.this_()) || !positiveCheck && isClearOf(closenessFactor, boundDiff.this_())))
				{
					result.add(node);
				}
			}
		}
		finally
		{
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
		rows.popState();
		return result;
	}

	private static boolean isCloser(ElementNode node, float closenessFactor, RectangleF boundDiff, RectangleF region)
	{
		// There are three alternatives. Either area(boundDiff)/area(region) exceeds the factor, or
		// one rectangle has coverage exactly 1.0 of the other and its extentRatio exceeds the
		// factor, in either order. Example: areas 30 and 100 with factor 0.2 give 0.3, so the node
		// passes at once.
		return GeometryUtil.area(boundDiff.this_()) / GeometryUtil.area(region.this_()) > closenessFactor
				|| GeometryUtil.coverage(node.getItem().getBounds().this_(), region.this_()) == 1.0F
				&& GeometryUtil.extentRatio(node.getItem().getBounds().this_(), region.this_()) > closenessFactor
				|| GeometryUtil.coverage(region.this_(), node.getItem().getBounds().this_()) == 1.0F
				&& GeometryUtil.extentRatio(region.this_(), node.getItem().getBounds().this_()) > closenessFactor;
	}

	private static boolean isClearOf(float clearanceDistance, RectangleF boundDiff)
	{
		// Both components must exceed the clearance. With clearance 2.0, else_() of 3 and for__2()
		// of 1.5 fail.
		return boundDiff.else_() > clearanceDistance && boundDiff.for__2() > clearanceDistance;
	}

	public final NodeBucket findPrevious(ElementNode node, float widthLimit, float sizeRatio)
	{
		// selectFirst is true, so the search stops at the first row that yields any neighbour.
		return selectNeighbors(node.getLineIndex(), node.getPosition(), widthLimit, sizeRatio, false, true);
	}

	public final NodeBucket findPreviousBlocking(ElementNode node, float widthLimit, float sizeRatio)
	{
		// findFurthest is true, so a leftward search also stops at the first row that is too far
		// away vertically.
		return collectNeighbors(node.getLineIndex(), node.getPosition(), widthLimit, sizeRatio, false, true, true);
	}

	public final NodeBucket findNextBlocking(ElementNode node, float widthLimit, float sizeRatio)
	{
		return collectNeighbors(node.getLineIndex(), node.getPosition(), widthLimit, sizeRatio, true, true, true);
	}

	public final NodeBucket findNext(ElementNode node, float widthLimit, float sizeRatio)
	{
		return selectNeighbors(node.getLineIndex(), node.getPosition(), widthLimit, sizeRatio, true, true);
	}

	public final NodeBucket selectAlongNext(ElementNode node, float widthLimit, float sizeRatio)
	{
		// Neighbours on following rows are gathered first. Near items on the node's own row are
		// then inserted, skipping the node itself.
		NodeBucket result = selectNeighbors(node.getLineIndex(), node.getPosition(), widthLimit, sizeRatio, true, false);
		Iterator iterator = collectIndices(node.getItem(), getRow(node.getLineIndex()), sizeRatio, widthLimit).iterator();
		try
		{
			while (iterator.hasNext())
			{
				int index = Operators.int__3(iterator.next(), int.class).intValue();
				if (index != node.getPosition())
					result.insert(new ElementNode(node.getLineIndex(), index, rows));
			}
		}
		finally
		{
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
		return result;
	}

	public final NodeBucket selectAlongPrevious(ElementNode node, float widthLimit, float sizeRatio)
	{
		NodeBucket resultCandidates = selectNeighbors(node.getLineIndex(), node.getPosition(), widthLimit, sizeRatio, false, false);
		Iterator iterator = collectIndices(node.getItem(), getRow(node.getLineIndex()), sizeRatio, widthLimit).iterator();
		try
		{
			while (iterator.hasNext())
			{
				int index = Operators.int__3(iterator.next(), int.class).intValue();
				if (index != node.getPosition())
					resultCandidates.insert(new ElementNode(node.getLineIndex(), index, rows));
			}
		}
		finally
		{
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
		return resultCandidates;
	}

	public final NodeBucket findNearestNext(ElementNode from, float widthLimit, float sizeRatio)
	{
		NodeBucket result = null;
		if (from != null)
			result = findNeighbors(from.getLineIndex(), from.getPosition(), widthLimit, sizeRatio, true, false);
		return result;
	}

	public final NodeBucket findNearestPrevious(ElementNode from, float widthLimit, float sizeRatio)
	{
		NodeBucket result = null;
		if (from != null)
			result = findNeighbors(from.getLineIndex(), from.getPosition(), widthLimit, sizeRatio, false, false);
		return result;
	}

	public boolean refreshBounds()
	{
		Iterator iterator = iterator();
		try
		{
			while (iterator.hasNext())
			{
				ElementNode node = (ElementNode)iterator.next();
				if (Operators.if__3(node.getItem(), ShapeGroup.class))
				{
					ShapeGroup group = (ShapeGroup)node.getItem();
					// Nested groups refresh first, and a child group left with no items is removed
					// from its row.
					group.refreshBounds();
					if (group.countItems() == 0)
						node.removeFromLine();
				}
			}
		}
		finally
		{
			if (Operators.do__3(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
		// Calls the base invalidate directly, so dirty and kind keep their current values.
		super.invalidate();
		// The result of removeEmptyGroups becomes the return value.
		return rows.removeEmptyGroups();
	}

	public final ElementNode createRef(int lineIndex, int position)
	{
		return new ElementNode(lineIndex, position, rows);
	}

	public final void clearSpace()
	{
		// Does not call invalidate, so cached values stay until something else marks the group
		// dirty.
		rows.clearGroups();
	}

	public final boolean allEmpty()
	{
		boolean empty = true;
		for (int lineIndex = 0; lineIndex < rows.groupCount(); lineIndex++)
		{
			// Any row with a nonzero updateAverageSize() makes the group non-empty; a group with
			// no rows counts as empty.
			if (getRow(lineIndex).updateAverageSize() != 0)
			{
				empty = false;
				break;
			}
		}
		return empty;
	}

	final void removeChild(AbstractTextItem child)
	{
		rows.removeItem(child);
	}

	final void detach()
	{
		// The cast means the parent must be a ShapeGroup, or a ClassCastException is thrown.
		rows.computeBounds();
		if (getParent() != null)
			((ShapeGroup)getParent()).removeChild(this);
	}

	// Returns the common kind of all items, or 8 when the kinds differ
	static int computeKind(IEnumerable source)
	{
		// An empty source returns 0. Example: kinds 3, 3 and 5 give 3 after the first item, then 8
		// at the third.
		int commonKind = 0;
		int first = 1;
		for (ElementNode node : (IEnumerable<ElementNode>)source)
		{
			if (first != 0)
			{
				commonKind = node.getItem().getKind();
				first = 0;
			}
			if (commonKind != node.getItem().getKind())
			{
				commonKind = 8;
				break;
			}
		}
		return commonKind;
	}

	static PointF computeCentroid(IEnumerable source)
	{
		float sumX = 0.0F;
		float sumY = 0.0F;
		float count = 0.0F;
		Iterator iterator = source.iterator();
		while (iterator.hasNext())
		{
			AbstractTextItem item = ((ElementNode)iterator.next()).getItem();
			sumX += item.getCentroid().if__5();
			sumY += item.getCentroid().for_();
			count += 1.0F;
		}
		// Averages the if__5() and for_() components separately. Centroids (0,0) and (4,2) give
		// (2,1). An empty source divides 0 by 0 and gives NaN, so refresh calls this only when
		// allEmpty is false.
		return new PointF(sumX / count, sumY / count);
	}

	static float computeAverageSize(IEnumerable source)
	{
		float area = 0.0F;
		int count = 0;
		Iterator iterator = source.iterator();
		while (iterator.hasNext())
		{
			area += ((ElementNode)iterator.next()).getItem().getAverageSize();
			count++;
		}
		// With no items this is 0/0, which is NaN for float; refresh avoids that case through
		// allEmpty.
		return area / count;
	}

	static float computeDensity(IEnumerable source, float width, float height)
	{
		float value = 0.0F;
		Iterator iterator = source.iterator();
		while (iterator.hasNext())
		{
			AbstractTextItem item = ((ElementNode)iterator.next()).getItem();
			// Opaque items count with full weight; others are weighted by their own density. For a
			// 10×5 group, an opaque 2×5 item (10) plus a 4×5 item of density 0.5 (10) gives 20/50
			// = 0.4.
			if (Operators.if__3(item, OpaqueItem.class))
				value += item.getBounds().else_() * item.getBounds().for__2();
			else
				value += item.getDensity() * item.getBounds().else_() * item.getBounds().for__2();
		}
		float boundsArea = width * height;
		// A zero bounds area returns 0 instead of dividing.
		return (boundsArea != 0.0F) ? (value / boundsArea) : 0.0F;
	}

	private NodeBucket findNeighbors(int rowIndex, int colIndex, float widthLimit, float sizeRatio, boolean toRight, boolean selectFirst)
	{
		NodeBucket resultCandidates = new NodeBucket();
		// Unlike collectNeighbors, this scans every row, including the origin's own row, and the
		// origin item is skipped by its coordinates.
		AbstractTextItem origin = getRow(rowIndex).getLine(colIndex);
		int neighFound = 0;
		for (int lineIndex = 0; lineIndex < getRowCount(); lineIndex++)
		{
			// Empty rows are not scanned at all.
			int scanning = (rows.getGroup(lineIndex).size() != 0) ? 1 : 0;
			int position = 0;
			while (scanning != 0)
			{
				if (rowIndex == lineIndex && colIndex == position)
				{
					// At the origin slot, scanning continues only if the row has another position
					// after it.
					scanning = (scanning != 0 && position + 1 < rows.getGroup(lineIndex).size()) ? 1 : 0;
				}
				else
				{
					AbstractTextItem other = getRow(lineIndex).getLine(position);
					if (!(other instanceof IgnoredShape))
					{
						// in the rightward search a failed position check also ends the scan of this line
						if (toRight)
							scanning = (other.getBounds().byte_() <= origin.getBounds().byte_()) ? 1 : 0;
						else
							scanning = 1;

						if (scanning != 0)
						{
							// Horizontal nearness uses sizeRatio as a strict bound; vertical reach
							// uses widthLimit inclusively.
							boolean isNear = GeometryUtil.intersectsHorizontally(origin, other) || GeometryUtil.horizontalDistance(origin, other) < sizeRatio;

							boolean inWidth = GeometryUtil.intersectsVertically(origin, other) || GeometryUtil.verticalDistance(origin, other) <= widthLimit;

							// A leftward search only accepts items whose new_() is at least the
							// origin's.
							boolean isDirectionsValid = (toRight) ? (true) : (other.getBounds().new_() >= origin.getBounds().new_());

							if (isNear && inWidth && isDirectionsValid)
							{
								resultCandidates.add(new ElementNode(lineIndex, position, rows));
								neighFound = 1;
								// With selectFirst, the first match ends this row, and the check
								// after the loop returns the bucket.
								if (selectFirst)
									break;
							}
						}
					}
					scanning = (scanning != 0 && position + 1 < rows.getGroup(lineIndex).size()) ? 1 : 0;
				}
				position++;
			}
			if (neighFound != 0 && selectFirst)
				return resultCandidates;
		}
		return resultCandidates;
	}

	private NodeBucket selectNeighbors(int rowIndex, int colIndex, float widthLimit, float sizeRatio, boolean toRight, boolean selectFirst)
	{
		return collectNeighbors(rowIndex, colIndex, widthLimit, sizeRatio, toRight, selectFirst, false);
	}

	private NodeBucket collectNeighbors(int rowIndex, int colIndex, float widthLimit, float sizeRatio, boolean toRight, boolean selectFirst, boolean findFurthest)
	{
		NodeBucket resultCandidates = new NodeBucket();
		AbstractTextItem origin = getRow(rowIndex).getLine(colIndex);
		// The walk starts at the origin's row and moves one row at a time in the chosen direction.
		int lineIndex = rowIndex;
		PlacementLine currentPaintedLine = getRow(rowIndex);
		int searching;
		do
		{
			searching = 1;
			if (toRight)
				lineIndex++;
			else
				lineIndex--;
			// For a rightward search this stops past the last row; for a leftward one it stops
			// below row 0.
			if ((!toRight || lineIndex >= getRowCount()) && (toRight || lineIndex < 0))
				searching = 0;
			else
			{
				PlacementLine paintedLine = getRow(lineIndex);
				// Rows that are empty or whose bounds are int__3 are skipped, but the search goes
				// on past them.
				if (paintedLine.updateAverageSize() != 0 && !paintedLine.getBounds().int__3())
				{
					boolean samePLF;
					// Distance is measured against the starting row, not the row visited just
					// before. Example: with widthLimit 5, a row 4 away qualifies and one 7 away
					// does not.
					if (GeometryUtil.verticalDistance(currentPaintedLine, paintedLine) <= widthLimit || GeometryUtil.intersectsVertically(currentPaintedLine, paintedLine))
						samePLF = true;
					else
						samePLF = false;

					if (samePLF)
					{
						ArrayList neighbourIndices = collectIndices(origin, paintedLine, sizeRatio, widthLimit);
						if (neighbourIndices.size() != 0)
						{
							Iterator iterator = neighbourIndices.iterator();
							try
							{
								while (iterator.hasNext())
								{
									int index = Operators.int__3(iterator.next(), int.class).intValue();
									resultCandidates.add(new ElementNode(lineIndex, index, rows));
								}
							}
							finally
							{
								if (Operators.do__3(iterator, Disposable.class))
									((Disposable)iterator).dispose();
							}
							// With selectFirst, the first row that yields any index ends the
							// search.
							if (selectFirst)
								searching = 0;
						}
					}
					else if (toRight || findFurthest)
					{
						searching = 0;
					}
				}
			}
		}
		while (searching != 0);
		return resultCandidates;
	}

	private static ArrayList collectIndices(AbstractTextItem origin, PlacementLine row, float sizeRatio, float widthLimit)
	{
		ArrayList arrayList = new ArrayList();
		// updateAverageSize() of the row serves as the bound on item positions here.
		for (int index = 0; index < row.updateAverageSize(); index++)
		{
			AbstractTextItem other = row.getLine(index);
			// Both checks are strict here: verticalDistance must be below widthLimit and
			// horizontalDistance below sizeRatio, unless the items overlap horizontally.
			if (!(other instanceof IgnoredShape) && GeometryUtil.verticalDistance(origin, other) < widthLimit)
			{
				if (GeometryUtil.intersectsHorizontally(origin, other))
				{
					arrayList.addItem(index);
				}
				else if (GeometryUtil.horizontalDistance(origin, other) < sizeRatio)
				{
					arrayList.addItem(index);
				}
			}
		}
		return arrayList;
	}

	private void refresh()
	{
		// dirty is cleared first because updateDensity calls getBounds, and the compute helpers
		// iterate over this group; with dirty still set, they would re-enter refresh.
		dirty = false;
		if (!allEmpty())
		{
			// The compute helpers use the shared cursor, so it is saved and restored around them.
			// computeBounds runs before updateDensity, which reads the bounds.
			rows.pushState();
			rows.computeBounds();
			updateCentroid();
			updateAverageSize();
			updateOrigin();
			updateDensity();
			updateKind();
			rows.popState();
		}
		else
		{
			centroid = new PointF();
			averageSize = 0.0F;
			origin = new PointF();
			density = 0.0F;
			kind = 0;
		}
	}

	private void updateCentroid()
	{
		computeCentroid(this).do__7(centroid);
	}

	private void updateAverageSize()
	{
		averageSize = computeAverageSize(this);
	}

	private void updateOrigin()
	{
		// Throws when there is no row or the first row is empty; the first item of row 0 supplies
		// the origin.
		if (rows.groupCount() == 0 || rows.getGroup(0).size() == 0)
			throw new TiffImageException("Please report exception. Null reference while calculating Origin.");
		((AbstractTextItem)rows.getGroup(0).get_Item(0)).getOrigin().do__7(origin);
	}

	private void updateDensity()
	{
		density = computeDensity(this, getBounds().else_(), getBounds().for__2());
	}

	private void updateKind()
	{
		kind = computeKind(this);
	}

	public final int getRowCount()
	{
		return rows.groupCount();
	}

	public final PlacementLine getRow(int lineIndex)
	{
		// Each call wraps the stored group in a new PlacementLine.
		return new PlacementLine(rows.getGroup(lineIndex));
	}

	public final void setRow(int lineIndex, PlacementLine container)
	{
		// Only the first group of the given container is taken.
		rows.setGroup(lineIndex, container.rows.getGroup(0));
	}

	@Override
	public RectangleF getBounds()
	{
		if (dirty)
			refresh();
		return rows.getBounds();
	}

	@Override
	public String toText()
	{
		TextBuilder builder = new TextBuilder();
		for (int lineIndex = 0; lineIndex < rows.groupCount(); lineIndex++)
		{
			Iterator iterator = rows.getGroup(lineIndex).iterator();
			try
			{
				while (iterator.hasNext())
				{
					builder.do__12(((AbstractTextItem)iterator.next()).toText());
				}
			}
			finally
			{
				if (Operators.do__3(iterator, Disposable.class))
					((Disposable)iterator).dispose();
			}
			// A newline follows every row, including the last. Rows "ab" and "c" give "ab\nc\n".
			builder.do__12("\n");
		}
		return builder.toString();
	}

	@Override
	void writeEndTag()
	{
		for (int lineIndex = 0; lineIndex < rows.groupCount(); lineIndex++)
		{
			Iterator iterator = rows.getGroup(lineIndex).iterator();
			try
			{
				while (iterator.hasNext())
				{
					((AbstractTextItem)iterator.next()).writeEndTag();
				}
			}
			finally
			{
				if (Operators.do__3(iterator, Disposable.class))
					((Disposable)iterator).dispose();
			}
		}
		// Children write their end tags first; a CellGroup then logs "</tb>", any other group
		// "</GR>".
		DebugLog.if__2().if__10((Operators.if__3(this, CellGroup.class)) ? "</tb>" : "</GR>");
	}

	@Override
	PointF getCentroid()
	{
		if (dirty)
			refresh();
		return centroid;
	}

	@Override
	public float getAverageSize()
	{
		if (dirty)
			refresh();
		return averageSize;
	}

	@Override
	public PointF getOrigin()
	{
		if (dirty)
			refresh();
		return origin;
	}

	@Override
	public void copyOriginTo(PointF target)
	{
		// Copies the cached field without calling refresh, so it may be stale while dirty is set.
		origin.do__7(target);
	}

	@Override
	public float getDensity()
	{
		if (dirty)
			refresh();
		return density;
	}

	@Override
	int getKind()
	{
		if (dirty)
			refresh();
		return kind;
	}

	public final double getStaticValue()
	{
		return rows.averageGap();
	}

	@Override
	public final ElementNode getCurrent()
	{
		return rows.currentPosition();
	}

	@Override
	public Object next()
	{
		// Returns the current position without advancing; hasNext does the moving.
		return rows.currentPosition();
	}

	public final int countItems()
	{
		int total = 0;
		for (int lineIndex = 0; lineIndex < rows.groupCount(); lineIndex++)
		{
			total += rows.getGroup(lineIndex).size();
		}
		return total;
	}

	@Override
	boolean isRoot()
	{
		return true;
	}

	@Override
	public float getMaxValue()
	{
		float max = Float.NEGATIVE_INFINITY;
		for (int lineIndex = 0; lineIndex < getRowCount(); lineIndex++)
		{
			// Compares max with MathHelper.do__4 of each row value but stores the row value
			// itself. With no rows, the result is 0 instead of negative infinity.
			if (max < MathHelper.do__4(getRow(lineIndex).getMaxValue()))
				max = getRow(lineIndex).getMaxValue();
		}
		return (max == Float.NEGATIVE_INFINITY) ? 0.0F : max;
	}

	@Override
	public String getKindName()
	{
		// An empty group returns StringHelper.do__2. Otherwise the first item's name is kept
		// unless some item differs, which gives "Mixed".
		String kindName = StringHelper.do__2;
		if (!allEmpty())
		{
			kindName = getRow(0).getLine(0).getKindName();
			Iterator iterator = iterator();
			try
			{
				while (iterator.hasNext())
				{
					if (!StringHelper.new__3(kindName, ((ElementNode)iterator.next()).getItem().getKindName()))
					{
						kindName = "Mixed";
						break;
					}
				}
			}
			finally
			{
				if (Operators.do__3(iterator, Disposable.class))
					((Disposable)iterator).dispose();
			}
		}
		return kindName;
	}

	@Override
	float getAverageValue()
	{
		float sum = 0.0F;
		for (int lineIndex = 0; lineIndex < getRowCount(); lineIndex++)
		{
			sum += getRow(lineIndex).getAverageValue();
		}
		// Averages per-row values over the row count. Rows averaging 2 and 4 give 3. An empty
		// group returns 0 instead of dividing.
		return (allEmpty()) ? 0.0F : sum / getRowCount();
	}

	@Override
	public boolean isTerminal()
	{
		return true;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
