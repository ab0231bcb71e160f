/*
 * Groups a page's text items in three passes that change the TextLayout in place. mergeLines turns
 * runs of neighbouring items in each group into JustifiedTextLine objects. mergeNeighbors folds
 * vertically adjacent items into one another. mergeParts attaches items to neighbouring lines as
 * leading or trailing parts. mergeUntilStable repeats the passes, refreshing bounds before and
 * after, until a round makes no merge; combine throws when its base item is neither a
 * JustifiedTextLine nor a TextPiece.
 */
package com.aspose.pa5e0ff62.curves;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.CharHelper;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.pageconvert.ArrayUtil;
import com.aspose.pageconvert.LayoutOptions;
import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.JustifiedTextLine;
import com.aspose.text.layout.NodeBucket;
import com.aspose.text.layout.Block;
import com.aspose.text.layout.TextLayout;
import com.aspose.text.layout.TextPiece;

import java.util.Iterator;

class LineMerger
{
	/**
	 * Each pass's result is ORed in, so a merge in any pass starts another round. Bounds are
	 * refreshed first because every pass reads getBounds.
	 */
	static void mergeUntilStable(TextLayout layoutPage)
	{
		if (layoutPage == null)
			return;

		boolean mergedOnce;

		do
		{
			mergedOnce = false;

			layoutPage.refreshBounds();
			mergedOnce |= LineMerger.mergeLines(layoutPage);
			mergedOnce |= LineMerger.mergeNeighbors(layoutPage);
			mergedOnce |= LineMerger.mergeParts(layoutPage);
			layoutPage.refreshBounds();

		} while (mergedOnce);
	}

	/**
	 * The spacing tolerance lives in the LayoutOptions singleton, so the custom value steers
	 * isNearby for the whole run and is then put back.
	 */
	static void mergeWithSpacing(TextLayout layoutPage,
		float customSpacing)
	{
		float oldTinyMargin = LayoutOptions.getInstance().getSpacingTolerance();
		LayoutOptions.getInstance().setSpacingTolerance(customSpacing);

		mergeUntilStable(layoutPage);

		LayoutOptions.getInstance().setSpacingTolerance(oldTinyMargin);
	}

	/**
	 * Example: in a group A B C D where B matches A and C matches B but D does not match C, the
	 * bucket collects B and C. At D, A is inserted in front and A's node gets the line A B C, then
	 * D starts the next run. Each item is compared with the last accepted item, not with the run's
	 * start.
	 */
	private static boolean mergeLines(TextLayout layoutPage)
	{
		boolean mergedOnce = false;

		Block n = layoutPage.rewind();
		while (n.moveToNextGroup())
		{
			boolean newMerge = false;

			if (n.moveToNextItem())
			{
				NodeBucket elementBucket = new NodeBucket();
				ElementNode startNode = n.getCurrent();

				// When a letter start is required and the first item fails the test, the second
				// item becomes the start; a group with only that one item is skipped.
				if (LayoutOptions.getInstance().getFilterOptions().isLetterStartRequired() &&
					!LineMerger.startsWithLetter(startNode.getItem()))
				{
					if (!n.moveToNextItem())
						continue;

					startNode = n.getCurrent();
				}

				ElementNode m = startNode;

				while (n.moveToNextItem())
				{
					ElementNode thisNode = n.getCurrent();
					if (GroupingRules.isSameLine(m.getItem(), thisNode.getItem()))
					{
						elementBucket.add(thisNode);
						m = thisNode;
					}
					else
					{
						if (!elementBucket.isEmpty())
						{
							newMerge = true;
							elementBucket.insert(startNode);
							startNode.setItem(new JustifiedTextLine(elementBucket));
							elementBucket.clear();
						}
						startNode = thisNode;
						m = startNode;
					}
				}

				// Flushes the run still open when the group ends, since the else branch only
				// flushes when a non-matching item appears.
				if (!elementBucket.isEmpty())
				{
					newMerge = true;

					elementBucket.insert(startNode);
					startNode.setItem(new JustifiedTextLine(elementBucket));
					elementBucket.clear();
				}

			}

			mergedOnce |= newMerge;

		}

		layoutPage.refreshBounds();
		return mergedOnce;
	}

	/**
	 * True when the first character is a letter, or when a non-letter is followed by a letter: "a"
	 * and "(a" pass, while "12" and the empty string fail.
	 */
	private static boolean startsWithLetter(AbstractTextItem abstractTextItem)
	{
		return abstractTextItem.getText().length() > 0 && CharHelper.isLetter(abstractTextItem.getText().charAt
			(0)) ||
			abstractTextItem.getText().length() > 1 && !CharHelper.isLetter(abstractTextItem.getText().charAt
				(0)) &&
			CharHelper.isLetter(abstractTextItem.getText().charAt(1));
	}

