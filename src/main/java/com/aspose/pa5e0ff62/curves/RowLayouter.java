/*
 * Turns a TextLayout of rows into CellGroup output, one row at a time, in the constructor. For
 * each row it pairs pending groupings with the row parts they overlap, wraps the row's unskipped
 * parts as placed BasicTextGrouping items, and moves conflicting elements to a deferred layout. It
 * then merges each remaining single overlap into its grouping and commits placed items to pending.
 * Valid deferred groupings become CellGroups, which CurveSegmenter splits before they are written
 * to the output. The steps share the placed, pending and deferred layouts and overlapMap, and must
 * run in this order, because overlapMap is built in collectOverlaps and consumed by the steps
 * after it.
 */
package com.aspose.pa5e0ff62.curves;

import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.BasicTextGrouping;
import com.aspose.text.layout.CellGroup;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.LayoutRow;
import com.aspose.text.layout.NodeBucket;
import com.aspose.text.layout.TextLayout;
import com.aspose.text.util.GeometryUtil;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

public class RowLayouter
{
	/**
	 * Starts at -1 so the first nextRow call reads row 0.
	 */
	private int rowIndex;
	private TextLayout placedElements;
	private TextLayout deferredElements;
	private TextLayout pendingElements;
	/**
	 * Rebuilt for every row: maps a pending node to the one row part it overlaps; removeElements
	 * and resolveOverlaps take entries out.
	 */
	private Dictionary<ElementNode, ElementNode> overlapMap;
	private TextLayout sourceRows;
	private TextLayout outputElements;
	/**
	 * Two-item segments whose refresh() value is below this are written as their separate items
	 * instead of as a group.
	 */
	private static final double gapThreshold = 0.20000000298023224;

	public RowLayouter(TextLayout rows)
	{
		if(rows == null)
			throw new ArgumentException();
		placedElements = new TextLayout();
		pendingElements = new TextLayout();
		deferredElements = new TextLayout();
		sourceRows = rows;
		outputElements = new TextLayout();
		rowIndex = -1;
		processRows();
	}

	/**
	 * After the last row, pending items move to deferred and the remaining steps run once more, so
	 * finishOutput also emits what was still pending.
	 */
	final void processRows()
	{
		boolean hasNext = true;
		while(hasNext)
		{
			hasNext = true;

			LayoutRow row = nextRow();

			if(row == null)
			{
				deferredElements.addAllFrom(pendingElements);
				pendingElements.clearSpace();
				hasNext = false;
			}
			else
			{
				collectOverlaps(row);

				placeRowElements(row);
			}

			flushPlaced();

			resolveOverlaps();

			commitPlaced();

			finishOutput();

		}
		sourceRows.refreshBounds();
		outputElements.refreshBounds();
	}

	final LayoutRow nextRow()
	{
		LayoutRow row = null;
		rowIndex++;
		if(rowIndex < sourceRows.getRowCount())
		{
			row = new LayoutRow(sourceRows.getRow(rowIndex));
		}

		return row;
	}

	/**
	 * A pending element overlapping exactly one row part is recorded for merging. One overlapping
	 * several parts is deferred, and each of those parts becomes its own placed grouping. Either
	 * way the overlapping parts' positions are registered with the row through addIndex.
	 */
	final void collectOverlaps(LayoutRow source)
	{
		overlapMap = new Dictionary<ElementNode, ElementNode>();
		for(ElementNode element : (Iterable<ElementNode>) pendingElements)
		{
			NodeBucket bucket = findOverlapping(element, source);
			if(!bucket.isEmpty())
			{
				// make sure there is only 1 overlapping element
				if(bucket.size() == 1)
				{
					overlapMap.addItem(element, bucket.getNode(0));
				}
				else
				{
					deferredElements.addItem2(element.getItem());
					element.removeFromLine();
					for(ElementNode found : (Iterable<ElementNode>) bucket)
					{
						BasicTextGrouping group = new BasicTextGrouping(found);
						placedElements.addItem2(group);
					}
				}
				addRowElements(source, bucket);
			}
		}
		resolveTrailing();
	}

	static void addRowElements(LayoutRow source, NodeBucket bucket)
	{
		if(bucket == null)
			return;
		for(ElementNode item : (Iterable<ElementNode>) bucket)
		{
			source.addIndex(item.getPosition());
		}
	}

	/**
	 * Tests intersection in both argument orders, so a hit reported in either direction counts.
	 */
	static NodeBucket findOverlapping(ElementNode item, LayoutRow row)
	{
		if(item == null)
			return null;
		NodeBucket bucket = new NodeBucket();
		for(int i = 0; i < row.getLine().updateAverageSize(); i++)
		{
			if(!row.isSkipped(i))
			{
				ElementNode compare = row.getLine().getPart(i);
				if(GeometryUtil.intersects(item.getItem(), compare.getItem()) ||
					GeometryUtil.intersects(compare.getItem(), item.getItem()))
				{
					bucket.add(compare);
				}
			}
		}

		return bucket;
	}

	final boolean isValidNode(BasicTextGrouping node)
	{
		return GeometryUtil.isValidGroup(node);
	}

