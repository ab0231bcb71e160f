/*
 * Runs cleanup passes over a TextLayout: merging lines by a spacing value, regrouping overlapping
 * text lines, dissolving some two-row groups and wrapping lone items in CellGroups. optimizePath
 * fixes the order. It trims overlaps, repeats ImageStreamReader passes with bounds refreshed after
 * each successful one, merges short two-row groups and wraps lone items. It then runs a final loop
 * of second and first passes. Each regrouping method collects its new items in a separate
 * TextLayout and adds that to the tree only after its loop.
 */
package com.aspose.pa5e0ff62.curves;

import com.aspose.text.layout.JustifiedTextLine;
import com.aspose.text.layout.TextPiece;
import com.aspose.text.layout.TextLayout;
import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.PlacementLine;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.NodeBucket;
import com.aspose.text.layout.CellGroup;
import com.aspose.pageconvert.LayoutOptions;
import com.aspose.text.util.GeometryUtil;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;

import java.util.Iterator;

public class PathCleaner {
    public static void applyDefaultTolerance(TextLayout tree) {
        LineMerger.mergeWithSpacing(tree, LayoutOptions.defaults().getSpacing());
    }

    public static void applyStaticTolerance(TextLayout tree) {
        if (tree == null) {
            return;
        }
        // Uses the layout's own getStaticValue() as the spacing; a null tree is ignored here.
        LineMerger.mergeWithSpacing(tree, (float) tree.getStaticValue());
    }

    public static void finalizePath(TextLayout movementNode) {
        // The output of a RowLayouter built on this layout is added back before ElementFitter
        // compacts the elements.
        movementNode.addAllFrom(new RowLayouter(movementNode).getOutput());

        ElementFitter.compactElements(movementNode);
    }

    public static void optimizePath(TextLayout tree) {

        trimOverlaps(tree);

        // Runs up to maxPasses() passes, stopping at the first one that returns false.
        for (int i = 0; i < ImageStreamReader.maxPasses() && ImageStreamReader.runPass(tree); i++) {
            tree.refreshBounds();
        }

        mergeShortSegments(tree);

        wrapLoneSegments(tree);

        // The non-short-circuit | runs both runSecondPass and runPass on every iteration; the loop
        // stops when neither returns true, or after maxPasses().
        for (int i = 0; i < ImageStreamReader.maxPasses() && false | ImageStreamReader.runSecondPass(tree) | ImageStreamReader.runPass(tree); i++) ;
    }

    /**
     * Dissolves a two-row CellGroup when the distance between its rows, divided by countMatches on
     * the nodes found along the previous side within that distance, exceeds 2. If that fails, the
     * next side is tried. For a distance of 10 and 4 matches, 10 / 4 = 2.5, so the group
     * dissolves. Returns true if any items were moved out.
     */
    static boolean mergeShortSegments(TextLayout tree) {
        if (tree == null) {
            return false;
        }

        TextLayout destinationTree = new TextLayout();

        for (ElementNode localNode : (Iterable<ElementNode>) tree) {
            CellGroup nestedPath = Operators.do__2(localNode.getItem(), CellGroup.class);

            boolean withinScope = false;
            if (nestedPath != null && nestedPath.getRowCount() == 2) {
                float distance = (float) GeometryUtil.verticalDistance(nestedPath.getRow(0), nestedPath.getRow(1));
                NodeBucket scanBucket = tree.selectAlongPrevious(localNode, distance, 0.0f);
                withinScope = !scanBucket.isEmpty() && distance / scanBucket.countMatches(nestedPath) > 2.0;

                if (!withinScope) {
                    scanBucket = tree.selectAlongNext(localNode, distance, 0.0f);
                    withinScope = !scanBucket.isEmpty() && distance / scanBucket.countMatches(nestedPath) > 2.0;
                }
            }

            if (withinScope) {
                for (ElementNode localElNode : (Iterable<ElementNode>) nestedPath) {
                    // The group's items go to destinationTree, which is added to tree after the
                    // loop, and the group node is detached.
                    destinationTree.addItem(localElNode.getItem());
                }
                localNode.removeFromLine();
            }
        }

        tree.addAllFrom(destinationTree);
        return !destinationTree.allEmpty();
    }

