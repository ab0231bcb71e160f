/*
 * Compacts a TextLayout by repeatedly merging justified text lines into CellGroup items and
 * fitting loose lines, text pieces and other groups into those groups, until a full round of
 * passes changes nothing. Each pass walks the layout and returns whether it changed anything, and
 * compactElements ORs these flags to decide whether to loop again. Items whose origin passes the
 * PointF.if__2 test are taken off their line into a temporary TextLayout during iteration and
 * added back to the main layout with addAllFrom only after the walk ends. Bounds are refreshed
 * after each merge pass so the fitting passes see current geometry.
 */
package com.aspose.pa5e0ff62.curves;

import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.Block;
import com.aspose.text.layout.CellGroup;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.IgnoredShape;
import com.aspose.text.layout.JustifiedTextLine;
import com.aspose.text.layout.NodeBucket;
import com.aspose.text.layout.TextLayout;
import com.aspose.text.layout.TextPiece;
import com.aspose.text.util.GeometryUtil;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;

public class ElementFitter
{
	/**
	 * Largest relative difference between two neighbouring gaps for them to count as the same
	 * spacing in isCloseToNext.
	 */
	final static float closeRatio = 0.34f;
	/**
	 * Base search radius for mergeNearby; the second merge pass in each round uses twice this
	 * value.
	 */
	final static float unitScale = 1.0f;
	/**
	 * Group size at which shouldCloseGroup always closes a group.
	 */
	final static int maxGroupSize = 3;

	/**
	 * Runs rounds of four passes until none reports a change; a round that changes something
	 * always triggers another, so termination depends on the passes eventually stopping making
	 * changes.
	 */
	public static void compactElements(TextLayout elements)
	{
		if(elements == null)
			return;

		boolean hasChanges = true;
		while(hasChanges)
		{

			hasChanges = false;

			hasChanges |= mergeNearby(elements, unitScale);

			elements.refreshBounds();

			hasChanges |= fitGroupElements(elements);

			hasChanges |= fitGroupsAcross(elements);

			hasChanges |= mergeNearby(elements, unitScale * 2);

			elements.refreshBounds();
		}
	}

	/**
	 * For each element, gathers every justified line reachable from it within the radius, then
	 * tries to split that set into sequential groups; elements matched after grouping are moved to
	 * a side layout and re-added at the end.
	 */
	static boolean mergeNearby(TextLayout elements, float radius)
	{
		if(elements == null)
			return false;

		boolean hasChanges = false;
		NodeBucket bucket = new NodeBucket();
		TextLayout merged = new TextLayout();
		for(ElementNode element : (Iterable<ElementNode>) elements)
		{
			// clear bucket nodes
			bucket.clear();
			// fill bucket with all elements that are connected
			collectLinkedElements(bucket, element, elements, radius);
			if(!bucket.isEmpty())
			{
				// Origins are captured before grouping so moveMatchingElements can compare each
				// node's origin after grouping with its value before.
				ArrayList originals = collectPositions(bucket);
				bucket.setAnchor(element);
				boolean groupSuccess = groupSequentialItems(bucket);

				if(groupSuccess)
				{
					moveMatchingElements(merged, originals, bucket);
				}

				hasChanges |= groupSuccess;
			}
		}

		if(!merged.allEmpty())
		{
			elements.addAllFrom(merged);
		}
		return hasChanges;
	}

	/**
	 * Pairs bucket node i with position i, so positions must come from collectPositions on the
	 * same bucket in the same order; IgnoredShape items are never moved.
	 */
	static void moveMatchingElements(TextLayout elements, ArrayList positions, NodeBucket bucket)
	{
		if(positions == null)
			return;
		for(int i = 0; i < positions.size(); i++)
		{
			ElementNode match = bucket.getNode(i);

			if(!Operators.if__3(match.getItem(), IgnoredShape.class) &&
				PointF.if__2(match.getItem().getOrigin(),
					Operators.int__3(positions.get_Item(i), PointF.class)))
			{
				elements.addItem2(match.getItem());
				match.removeFromLine();
			}
		}
	}