	/**
	 * For each node, preceding neighbours are tried first, then following ones, and the loop stops
	 * at the first successful attach. A line already flagged with leading parts skips the
	 * preceding side, and one flagged with trailing parts skips the following side. A node that is
	 * attached is removed from its line.
	 */
	private static boolean mergeParts(TextLayout layoutPage)
	{
		boolean mergedOnce = false;

		for (ElementNode node : (Iterable<ElementNode>) layoutPage)
		{
			boolean newMerge = false;

			AbstractTextItem currentItem = node.getItem();

			float alignment = 1;

			// Preceding neighbors first, then following ones
			for (int dir = 0; dir <= 1 && !newMerge; dir++)
			{
				Iterator neighbors = ((dir == 0)
					? layoutPage.findPrevious(node, alignment, alignment)
					: layoutPage.findNext(node, alignment, alignment)).iterator();

				try
				{
					while (neighbors.hasNext())
					{
						ElementNode neighbor = (ElementNode) neighbors.next();
						JustifiedTextLine neighborJustifiedTextLine = Operators.asType(neighbor.getItem(), JustifiedTextLine.class);
						if (neighborJustifiedTextLine == null)
							continue;

						JustifiedTextLine currentParagraph = Operators.asType(currentItem, JustifiedTextLine.class);

						if (currentParagraph != null &&
							((currentParagraph.hasTrailingPartsFlag() && dir == 1) || (currentParagraph.hasLeadingPartsFlag() && dir == 0)))
							continue;

						if (LineMerger.tryAttach(currentItem, neighborJustifiedTextLine, dir == 1, layoutPage))
						{
							newMerge = true;
							neighbor.setItem(neighborJustifiedTextLine);
							node.removeFromLine();
							break;
						}
					}
				}
				finally
				{
					// Runs even after the break on success, so a disposable neighbour iterator is
					// always released.
					if (Operators.isType(neighbors, Disposable.class))
						((Disposable) neighbors).dispose();
				}
			}

			mergedOnce |= newMerge;
		}

		return mergedOnce;
	}

	/**
	 * Needs more than 0.3 horizontal overlap and shouldMerge with the neighbour line as the higher
	 * item. Then the first index below updateAverageSize() whose piece passes isSafeToJoin
	 * attaches the item: as a trailing part when it comes from the following side, otherwise as a
	 * leading part.
	 */
	private static boolean tryAttach(AbstractTextItem abstractTextItem,
		JustifiedTextLine neighborJustifiedTextLine,
		boolean incoming,
		TextLayout layoutPage)
	{
		boolean success = false;

		if (!GroupingRules.overlapsGroup(abstractTextItem, neighborJustifiedTextLine) ||
			!GroupingRules.shouldMerge(neighborJustifiedTextLine, abstractTextItem))
			return false;

		for (int index = 0; index < neighborJustifiedTextLine.updateAverageSize(); index++)
			if (GroupingRules.isSafeToJoin((TextPiece)neighborJustifiedTextLine.getLine(index),
				abstractTextItem, layoutPage))
			{
				if (incoming)
					neighborJustifiedTextLine.addTrailingPart(abstractTextItem);
				else
					neighborJustifiedTextLine.addLeadingPart(abstractTextItem);

				return true;
			}

		return success;
	}

	/**
	 * Reads each row's top, orders the row indices with ArrayUtil.sortedIndices, and walks that
	 * order backwards. Each item found below the row's updateAverageSize() bound becomes a
	 * reference through createRef.
	 */
	private static ArrayList collectOrdered(TextLayout layoutPage)
	{
		ArrayList result = new ArrayList();

		float[] vertPos = new float[layoutPage.getRowCount()];
		for (int index = 0; index < layoutPage.getRowCount(); index++)
			vertPos[index] = layoutPage.getRow(index).getBounds().getTop();

		int[] vertPosInd = ArrayUtil.sortedIndices(vertPos);

		// Rows are visited from the last sorted position to the first
		for (int index = 0; index < layoutPage.getRowCount(); index++)
		{
			int sortedInd = vertPosInd[layoutPage.getRowCount() - 1 - index];
			for (int index2 = 0; index2 < layoutPage.getRow(sortedInd).updateAverageSize(); index2++)
				result.addItem(layoutPage.createRef(sortedInd, index2));
		}

		return result;
	}

