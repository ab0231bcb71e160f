/*
 * Splits grouped path elements into smaller CellGroups, using the spacing and size of their rows.
 * splitSegments walks a ShapeGroup, passes each CellGroup that is not in the ignore set to
 * fitSegments, and rebuilds the list from the pieces. fitSegments first cuts the rows recursively
 * around the gap picked by StatisticsUtil.findSplitIndex (fitRange). It then re-examines every
 * multi-row piece through replaceWithFits: two-row pieces are judged by size and font
 * (needsSplit), and longer ones by a correlation of row-to-group ratios (fitCluster). An optional
 * last step cuts pieces again wherever the vertical spacing between rows grows too large.
 */
package com.aspose.pa5e0ff62.curves;

import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.NodeBucket;
import com.aspose.text.layout.CellGroup;
import com.aspose.text.layout.ShapeGroup;
import com.aspose.text.util.GeometryUtil;
import com.aspose.text.util.StatisticsUtil;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.MathHelper;

import java.util.Iterator;

public class CurveSegmenter {
    /**
     * Limit on the ratio of two rows' else_() bound values in needsSplit; fitCluster also divides
     * the anchor gap by it to get its cut-off.
     */
    private static final float ratioThreshold = 1.1f;
    /**
     * Fraction of a seed piece's average size by which a neighbouring gap may differ from the
     * chosen split gap in fitRange and still join the piece.
     */
    private static final float tolerance = 0.15f;
    /**
     * Minimum size difference, as computed by MathHelper.do__4, at which needsSplit separates two
     * rows.
     */
    private static final float distanceLimit = 1.5f;
    /**
     * Correlation above which fitCluster peels off only the first row and sends the rest back
     * through replaceWithFits.
     */
    private static final double correlationLimit = 0.65;
    /**
     * Row-spacing factor that fitSegments passes to filterBySpacing when cohesion adjustment is
     * requested.
     */
    private static final float lengthFactor = 1.3f;