	static ArrayList collectPositions(NodeBucket bucket)
	{
		if(bucket == null)
			return null;
		ArrayList positions = new ArrayList(bucket.size());
		for(int i = 0; i < bucket.size(); i++)
		{
			positions.addItem(bucket.getNode(i).getItem().getOrigin().int__4());
		}

		return positions;
	}

	/**
	 * Depth-first collection of every compatible justified line linked to the element, directly or
	 * through other lines, within the given distance. Recursion stops at items that are not
	 * JustifiedTextLine or whose updateAverageSize() returns 0.
	 */
	static void collectLinkedElements(NodeBucket bucket, ElementNode element, TextLayout fromList, float distance)
	{
		if(element == null)
			return;

		JustifiedTextLine baseLine = Operators.do__2(element.getItem(), JustifiedTextLine.class);
		if(baseLine == null)
			return;
		if(baseLine.updateAverageSize() == 0)
			return;

		NodeBucket close = fromList.findNext(element, distance, unitScale);
		for(ElementNode item : (Iterable<ElementNode>) close)
		{
			JustifiedTextLine line = Operators.do__2(item.getItem(), JustifiedTextLine.class);
			if(line != null && SpacingChecker.isCompatible(baseLine, line, fromList))
			{
				boolean isNew = true;
				// Checking item identity against the bucket before recursing keeps a line from
				// being added twice and stops the recursion from cycling between neighbours.
				for(ElementNode compare : (Iterable<ElementNode>) bucket)
				{
					if(compare.getItem() == item.getItem())
					{
						isNew = false;
						break;
					}
				}

				if(isNew)
				{
					bucket.add(item);
					collectLinkedElements(bucket, item, fromList, distance);
				}
			}
		}
	}

	/**
	 * Walks the gap list and the bucket enumerator in step, extending a run while the next gap is
	 * close to the run's first gap, then wraps the run into a CellGroup that replaces the item of
	 * the node read just after the run's first element.
	 */
	static boolean groupSequentialItems(NodeBucket bucket)
	{
		if(bucket == null)
			return false;

		boolean hasGrouped = false;

		ArrayList gapList = collectGaps(bucket);

		IEnumerator elementEnumerator = bucket.iterator();

		for(int i = 0; i < gapList.size(); i++)
		{
			NodeBucket group = new NodeBucket();
			boolean isRunning;
			boolean isCloseGap;

			// get first element
			elementEnumerator.hasNext();
			group.add((ElementNode)elementEnumerator.next());

			// get gap between elements
			float firstGap = Operators.int__3(gapList.get_Item(i), float.class).floatValue();

			ElementNode last = (ElementNode)elementEnumerator.next();

			int groupSize = 1;
			// Runs at least once, so a run always takes one more node beyond its first, and each
			// pass advances the gap index i as well.
			do
			{
				isCloseGap = isCloseToNext(i, firstGap, gapList);
				groupSize++;
				elementEnumerator.hasNext();
				ElementNode item = (ElementNode)elementEnumerator.next();
				group.add(item);
				i++;
			}
			while(isCloseGap);

			isRunning = !shouldCloseGroup(groupSize, i, firstGap, gapList);

			if(!isRunning)
			{
				CellGroup newGroup = new CellGroup();
				IEnumerator cIter = group.iterator();
				while(cIter.hasNext())
				{
					ElementNode cur = (ElementNode)cIter.next();
					newGroup.addItem2(cur.getItem());

					ElementNode rm = (ElementNode)cIter.next();
					rm.removeFromLine();
				}
				last.setItem(newGroup);
				hasGrouped = true;
			}
		}

		return hasGrouped;
	}