	/**
	 * For each recorded overlap pair, builds a combined rectangle with RectangleF.if__2. If
	 * int__3() holds on it, both nodes are collected; otherwise the key is collected once per item
	 * that differsInBounds reports against that rectangle, and the item itself is collected only
	 * when addBounds is true.
	 */
	final NodeBucket collectNeighbors(IEnumerable items, boolean addBounds)
	{
		NodeBucket bucket = new NodeBucket();
		if(overlapMap != null)
		{
			for(ElementNode element : overlapMap.getKeys())
			{
				if(bucket.contains(element))
					continue;

				ElementNode overlapping = overlapMap.get_Item(element);
				RectangleF elRect = element.getItem().getBounds().this_();
				RectangleF colRect = overlapping.getItem().getBounds().this_();
				RectangleF bounds = RectangleF.if__2(elRect, colRect).this_();

				if(bounds.int__3())
				{
					bucket.add(element);
					bucket.add(overlapping);
				}
				else
				{
					for(ElementNode target : (IEnumerable<ElementNode>) items)
					{
						if(ElementNode.isSameNode(target, element))
							continue;
						if(bucket.contains(target))
							continue;

						if(differsInBounds(bounds.this_(), target.getItem()))
						{
							if(addBounds)
								bucket.add(target);
							bucket.add(element);
						}

					}
				}
			}
		}

		return bucket;
	}

	/**
	 * Each collected node's item goes to deferred and leaves its line; its overlap partner, if
	 * any, is wrapped back into placed and its map entry removed, so resolveOverlaps no longer
	 * merges it.
	 */
	final void removeElements(NodeBucket bucket)
	{
		if(bucket == null)
			return;
		TextLayout overlapping = new TextLayout();
		TextLayout remaining = new TextLayout();
		for(ElementNode node : (Iterable<ElementNode>) bucket)
		{
			// remove overlaps
			if(overlapMap.containsKey(node))
			{
				ElementNode overlap = overlapMap.get_Item(node);
				overlapping.addItem2(new BasicTextGrouping(overlap));
				overlapMap.removeItemByKey(node);
			}
			remaining.addItem2(node.getItem());
			node.removeFromLine();
		}
		placedElements.addAllFrom(overlapping);
		deferredElements.addAllFrom(remaining);
	}

	/**
	 * True unless isWithin holds in both directions; the non-short-circuit | evaluates both tests.
	 */
	static boolean differsInBounds(RectangleF rect1, AbstractTextItem element)
	{
		if(element == null)
			return false;
		return !GeometryUtil.isWithin(rect1.this_(), element.getBounds().this_()) |
			!GeometryUtil.isWithin(element.getBounds().this_(), rect1.this_());
	}

	final void placeRowElements(LayoutRow row)
	{
		if(row == null)
			return;
		for(int i = 0; i < row.getLine().updateAverageSize(); i++)
		{
			if(!row.isSkipped(i))
			{
				BasicTextGrouping item = new BasicTextGrouping(row.getLine().getPart(i));
				placedElements.addItem2(item);
			}
		}
	}

	final void flushPlaced()
	{
		NodeBucket elements = collectNeighbors(placedElements, true);
		removeElements(elements);
	}

	/**
	 * Merges each remaining overlap partner into its pending grouping via addPiece. Groupings
	 * whose origins pass the PointF.if__2 test are taken off their line and re-added to pending
	 * after its bounds are refreshed.
	 */
	final void resolveOverlaps()
	{
		if(overlapMap != null)
		{
			TextLayout resolved = new TextLayout();
			for(ElementNode el : overlapMap.getKeys())
			{
				// Keys come from pendingElements, whose items are all BasicTextGrouping, because
				// pending only receives placed groupings and resolved groupings.
				BasicTextGrouping element = (BasicTextGrouping)el.getItem();
				PointF pos = element.getOrigin().int__4();
				element.addPiece(overlapMap.get_Item(el));
				if(PointF.if__2(pos, element.getOrigin()))
				{
					resolved.addItem2(element);
					el.removeFromLine();
				}
			}
			overlapMap.clear();
			pendingElements.refreshBounds();
			if(resolved.countItems() != 0)
				pendingElements.addAllFrom(resolved);
		}
	}

	final void commitPlaced()
	{
		pendingElements.addAllFrom(placedElements);
		placedElements.clearSpace();
	}

	/**
	 * Only deferred items that are valid BasicTextGrouping values are copied out; the deferred
	 * layout is then cleared, so no other item is carried into the next row.
	 */
	final void finishOutput()
	{
		for(ElementNode msgrpcreSegElm : (Iterable<ElementNode>) deferredElements)
		{
			BasicTextGrouping node = Operators.do__2(msgrpcreSegElm.getItem(), BasicTextGrouping.class);
			if(node != null && isValidNode(node))
			{
				CellGroup group = new CellGroup();
				for(ElementNode elm : (Iterable<ElementNode>) node)
				{
					group.addItem2(elm.getItem());
				}

				for(ElementNode nd : (Iterable<ElementNode>) node)
				{
					nd.removeFromLine();
				}

				// try to split group
				for(CellGroup seg : (Iterable<CellGroup>) CurveSegmenter.splitSegment(group))
				{
					if(seg.countItems() == 2 && seg.refresh() < gapThreshold)
					{
						for(ElementNode segItem : (Iterable<ElementNode>) seg)
						{
							outputElements.addItem2(segItem.getItem());
						}
					}
					else
					{
						outputElements.addItem2(seg);
					}
				}
			}
		}

		deferredElements.clearSpace();
	}

	/**
	 * Also removes neighbours found in the next row when areRowsAligned reports it aligned with
	 * the current one; the rowIndex + 1 check keeps getRow within range.
	 */
	final void resolveTrailing()
	{
		NodeBucket bucket = collectNeighbors(pendingElements, true);
		bucket.addAll(collectNeighbors(deferredElements, false));
		removeElements(bucket);
		if(rowIndex + 1 < sourceRows.getRowCount() &&
			GeometryUtil.areRowsAligned(sourceRows.getRow(rowIndex), sourceRows.getRow(rowIndex + 1)))
		{
			NodeBucket next = collectNeighbors(sourceRows.getRow(rowIndex + 1), false);
			removeElements(next);
		}
	}

	public final TextLayout getOutput()
	{
		return outputElements;
	}
}