    /**
     * Returns true when at least one element was cut into more than one piece; a null list gives
     * false. Pieces are gathered in refinedList during the loop, and sourceList is cleared and
     * refilled only once the loop has ended.
     */
    public static boolean splitSegments(ShapeGroup sourceList, NodeBucket ignoredRefs) {
        if (sourceList == null) {
            return false;
        }

        boolean hasSplits = false;
        ShapeGroup refinedList = new ShapeGroup();

        Iterator iterator = sourceList.iterator();
        try {
            while (iterator.hasNext()) {
                ElementNode currentNode = (ElementNode) iterator.next();
                // Nodes whose item is not a CellGroup are skipped, as are nodes listed in
                // ignoredRefs.
                if (!Operators.if__3(currentNode.getItem(), CellGroup.class)) {
                    continue;
                }

                if (ignoredRefs.contains(currentNode)) {
                    continue;
                }

                CellGroup pathElement = (CellGroup) currentNode.getItem();
                // Bounds are refreshed before splitting because the fitting steps read both row
                // bounds and group bounds.
                pathElement.refreshBounds();

                ArrayList portions = splitSegment(pathElement);

                Iterator portionIterator = portions.iterator();
                try {
                    while (portionIterator.hasNext()) {
                        refinedList.addItem((AbstractTextItem) portionIterator.next());
                    }
                } finally {
                    // Iterators that implement Disposable are disposed even when the loop throws.
                    if (Operators.do__3(portionIterator, Disposable.class)) {
                        ((Disposable) portionIterator).dispose();
                    }
                }

                // The original node is detached, and its content continues in the pieces added to
                // refinedList.
                currentNode.removeFromLine();
                if (portions.size() > 1) {
                    hasSplits = true;
                }
            }
        } finally {
            if (Operators.do__3(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        sourceList.clearSpace();
        sourceList.addChildren(refinedList);
        return hasSplits;
    }

    /**
     * Package entry point that splits without the spacing pass.
     */
    static ArrayList splitSegment(CellGroup pathElement) {
        return fitSegments(pathElement, false);
    }

    /**
     * Splits the given element into sub-segments.
     *
     * @return list of newly created elements
     */
    public static ArrayList fitSegments(CellGroup pathElement, boolean adjustForCohesion) {
        // A null element yields null; an element with no items yields an empty list after
        // replaceWithFits.
        if (pathElement == null) {
            return null;
        }

        ArrayList splitSegments = new ArrayList();

        if (pathElement.countItems() != 0) {
            // Cuts every row, from 0 to getRowCount() - 1, into consecutive pieces.
            ArrayList newSegments = fitRange(pathElement, 0, pathElement.getRowCount() - 1);

            // Any lines still left in the element after fitRange are each wrapped in a single-line
            // CellGroup, so those leftover lines still reach the result.
            pathElement.refreshBounds();
            if (!pathElement.allEmpty()) {
                for (ElementNode line : (Iterable<ElementNode>) pathElement) {
                    CellGroup newBlock = new CellGroup();
                    newBlock.addItem(line.getItem());
                    line.removeFromLine();
                    newSegments.addItem(newBlock);
                }
            }

            splitSegments.addRange(newSegments);
        }

        // Second pass that reconsiders every multi-row piece by size, font and row ratios.
        replaceWithFits(splitSegments);

        if (adjustForCohesion) {
            splitSegments = filterBySpacing(splitSegments, lengthFactor);
        }

        return splitSegments;
    }

    /**
     * Cuts each multi-row group wherever the vertical distance between consecutive row origins
     * reaches rowDifferenceRatio times the group's average size; single-row groups pass through
     * unchanged. Example with average size 10 and ratio 1.3, so a limit of 13: rows at y 0, 12 and
     * 30 give the pieces [0, 1] and [2], because 12 < 13 but 18 is not.
     */
    static ArrayList filterBySpacing(ArrayList source, float rowDifferenceRatio) {
        if (source == null) {
            return null;
        }

        ArrayList sourceNewSegments = new ArrayList(source.size());

        Iterator iterator = source.iterator();
        try {
            while (iterator.hasNext()) {
                CellGroup existing = (CellGroup) iterator.next();
                if (existing.getRowCount() == 1) {
                    sourceNewSegments.addItem(existing);
                    continue;
                }

                // The inner do-while advances i itself, so each outer pass starts a new piece at
                // the first row not yet taken.
                for (int i = 1; i < existing.getRowCount(); i++) {
                    CellGroup newSegment = new CellGroup();
                    newSegment.addItem(existing.getRow(i - 1).getLine(0));

                    boolean differenceInLimit;
                    do {
                        differenceInLimit = existing.getRow(i).getOrigin().getY() - existing.getRow(i - 1).getOrigin().getY() < rowDifferenceRatio * existing.getAverageSize();

                        if (differenceInLimit) {
                            newSegment.addItem(existing.getRow(i).getLine(0));
                            i++;
                        }
                    } while (i != existing.getRowCount() && differenceInLimit);

                    sourceNewSegments.addItem(newSegment);

                    // When the break falls on the last row, the outer loop would end before that
                    // row gets a piece of its own, so it is added here.
                    if (!differenceInLimit && i == existing.getRowCount() - 1) {
                        newSegment = new CellGroup();
                        newSegment.addItem(existing.getRow(i).getLine(0));
                        sourceNewSegments.addItem(newSegment);
                    }
                }
            }
        } finally {
            if (Operators.do__3(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return sourceNewSegments;
    }

    /**
     * Splits list items that are still represented by more than one element and tries to fit them better.
     *
     * @param splits list of split items
     */
    static void replaceWithFits(ArrayList splits) {
        if (splits == null) {
            return;
        }

        ArrayList newElements = new ArrayList();
        ArrayList removalList = new ArrayList();

        // Groups with one row are kept in place; every other group is removed from its position,
        // and its fitted pieces are appended at the end of the list.
        for (int k = 0; k < splits.size(); k++) {
            CellGroup currentSegment = (CellGroup) splits.get_Item(k);
            if (currentSegment.getRowCount() == 1) {
                continue;
            }

            ArrayList tempBlocks;
            // Two rows become two one-row groups only when needsSplit says so; otherwise the same
            // group is re-added, which only moves it to the end.
            if (currentSegment.getRowCount() == 2) {
                tempBlocks = new ArrayList();
                if (needsSplit(currentSegment)) {
                    CellGroup newCellGroup = new CellGroup();
                    ImageStreamReader.copyElement(currentSegment, 0, newCellGroup);
                    tempBlocks.addItem(newCellGroup);

                    newCellGroup = new CellGroup();
                    ImageStreamReader.copyElement(currentSegment, 1, newCellGroup);
                    tempBlocks.addItem(newCellGroup);
                } else {
                    tempBlocks.addItem(currentSegment);
                }
            } else {
                tempBlocks = fitCluster(currentSegment);
            }

            removalList.addItem(k);
            newElements.addRange(tempBlocks);
        }
        // Indices are removed from highest to lowest, so each removal leaves the still-pending
        // smaller indices valid.
        for (int k = removalList.size() - 1; k >= 0; k--) {
            splits.removeAt(Operators.int__3(removalList.get_Item(k), int.class).intValue());
        }

        splits.addRange(newElements);
    }

    /**
     * Compares row 1 with row 0. A ratio of their else_() bound values above 1.1 decides at once,
     * for example 12 / 10 = 1.2. Otherwise a size difference of at least 1.5 splits, as does a
     * failed StringHelper.new__3 check on the two font names. Only rows 0 and 1 are read, and a
     * null group throws ArgumentException.
     */
    static boolean needsSplit(CellGroup path) {
        if (path == null) {
            throw new com.aspose.slides.ms.system.ArgumentException();
        }
        boolean needsDivide = path.getRow(1).getBounds().else_() / path.getRow(0).getBounds().else_() > ratioThreshold;

        if (!needsDivide) {
            float sizeDistance = MathHelper.do__4(path.getRow(0).getAverageSize() - path.getRow(1).getAverageSize());
            needsDivide |= sizeDistance >= distanceLimit;
            needsDivide |= !StringHelper.new__3(path.getRow(0).getFontName(), path.getRow(1).getFontName());
        }

        return needsDivide;
    }

    /**
     * Builds one ratio per row: the row's else_() bound value divided by the group's. Row 0's
     * ratio is shifted by the offset between its new_() bound and the group's, divided by the
     * group's else_() value. StatisticsUtil.correlate returns a correlation and writes anchorGap
     * and peakGap back through one-element arrays.
     */
    static ArrayList fitCluster(CellGroup path) {
        if (path == null) {
            return null;
        }

        ArrayList newElements = new ArrayList();

        List<Double> ratioList = new List<>();

        for (int k = 0; k < path.getRowCount(); k++) {
            ratioList.addItem(path.getRow(k).getBounds().else_() / (double) path.getBounds().else_());
        }

        float difference = path.getRow(0).getBounds().new_() - path.getBounds().new_();
        ratioList.set_Item(0, ratioList.get_Item(0) + difference / path.getBounds().else_());

        double anchorGap = 0;
        double peakGap = 0;

        double[] anchorGapRef = {anchorGap};
        double[] peakGapRef = {peakGap};
        double correlation = StatisticsUtil.correlate(ratioList, anchorGapRef, peakGapRef);
        anchorGap = anchorGapRef[0];
        peakGap = peakGapRef[0];

        // High correlation: row 0 is copied into its own group. The path, with refreshed bounds,
        // then goes back through replaceWithFits as a one-item list.
        if (correlation > correlationLimit) {
            CellGroup dividedPathElement = new CellGroup();
            ImageStreamReader.copyElement(path, 0, dividedPathElement);
            newElements.addItem(dividedPathElement);

            path.refreshBounds();
            ArrayList clusterLines = new ArrayList(1);
            clusterLines.addItem(path);

            replaceWithFits(clusterLines);
            newElements.addRange(clusterLines);
        } else {
            // Low correlation: any row whose ratio falls below anchorGap / 1.1 closes a piece
            // holding all rows since the previous cut; for anchorGap 0.55 the cut-off is 0.5. The
            // path itself is added afterwards only if it still has items.
            double lowFilterValue = anchorGap / (double) ratioThreshold;
            int offset = 0;
            for (int k = 0; k < path.getRowCount(); k++) {
                if (ratioList.get_Item(k) < lowFilterValue) {
                    CellGroup dividedPathElement = new CellGroup();
                    for (int l = offset; l < k + 1; l++) {
                        ImageStreamReader.copyElement(path, l, dividedPathElement);
                    }
                    offset = k + 1;
                    newElements.addItem(dividedPathElement);
                }
            }

            path.refreshBounds();
            if (path.countItems() != 0) {
                newElements.addItem(path);
            }
        }

        return newElements;
    }

    /**
     * Recursively splits rows start to end inclusive. The two rows beside the gap picked by
     * StatisticsUtil.findSplitIndex seed a piece. Neighbours join it while their gap stays within
     * 0.15 times the seed's average size of the picked gap, or while an ImagePart is involved. The
     * remaining rows on each side are fitted again. A range of one or two rows becomes a single
     * piece.
     */
    static ArrayList fitRange(CellGroup source, int start, int end) {
        if (source == null) {
            return null;
        }

        ArrayList ranges = new ArrayList();
        if (end - start <= 1) {
            CellGroup newCellGroup = new CellGroup();
            ImageStreamReader.copyElement(source, start, newCellGroup);
            if (end - start == 1) {
                ImageStreamReader.copyElement(source, end, newCellGroup);
            }
            ranges.addItem(newCellGroup);
            return ranges;
        }

        List<Double> distances = source.gapsBetween(start, end + 1);
        int[] indexPtr = new int[]{0};
        // findSplitIndex returns the reference gap value and writes its position into indexPtr;
        // rows start + index and start + index + 1 seed the piece.
        double head = StatisticsUtil.findSplitIndex(distances, indexPtr);
        int index = indexPtr[0];

        CellGroup subPart = new CellGroup();
        ImageStreamReader.copyElement(source, start + index, subPart);
        ImageStreamReader.copyElement(source, start + index + 1, subPart);
        ranges.addItem(subPart);

        double partMean = subPart.getAverageSize();
        int offsetLeft = 0;
        int offsetRight = 0;

        // Pass 0 walks left and pass 1 walks right. Each offset records the furthest in-range
        // position examined, even when that neighbour was rejected. Pass 1 copies nextIndex + 1,
        // the row beyond the compared gap.
        for (int i = 0; i < 2; i++) {
            int offsetLoop = 0;
            boolean withinBounds;
            do {
                offsetLoop++;
                int nextIndex = i == 0 ? start + index - offsetLoop : start + index + offsetLoop;

                withinBounds = nextIndex >= start & nextIndex < end;
                if (withinBounds) {
                    if (i == 0) {
                        offsetLeft = offsetLoop;
                    } else {
                        offsetRight = offsetLoop;
                    }

                    boolean withinTolerance = GeometryUtil.isWithinTolerance(distances.get_Item(nextIndex - start), head, tolerance * partMean);
                    // include the neighbouring part while its gap is within tolerance or an image is involved
                    if (withinTolerance
                            || Operators.if__3(source.getRow(nextIndex).getLine(0), ImagePart.class)
                            || Operators.if__3(source.getRow(start).getLine(0), ImagePart.class)) {

                        ImageStreamReader.copyElement(source, nextIndex + i, subPart);
                    } else {
                        break;
                    }
                }
            } while (withinBounds);
        }

        // Example: start 0, end 9 and index 4, with no neighbour joining, give offsets of 1, a
        // seed of rows 4 and 5, and further fits of rows 0 to 3 and rows 6 to 9.
        int left = start + index - offsetLeft;
        if (left > start) {
            ranges.addRange(fitRange(source, start, left));
        }
        int right = start + index + offsetRight + 1;

        if (right < end) {
            ranges.addRange(fitRange(source, right, end));
        }

        return ranges;
    }
}