	/**
	 * Each gap is the for_() coordinate of an element's origin minus that of a reference element.
	 * The reference starts as the first element and, for each later cursor group, becomes the last
	 * element seen in the previous group.
	 */
	static ArrayList collectGaps(NodeBucket bucket)
	{
		if(bucket == null)
			return null;
		ArrayList gaps = new ArrayList();
		ElementNode first = null;
		ElementNode second = null;
		Block blocks = bucket.createCursor();
		while(blocks.moveToNextGroup())
		{

			// use last second as first
			if(first == null)
			{
				blocks.moveNext();
				first = blocks.getCurrent();
				blocks.moveToNextGroup();
			}
			else
			{
				first = second;
			}
			while(blocks.moveNext())
			{
				second = blocks.getCurrent();
				gaps.addItem(second.getItem().getOrigin().for_() - first.getItem().getOrigin().for_());
			}
		}

		return gaps;
	}

	/**
	 * Closes the group when it has reached maxGroupSize, when no later gap exists, or when the
	 * next gap is larger than the first gap. Example: size 2, index 1, gaps [5, 5, 8]: gap 2 is 8
	 * > 5, so the group closes.
	 */
	static boolean shouldCloseGroup(int size, int index, float gap, ArrayList gapList)
	{
		if(gapList == null)
			return false;
		boolean isFinish = false;
		if(size >= maxGroupSize)
			isFinish = true;
		else
		{
			if(index + 1 < gapList.size())
			{
				if(Operators.int__3(gapList.get_Item(index + 1), float.class).floatValue() > gap)
					isFinish = true;
			}
			else
			{
				isFinish = true;
			}
		}

		return isFinish;
	}

	/**
	 * Compares the next gap with the current one relative to the current gap's size; with no next
	 * gap it returns false. A zero gap makes the division by gap produce a non-finite value.
	 */
	static boolean isCloseToNext(int index, float gap, ArrayList gapList)
	{
		if(gapList == null)
			return false;
		boolean isClose = false;
		if(index + 1 < gapList.size())
		{
			float relative = MathHelper.do__4(gap - Operators.int__3(gapList.get_Item(index + 1), float.class).floatValue()) / gap;
			isClose = relative < closeRatio;
		}

		return isClose;
	}

	/**
	 * For each CellGroup, tries to fit the elements that follow it along its line into it;
	 * followers and groups whose origins pass the PointF.if__2 test are parked and re-added after
	 * the walk.
	 */
	static boolean fitGroupsAcross(TextLayout elements)
	{
		if(elements == null)
			return false;

		boolean hasMatch = false;
		TextLayout retained = new TextLayout();

		for(ElementNode msgrpcreSegElm : (Iterable<ElementNode>) elements)
		{
			if(!Operators.if__3(msgrpcreSegElm.getItem(), CellGroup.class))
				continue;

			boolean hasChanges = false;
			CellGroup node = (CellGroup)msgrpcreSegElm.getItem();
			PointF oldOrigin = node.getOrigin().int__4();

			NodeBucket followers = elements.selectAlongNext(msgrpcreSegElm, 0, 0);
			for(ElementNode elm : (Iterable<ElementNode>) followers)
			{
				PointF oldFollower = elm.getItem().getOrigin().int__4();

				if(GeometryUtil.canFitIntoGroup(elm.getItem(), node))
				{
					hasChanges |= fitElementIntoGroup(node, elm);
				}

				// move to new position
				if(PointF.if__2(elm.getItem().getOrigin(), oldFollower))
				{
					retained.addItem2(elm.getItem());
					elm.removeFromLine();
				}
			}

			// move to new position
			if(PointF.if__2(msgrpcreSegElm.getItem().getOrigin(), oldOrigin))
			{
				retained.addItem2(msgrpcreSegElm.getItem());
				msgrpcreSegElm.removeFromLine();
			}

			hasMatch |= hasChanges;
		}

		// return found element back to main list
		if(!retained.allEmpty())
		{
			elements.addAllFrom(retained);
		}
		return hasMatch;
	}