    /**
     * For each row, collects TextPiece and JustifiedTextLine lines from index 1 together with
     * their neighbours from checkOverlap. The gathered refs go to replaceSegments when collect is
     * set. The bucket is reset whenever a line's ref is not already in it, and the last line of a
     * row always sets collect.
     */
    static boolean trimOverlaps(TextLayout tree) {
        if (tree == null) {
            return false;
        }

        boolean modified = false;
        TextLayout destinationTree = new TextLayout();

        for (int i = 0; i < tree.getRowCount(); i++) {
            PlacementLine localNode = tree.getRow(i);

            NodeBucket scanRefs = new NodeBucket();
            boolean collect = false;

            for (int j = 1; j < localNode.updateAverageSize(); j++) {
                if (Operators.if__3(localNode.getLine(j), TextPiece.class) || Operators.if__3(localNode.getLine(j), JustifiedTextLine.class)) {
                    if (!scanRefs.contains(tree.createRef(i, j))) {
                        scanRefs.clear();
                        collect = false;
                    }

                    if (j != 1) {
                        collect &= checkOverlap(j, i, scanRefs, tree, true);
                    }

                    collect &= checkOverlap(j, i, scanRefs, tree, false);
                    collect |= (j == localNode.updateAverageSize() - 1);

                    if (!scanRefs.isEmpty()) {
                        scanRefs.add(tree.createRef(i, j));
                    }
                }

                if (collect && !scanRefs.isEmpty()) {
                    replaceSegments(scanRefs, destinationTree, tree);
                }
            }
        }

        tree.addAllFrom(destinationTree);
        return modified;
    }

    /**
     * Searches the nearest following or preceding nodes of cell (y, x) with limits 0 and 1. It
     * drops CellGroup items that GeometryUtil.isGrouped reports, walking backwards so removals
     * keep the lower indices valid. Returns the negation of what scanSource.addAll reports.
     */
    static boolean checkOverlap(int x, int y, NodeBucket scanSource, TextLayout tree, boolean scanRight) {
        if (tree == null) {
            return false;
        }

        NodeBucket scanBucket = scanRight ? tree.findNearestNext(tree.createRef(y, x), 0.0f, 1.0f) : tree.findNearestPrevious(tree.createRef(y, x), 0.0f, 1.0f);

        for (int k = scanBucket.size() - 1; k >= 0; k--) {
            if (Operators.if__3(scanBucket.getNode(k).getItem(), CellGroup.class) && GeometryUtil.isGrouped(scanBucket.getNode(k).getItem())) {
                scanBucket.removeAt(k);
            }
        }

        return !scanSource.addAll(scanBucket);
    }

    /**
     * Moves the source items into one new CellGroup added to destination, detaching them from
     * their lines. Nothing changes if, after targetNodes.replaceWith(sourceNodes), any node in
     * targetNodes holds a CellGroup that isGrouped reports.
     */
    static void replaceSegments(NodeBucket sourceNodes, TextLayout destination, TextLayout tree) {
        if (sourceNodes == null || tree == null) {
            return;
        }

        NodeBucket targetNodes = tree.selectWithin(sourceNodes.getArea().this_());

        if (targetNodes == null) {
            return;
        }

        targetNodes.replaceWith(sourceNodes);

        boolean exceptionCheck = false;

        Iterator iterator = targetNodes.iterator();
        try {
            while (iterator.hasNext()) {
                ElementNode currentNode = (ElementNode) iterator.next();
                if (Operators.if__3(currentNode.getItem(), CellGroup.class) && GeometryUtil.isGrouped(currentNode.getItem())) {
                    exceptionCheck = true;
                    break;
                }
            }
        } finally {
            if (Operators.do__3(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        if (exceptionCheck) {
            return;
        }

        CellGroup destinationPathElement = new CellGroup();

        Iterator sourceIterator = sourceNodes.iterator();
        try {
            while (sourceIterator.hasNext()) {
                ElementNode currentNode = (ElementNode) sourceIterator.next();
                destinationPathElement.addItem(currentNode.getItem());
                currentNode.removeFromLine();
            }
        } finally {
            if (Operators.do__3(sourceIterator, Disposable.class)) {
                ((Disposable) sourceIterator).dispose();
            }
        }

        destination.addItem(destinationPathElement);
    }

    /**
     * Wraps every item that is neither a CellGroup nor an ImagePart in a one-item CellGroup, set
     * on the same node through setItem.
     */
    static void wrapLoneSegments(TextLayout root) {
        if (root == null) {
            return;
        }
        for (ElementNode currentNode : (Iterable<ElementNode>) root) {
            if (Operators.if__3(currentNode.getItem(), CellGroup.class) || Operators.if__3(currentNode.getItem(), ImagePart.class)) {
                continue;
            }

            CellGroup wrappedLine = new CellGroup();
            wrappedLine.addItem(currentNode.getItem());
            currentNode.setItem(wrappedLine);
        }
    }
}
