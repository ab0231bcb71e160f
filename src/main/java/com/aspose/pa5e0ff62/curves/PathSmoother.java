/*
 * Builds a tree of LayoutGroups from a TextLayout: each element's neighbours form a nested group,
 * and the search direction alternates at every level. smooth seeds the work with
 * source.collectPairs(0, false), and processNodes recurses from there. refineCandidates,
 * gatherCandidates and buildConstraint choose neighbours through nearest-node and along-side
 * queries on source, and filterCandidates keeps only those on the allowed side. After the root's
 * bounds are refreshed, flattenNested compacts the groups bottom-up.
 */
package com.aspose.pa5e0ff62.curves;

import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.IgnoredShape;
import com.aspose.text.layout.NodeBucket;
import com.aspose.pageconvert.layout.LayoutGroup;
import com.aspose.text.layout.TextLayout;
import com.aspose.text.util.GeometryUtil;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.RectangleF;

import java.util.Iterator;

/**
 * Nests the elements of a TextLayout into NodeGroups, then compacts every group. smooth
 * overwrites the shared source field, so overlapping calls on one instance would query each
 * other's state.
 */
public class PathSmoother {
    /**
     * Layout that every neighbour query runs against.
     */
    private TextLayout source = new TextLayout();

    public final LayoutGroup smooth(TextLayout curve) {
        if (curve == null) {
            return null;
        }
        source = curve;
        LayoutGroup smoothedGroup = new LayoutGroup(false);
        processNodes(smoothedGroup, source.collectPairs(0, false), false);
        smoothedGroup.refreshBounds();
        flattenNested(smoothedGroup);
        return smoothedGroup;
    }