	/**
	 * Another group is merged by fitGroupsTogether, a line or text piece is absorbed and its node
	 * removed, and any other item type throws.
	 */
	static boolean fitElementIntoGroup(CellGroup source, ElementNode target)
	{
		if(target == null)
			return false;

		boolean addResult = false;
		if(Operators.if__3(target.getItem(), CellGroup.class))
		{
			addResult = fitGroupsTogether(source, (CellGroup)target.getItem());
		}
		else if(Operators.if__3(target.getItem(), JustifiedTextLine.class) ||
			Operators.if__3(target.getItem(), TextPiece.class))
		{
			addResult = absorbIntoGroup(source, target.getItem());
			if(addResult)
			{
				target.removeFromLine();
			}
		}
		else
		{
			throw new TiffImageException("Please report exception. Unknown PageElement found in FitLoosePageElementsTogether method.");
		}
		return addResult;
	}

	/**
	 * The group with the larger product of its two bound dimensions receives the other's items,
	 * and ties go to leading. Example: leading 4 x 3 = 12 and trailing 2 x 5 = 10 means trailing's
	 * items move into leading. The smaller group's bounds are refreshed only if it lost an item.
	 */
	static boolean fitGroupsTogether(CellGroup leading, CellGroup trailing)
	{
		if(leading == null)
			return false;

		boolean addResult = false;
		// check group size
		double leftSize = leading.getBounds().for__2() * leading.getBounds().else_();
		double rightSize = trailing.getBounds().for__2() * trailing.getBounds().else_();

		CellGroup target, target2;
		if(rightSize > leftSize)
		{
			target = trailing;
			target2 = leading;
		}
		else
		{
			target = leading;
			target2 = trailing;
		}

		for(ElementNode elm : (Iterable<ElementNode>) target2)
		{
			boolean current = absorbIntoGroup(target, elm.getItem());
			if(current)
			{
				elm.removeFromLine();
				addResult = true;
			}
		}
		if(addResult)
			target2.refreshBounds();
		return addResult;
	}

	/**
	 * Adds the element once, on the first member that lines up with it on the for_() coordinate
	 * while the element touches the group; the break keeps it from being added again for later
	 * members.
	 */
	static boolean absorbIntoGroup(CellGroup group, AbstractTextItem element)
	{
		if(group == null)
			return false;

		boolean hasResult = false;

		for(ElementNode elm : (Iterable<ElementNode>) group)
		{
			AbstractTextItem bits = elm.getItem();

			if(GeometryUtil.alignsOnAxis(element.getOrigin().for_(), bits.getOrigin().for_()))
			{
				if(GeometryUtil.touchesGroup(group, element))
				{
					group.addItem2(element);
					hasResult = true;
					break;
				}
			}
		}
		return hasResult;
	}

	/**
	 * Moves every element following a CellGroup along its line into the group when canFitIntoGroup
	 * allows, and parks the group for re-adding when PointF.if__2 holds on its old and new
	 * origins.
	 */
	static boolean fitGroupElements(TextLayout list)
	{
		if(list == null)
			return false;

		boolean originMismatch = false;
		TextLayout targetList = new TextLayout();

		for(ElementNode element : (Iterable<ElementNode>) list)
		{
			if(!Operators.if__3(element.getItem(), CellGroup.class))
				continue;

			CellGroup group = (CellGroup)element.getItem();

			boolean hasChanges = false;
			NodeBucket following = list.selectAlongNext(element, 0, 0);
			PointF oldRatio = group.getOrigin().int__4();

			for(ElementNode item : (Iterable<ElementNode>) following)
			{
				AbstractTextItem next = item.getItem();
				if(GeometryUtil.canFitIntoGroup(next, group))
				{
					group.addItem2(next);
					item.removeFromLine();
					hasChanges = true;
				}
			}

			if(PointF.if__2(oldRatio, group.getOrigin()))
			{
				targetList.addItem2(group);
				element.removeFromLine();
			}

			originMismatch |= hasChanges;
		}

		// move to new position
		if(!targetList.allEmpty())
		{
			list.addAllFrom(targetList);
		}

		return originMismatch;
	}
}