	/**
	 * Visits nodes in collectOrdered's order and scans their preceding and then following
	 * neighbours with a 0.65 limit. A neighbour is skipped when shouldMerge or isSafeToJoin refuse
	 * it, or when it is a line flagged with leading parts (preceding side) or trailing parts
	 * (following side). node.getItem() is read again for each neighbour, so later tests see the
	 * grown item.
	 */
	private static boolean mergeNeighbors(TextLayout layoutPage)
	{
		boolean mergedOnce = false;

		Iterator ordered = LineMerger.collectOrdered(layoutPage).iterator();
		try
		{
			while (ordered.hasNext())
			{
				ElementNode node = (ElementNode) ordered.next();
				boolean newMerge = false;

				Iterator preceding = layoutPage.findPrevious(node, GroupingRules.overlapLimit,
					GroupingRules.overlapLimit).iterator();
				try
				{
					while (preceding.hasNext())
					{
						ElementNode neighbor = (ElementNode) preceding.next();
						if (!GroupingRules.shouldMerge(node.getItem(), neighbor.getItem()) ||
							!GroupingRules.isSafeToJoin(node.getItem(), neighbor.getItem(), layoutPage) ||
							Operators.isInstanceOf(neighbor.getItem(), JustifiedTextLine.class) &&
								((JustifiedTextLine)neighbor.getItem()).hasLeadingPartsFlag())
							continue;

						// The item whose top is not smaller becomes the base. On the preceding
						// side the other item is added as a leading part when the neighbour is the
						// base, else as a trailing part.
						if (LineMerger.hasSmallerSize(node, neighbor))
							node.setItem(LineMerger.combine(neighbor.getItem(), node.getItem(), false));
						else
							node.setItem(LineMerger.combine(node.getItem(), neighbor.getItem(), true));

						neighbor.removeFromLine();
						newMerge = true;
					}
				}
				finally
				{
					if (Operators.isType(preceding, Disposable.class))
						((Disposable) preceding).dispose();
				}

				Iterator following = layoutPage.findNext(node, GroupingRules.overlapLimit,
					GroupingRules.overlapLimit).iterator();
				try
				{
					while (following.hasNext())
					{
						ElementNode neighbor = (ElementNode) following.next();
						if (!GroupingRules.shouldMerge(node.getItem(), neighbor.getItem()) ||
							!GroupingRules.isSafeToJoin(node.getItem(), neighbor.getItem(), layoutPage) ||
							Operators.isInstanceOf(neighbor.getItem(), JustifiedTextLine.class) &&
								((JustifiedTextLine)neighbor.getItem()).hasTrailingPartsFlag())
							continue;

						// The same rule as on the preceding side, with leading and trailing
						// swapped.
						if (LineMerger.hasSmallerSize(node, neighbor))
							node.setItem(LineMerger.combine(neighbor.getItem(), node.getItem(), true));
						else
							node.setItem(LineMerger.combine(node.getItem(), neighbor.getItem(), false));

						neighbor.removeFromLine();
						newMerge = true;
					}
				}
				finally
				{
					if (Operators.isType(following, Disposable.class))
						((Disposable) following).dispose();
				}

				mergedOnce |= newMerge;
			}
		}
		finally
		{
			if (Operators.isType(ordered, Disposable.class))
				((Disposable) ordered).dispose();
		}

		return mergedOnce;
	}

	/**
	 * Compares only top edges, so equal tops give false.
	 */
	private static boolean hasSmallerSize(ElementNode elementA,
		ElementNode elementB)
	{
		return elementA.getItem().getBounds().getTop() < elementB.getItem().getBounds().getTop();
	}

	/**
	 * A JustifiedTextLine base is extended in place and returned, and a TextPiece is first wrapped
	 * in a new line. incoming true adds the neighbour as a trailing part, false as a leading part.
	 */
	private static AbstractTextItem combine(AbstractTextItem abstractTextItem,
		AbstractTextItem neighborAbstractTextItem,
		boolean incoming)
	{
		JustifiedTextLine justifiedTextLine = Operators.asType(abstractTextItem, JustifiedTextLine.class);
		if (justifiedTextLine != null)
		{
			if (incoming)
				justifiedTextLine.addTrailingPart(neighborAbstractTextItem);
			else
				justifiedTextLine.addLeadingPart(neighborAbstractTextItem);
			return abstractTextItem;
		}

		TextPiece wordPiece = Operators.asType(abstractTextItem, TextPiece.class);
		if (wordPiece == null)
			throw new TiffImageException("Line grouping must be conducted prior to other grouping operations.");

		JustifiedTextLine justifiedTextLineNew = new JustifiedTextLine(wordPiece);

		if (incoming)
			justifiedTextLineNew.addTrailingPart(neighborAbstractTextItem);
		else
			justifiedTextLineNew.addLeadingPart(neighborAbstractTextItem);

		return justifiedTextLineNew;
	}
}