    /**
     * For each node, a non-empty set of neighbours becomes a subgroup, unless the node is a hidden
     * ImagePart. The subgroup is built recursively from those neighbours with the direction
     * flipped, and the node is then appended after them. An IgnoredShape that opened a subgroup is
     * left on its line. Nodes without neighbours go straight into parentGroup and are detached.
     */
    final void processNodes(LayoutGroup parentGroup, NodeBucket candidatePool, boolean traverseReversed) {
        if (candidatePool == null) {
            return;
        }

        LayoutGroup subgroup;
        Iterator iterator = candidatePool.iterator();
        try {
            while (iterator.hasNext()) {
                ElementNode currentElementNode = (ElementNode) iterator.next();
                subgroup = null;
                NodeBucket validCandidates = refineCandidates(currentElementNode, candidatePool, traverseReversed);
                boolean performTransformation = !validCandidates.isEmpty()
                        && !(Operators.if__3(currentElementNode.getItem(), ImagePart.class) && ((ImagePart) currentElementNode.getItem()).isHidden());
                if (performTransformation) {
                    subgroup = new LayoutGroup(!traverseReversed);
                    processNodes(subgroup, validCandidates, !traverseReversed);
                    parentGroup.addItem(subgroup);
                } else {
                    parentGroup.addItem(currentElementNode.getItem());
                    currentElementNode.removeFromLine();
                }
                boolean shouldIntegrate = !Operators.if__3(currentElementNode.getItem(), IgnoredShape.class)
                        && subgroup != null;
                if (shouldIntegrate) {
                    subgroup.addItem(currentElementNode.getItem());
                    currentElementNode.removeFromLine();
                }
            }
        } finally {
            if (Operators.do__3(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Post-order: child groups are compacted before their parent.
     */
    final void flattenNested(LayoutGroup containerGroup) {
        if (containerGroup == null) {
            return;
        }
        for (ElementNode element : (Iterable<ElementNode>) containerGroup) {
            if (Operators.if__3(element.getItem(), LayoutGroup.class)) {
                flattenNested((LayoutGroup) element.getItem());
            }
        }
        compactItems(containerGroup);
    }

    /**
     * Items are detached from their lines and the bounds refreshed before setItems installs the
     * collected list.
     */
    final void compactItems(LayoutGroup containerGroup) {
        if (containerGroup == null) {
            return;
        }
        List elementList = new List<>();

        for (ElementNode node : (Iterable<ElementNode>) containerGroup) {
            elementList.addItem(node.getItem());
            node.removeFromLine();
        }
        containerGroup.refreshBounds();
        containerGroup.setItems(elementList);
    }

    /**
     * In the reversed direction, the gathered candidates are returned unchanged. Otherwise the
     * search area grows, and a new bucket is adopted only while it is strictly larger than the
     * current one and strictly smaller than the pool, so the loop ends within the pool's size.
     * Example: current 2, found 4 and pool 6 adopts 4; a later find of 6 stops, and 4 is kept.
     */
    final NodeBucket refineCandidates(ElementNode currentNode, NodeBucket candidatePool, boolean traverseReversed) {
        NodeBucket earlyFilteredCandidates = gatherCandidates(currentNode, candidatePool, traverseReversed);

        if (traverseReversed || earlyFilteredCandidates.isEmpty()) {
            return earlyFilteredCandidates;
        }

        boolean proceed;
        do {
            proceed = false;
            // widen the candidates' area by the node's bounds and look for a tighter bucket inside it
            RectangleF searchArea = earlyFilteredCandidates.getArea().this_();
            RectangleF.if__2(searchArea.this_(), currentNode.getItem().getBounds().this_()).new__3(searchArea);
            NodeBucket intermediateBucket = source.selectWithin(searchArea.this_());
            if (intermediateBucket == null) {
                break;
            }
            // Only nodes that are still in the candidate pool count.
            intermediateBucket.retainAll(candidatePool);
            proceed = earlyFilteredCandidates.size() < intermediateBucket.size() && intermediateBucket.size() < candidatePool.size();
            if (proceed) {
                earlyFilteredCandidates = intermediateBucket;
            }
        } while (proceed);
        return earlyFilteredCandidates;
    }

    /**
     * Unites the results of buildConstraint for iterations 0 and 1, with the flow set to the
     * opposite of traverseReversed.
     */
    final NodeBucket gatherCandidates(ElementNode currentNode, NodeBucket poolCandidates, boolean traverseReversed) {
        final NodeBucket fullCandidateList = new NodeBucket();
        int scanIterationsCount = 2;

        for (int i = 0; i < scanIterationsCount; i++) {
            fullCandidateList.addAll(buildConstraint(currentNode, poolCandidates, !traverseReversed, i));
        }
        return fullCandidateList;
    }

    /**
     * Example: forward with enumerationIndex 1 gives code 3; configure also receives whether this
     * is iteration 0.
     */
    final void markDirection(NodeBucket bucket, boolean forwardDirection, int enumerationIndex) {
        if (bucket == null) {
            return;
        }
        boolean isPrimaryDirection = enumerationIndex == 0;
        int directionFlag;
        // direction codes: 4/3 for the forward flow, 2/1 otherwise
        if (forwardDirection) {
            directionFlag = isPrimaryDirection ? 4 : 3;
        } else {
            directionFlag = isPrimaryDirection ? 2 : 1;
        }
        bucket.configure(directionFlag, isPrimaryDirection);
    }

    /**
     * Forward flow asks source for the nearest following nodes (iteration 0) or preceding nodes
     * (iteration 1), with limits 0 and source's else_() bound value. The other flow selects along
     * the previous or next side, over a span from MathHelper.do__4 of the difference between the
     * live area's and the node's bound values. Results are narrowed by filterCandidates and to
     * liveCandidates, and a non-empty result is marked with its direction code. Null inputs give
     * null.
     */
    final NodeBucket buildConstraint(ElementNode currentNode, NodeBucket liveCandidates, boolean forwardFlow, int iterationNumber) {
        if (liveCandidates == null) {
            return null;
        }

        if (currentNode == null) {
            return null;
        }

        NodeBucket searchResults;

        if (forwardFlow) {
            if (iterationNumber == 0) {
                searchResults = source.findNearestNext(currentNode, 0.0f, source.getBounds().else_());
            } else {
                searchResults = source.findNearestPrevious(currentNode, 0.0f, source.getBounds().else_());
            }
        } else {
            RectangleF liveArea = liveCandidates.getArea().this_();
            if (iterationNumber == 0) {
                searchResults = source.selectAlongPrevious(currentNode, MathHelper.do__4(liveArea.if__3() - currentNode.getItem().getBounds().if__3()), 0.0f);
            } else {
                searchResults = source.selectAlongNext(currentNode, MathHelper.do__4(currentNode.getItem().getBounds().char_() - liveArea.if__3()), 0.0f);
            }
        }

        searchResults.replaceWith(filterCandidates(currentNode, forwardFlow, searchResults));
        searchResults.retainAll(liveCandidates);

        if (!searchResults.isEmpty()) {
            markDirection(searchResults, forwardFlow, iterationNumber);
        }

        return searchResults;
    }

    /**
     * For forward traversal, keeps the candidates that GeometryUtil.isLeftOf does not place left
     * of the target; otherwise keeps those that isRightOf does not place right of it. A null input
     * gives null.
     */
    static NodeBucket filterCandidates(ElementNode targetNode, boolean forwardTraversal, NodeBucket rawCandidates) {
        if (rawCandidates == null) {
            return null;
        }

        NodeBucket resultBucket = new NodeBucket();
        Iterator iterator = rawCandidates.iterator();
        try {
            while (iterator.hasNext()) {
                ElementNode candidate = (ElementNode) iterator.next();
                boolean shouldExclude = forwardTraversal ? !GeometryUtil.isLeftOf(candidate.getItem(), targetNode.getItem()) : !GeometryUtil.isRightOf(candidate.getItem(), targetNode.getItem());
                if (shouldExclude) {
                    resultBucket.add(candidate);
                }
            }
        } finally {
            if (Operators.do__3(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return resultBucket;
    }
}
