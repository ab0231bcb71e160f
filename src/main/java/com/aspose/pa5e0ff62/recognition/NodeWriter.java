/*
 * Turns a LayoutGroup tree into nested group, run and segment entries on the builder, and falls
 * back to the inherited processNode when writing returns false. writeGroup recurses through the
 * tree. A group with children goes through writeSequence, which picks writeArranged when the
 * children's sub-spans line up and are not split further. A childless group goes through
 * writeLeaf, which hands its elements to the inherited processNode. The begin and end methods
 * share the stack, the builder's current entry and the state field, and writeLeaf reads state to
 * tell whether a segment is already open.
 */
package com.aspose.pa5e0ff62.recognition;

import com.aspose.pageconvert.ArrayUtil;
import com.aspose.pa5e0ff62.curves.PathOptimizer;
import com.aspose.pageconvert.util.ListHelper;
import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.CellGroup;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.NodeBucket;
import com.aspose.pageconvert.layout.LayoutGroup;
import com.aspose.pageconvert.output.GroupEntry;
import com.aspose.pageconvert.output.LayoutEntry;
import com.aspose.pageconvert.output.RunEntry;
import com.aspose.pageconvert.output.SegmentEntry;
import com.aspose.pageconvert.spans.Distances;
import com.aspose.pageconvert.spans.Span;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.ms.system.InvalidOperationException;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;

/**
 * Writes LayoutGroup trees as nested group, run and segment entries. Each begin method adds a child to
 * the current entry, pushes the parent on the stack and makes the child current; the matching end
 * pops it back, so begins and ends must stay balanced even when writing fails.
 */
class NodeWriter extends LayoutNode {
    /**
     * Parents of the open entries, innermost on top; each begin pushes the entry that was current
     * and each end pops it back into the builder.
     */
    private final Stack stack = new Stack();
    /**
     * Kind of entry just opened or returned to: 1 group, 2 run, 3 segment, and 0 after a group
     * closes. Only the value 3 is read, in writeLeaf.
     */
    private int state;

    NodeWriter(LayoutNode moveTo, PageContext layoutOptions) {
        super(moveTo, layoutOptions);
    }

    /**
     * Creates its own LayoutNodeBuilder from the page context and passes the same context as the
     * options.
     */
    NodeWriter(PageContext move) {
        super(new LayoutNodeBuilder(move), move);
    }

    /**
     * Tries to write the item as a LayoutGroup. When the item is not a LayoutGroup, or writing
     * returns false, the inherited processNode handles it instead. processTrailing runs only after
     * a successful write, and only for an item that has a previous sibling.
     */
    @Override
    boolean processNode(final AbstractTextItem item) {
        boolean block = false;
        LayoutGroup group = Operators.as(item, LayoutGroup.class);
        // Resetting to 0 makes a childless top-level group get its own group, run and segment
        // wrappers in writeLeaf instead of assuming an open segment.
        state = 0;
        if (group != null)
            block = writeGroup(group);
        if (!block) {
            block = super.processNode(item);
        } else if (item.getPrevious() != null) {
            processTrailing(item, this.builder);
        }
        return block;
    }

    /**
     * prepare() runs before the child count is read, because that count decides between the
     * sequence path and the leaf path.
     */
    private boolean writeGroup(LayoutGroup group) {
        group.prepare();
        boolean block;
        if (group.getChildren().size() != 0) {
            block = writeSequence(group);
        } else {
            block = writeLeaf(group);
        }
        return block;
    }

    /**
     * Opens one group entry for the whole group and closes it on every path, including after a
     * failed child, so the stack stays balanced. block is combined with &=, so once a child fails
     * the result stays false, and the loop stops after closing that child's segment and run.
     */
    private boolean writeSequence(LayoutGroup group) {
        boolean block = true;
        beginGroup(NodeWriter.classifyArrangement(group), NodeWriter.measureSpan(group), this.computeOffset(group));
        if (NodeWriter.hasUniformSpans(group)) {
            block = writeArranged(group);
        } else if (group.getChildren().isRow()) {
            for (int index = 0; index < group.getChildren().size(); ++index) {
                beginRun(group.getChildren().get(index).getFirst().getKey());
                beginSegment(group.getChildren().get(index).getFirst().getLength(),
                        group.getChildren().get(index).getPosition());
                // Inside the segment state is 3, so a childless sub-group written here reuses this
                // segment instead of opening its own wrappers.
                block &= writeGroup((LayoutGroup) group.getChildren().get(index).getSubItem());
                endSegment();
                endRun();
                if (!block)
                    break;
            }
        } else {
            // Column layout: one run keyed by the first child's span holds one segment per child.
            beginRun(group.getChildren().get(0).getFirst().getKey());
            for (int i = 0; i < group.getChildren().size(); ++i) {
                beginSegment(group.getChildren().get(i).getFirst().getLength(), group.getChildren().get(i).getPosition());
                block &= writeGroup((LayoutGroup) group.getChildren().get(i).getSubItem());
                endSegment();
                if (!block)
                    break;
            }
            endRun();
        }
        endGroup();
        return block;
    }

    /**
     * Dispatches on the same isRow flag that writeSequence tested; both branches take the running
     * block value in and return it.
     */
    private boolean writeArranged(LayoutGroup group) {
        boolean block = true;
        if (group.getChildren().isRow())
            block = writeRows(group, block);
        else
            block = writeColumns(group, block);
        return block;
    }

    /**
     * Column-major writing. When the first child has sub-spans, run j collects the j-th sub-span
     * of every child, and a child with fewer sub-spans contributes itself instead. For children
     * with 2 and 0 sub-spans, run 0 holds child0[0] and child1, and run 1 holds child0[1] and
     * child1 again. Only the first child's count sets the number of runs.
     */
    private boolean writeColumns(LayoutGroup group, boolean block) {
        if (group.getChildren().get(0).size() != 0) {
            for (int j = 0; j < group.getChildren().get(0).size(); ++j) {
                beginRun(group.getChildren().get(0).get(j).getFirst().getKey());
                for (int i = 0; i < group.getChildren().size(); ++i) {
                    if (j < group.getChildren().get(i).size()) {
                        beginSegment(group.getChildren().get(i).get(j).getFirst().getLength(),
                                group.getChildren().get(i).get(j).getPosition());
                        block &= writeLeaf((LayoutGroup) group.getChildren().get(i).get(j).getSubItem());
                    } else {
                        beginSegment(group.getChildren().get(i).getFirst().getLength(),
                                group.getChildren().get(i).getPosition());
                        block &= writeLeaf((LayoutGroup) group.getChildren().get(i).getSubItem());
                    }
                    endSegment();
                    if (!block)
                        break;
                }
                endRun();
                if (!block)
                    return block;
            }
        } else {
            // Otherwise all children go into one run. endValue carries the padding added to the
            // last unflagged child, so a following flagged child can give it back.
            float endValue = 0f;
            beginRun(group.getChildren().getFirst().getKey());
            for (int i = 0; i < group.getChildren().size(); ++i) {
                if (i == 0) {
                    // leading indent relative to the nearest enclosing segment
                    AbstractTextItem p = group.getPrevious();
                    while (p != null && !Operators.is(p, LayoutGroup.class)) {
                        p = p.getPrevious();
                    }
                    float value = p != null ? p.getBounds().getLeft()
                            : Operators.unbox(builder.getOptions().getContext().getMetric(2), float.class).floatValue();
                    float delta = group.getBounds().getLeft() - value;
                    // Only an indent over 1 unit gets a segment. A group whose left is 50, after a
                    // sibling at 20, adds an empty measured segment of 30 before scaling ahead of
                    // the first child.
                    if (delta > 1.0) {
                        beginSegment(delta, true);
                        builder.getCurrent().addChild(createEmptyEntry());
                        endSegment();
                    }
                }
                Span child = group.getChildren().get(i);
                float startValue = child.getFirst().getLength();
                float computeValue;
                // For a flagged child, the width is reduced by the carried padding but is never
                // below 1. A flagged first child keeps its full length, because endValue starts at
                // 0.
                if (child.isFlagged()) {
                    if (endValue > startValue)
                        computeValue = 1f;
                    else
                        computeValue = startValue - endValue;
                } else {
                    // For an unflagged child, the padding is 4, or the next child's length minus 1
                    // when that next child is flagged and longer than 4. With length 10 and a
                    // flagged next length of 6, padding is 5, this segment is 15 and the next is 6
                    // - 5 = 1. With a next length of 3, padding stays 4, this segment is 14 and
                    // the next falls to 1.
                    endValue = 4f;
                    if (i + 1 != group.getChildren().size()) {
                        Span nextChild = group.getChildren().get(i + 1);
                        if (nextChild.isFlagged() && nextChild.getFirst().getLength() > endValue)
                            endValue = nextChild.getFirst().getLength() - 1f;
                    }
                    computeValue = startValue + endValue;
                }
                beginSegment(computeValue, child.getPosition());
                block &= writeLeaf((LayoutGroup) child.getSubItem());
                endSegment();
                if (!block)
                    break;
            }
            endRun();
        }
        return block;
    }

    /**
     * One run per child, keyed by its first span. The child's sub-spans become its segments, or
     * the child itself forms one segment when it has none. The run is closed before the loop stops
     * on failure.
     */
    private boolean writeRows(LayoutGroup group, boolean block) {
        for (int i = 0; i < group.getChildren().size(); ++i) {
            beginRun(group.getChildren().get(i).getFirst().getKey());
            if (group.getChildren().get(i).size() != 0) {
                for (int k = 0; k < group.getChildren().get(i).size(); ++k) {
                    beginSegment(group.getChildren().get(i).get(k).getFirst().getLength(),
                            group.getChildren().get(i).get(k).getPosition());
                    block &= writeLeaf((LayoutGroup) group.getChildren().get(i).get(k).getSubItem());
                    endSegment();
                    if (!block)
                        break;
                }
            } else {
                beginSegment(group.getChildren().get(i).getFirst().getLength(),
                        group.getChildren().get(i).getPosition());
                block &= writeLeaf((LayoutGroup) group.getChildren().get(i).getSubItem());
                endSegment();
            }
            endRun();
            if (!block)
                break;
        }
        return block;
    }

    /**
     * Writes a childless group's elements through the inherited processNode. When state is 3, the
     * caller has already opened a segment, so the group, run and segment wrappers are skipped;
     * they are only ever opened and closed as a full set.
     */
    private boolean writeLeaf(LayoutGroup group) {
        boolean block = false;
        boolean defined = state != 3;
        // A group with children must go through writeSequence; reaching here with children throws
        // before any entry is opened.
        if (group.getChildren().size() != 0)
            throw new InvalidOperationException("Please report exception.");
        if (defined) {
            beginGroup(NodeWriter.classifyArrangement(group), NodeWriter.measureSpan(group), this.computeOffset(group));
            beginRun(group.getChildren().getFirst().getKey());
            beginSegment(group.getChildren().getFirst().getLength(), group.getChildren().getPosition());
        }
        // A group with no items counts as written, with only the wrappers, if any, added.
        if (group.countItems() != 0) {
            LayoutGroup items = Operators.as(group.getRow(0).getLine(0), LayoutGroup.class);
            if (items != null) {
                // Each unused element is written in turn and then recorded in used. On the first
                // failure, a flattened CellGroup is taken from items before items is optimized
                // with the written elements excluded. That group, parented to this one, is written
                // once as a replacement and the loop ends.
                if (!items.allEmpty()) {
                    NodeBucket used = new NodeBucket();
                    for (ElementNode element : (Iterable<ElementNode>) items) {
                        if (!used.contains(element)) {
                            block = super.processNode(element.getItem());
                            if (!block) {
                                final CellGroup repeat = PathOptimizer.flatten(items);
                                PathOptimizer.optimizeExcluding(items, used);
                                repeat.setParent(group);
                                block = super.processNode(repeat);
                                break;
                            }
                            used.add(element);
                        }
                    }
                } else {
                    // A line whose elements are all empty becomes a single empty entry and counts
                    // as success.
                    builder.getCurrent().addChild(createEmptyEntry());
                    block = true;
                }
            } else {
                // Without a nested LayoutGroup line, every element is written and block ends up as
                // the result of the last one.
                for (ElementNode element : (Iterable<ElementNode>) group) {
                    block = super.processNode(element.getItem());
                }
            }
        } else
            block = true;
        if (defined) {
            endSegment();
            endRun();
            endGroup();
        }
        return block;
    }

    /**
     * Indents only a group whose previous item is not a LayoutGroup and whose next bounds share
     * its top. The group's top-left corner is mapped through the previous item's transformPoint
     * with the builder transform, and the builder offset is subtracted from the X. Any other case,
     * including a missing previous item, gives 0.
     */
    private float computeOffset(LayoutGroup group) {
        float offset = 0.0f;
        if (!Operators.is(group.getPrevious(), LayoutGroup.class) &&
                group.getNextBounds().getTop() - group.getBounds().getTop() == 0.0f) {
            if (group.getPrevious() != null) {
                offset = group.getPrevious().transformPoint(new PointF(group.getBounds().getLeft(), group.getBounds().getTop()), this.builder.getTransform()).getX() - this.builder.getOffset();
            }
        }
        return offset;
    }

    private void beginGroup(int arrangement, float gap, float value) {
        GroupEntry group = new GroupEntry();
        // Property 11 always holds the arrangement. Property 2 is set only for a positive gap and
        // property 4 only for a value above 1, so smaller measureSpan and computeOffset results
        // leave no property.
        group.getProperties().put(11, arrangement);
        if (gap > 0.0f)
            group.getProperties().put(2, gap);
        if (value > 1.0f)
            group.getProperties().put(4, value);
        this.builder.getCurrent().addChild(group);
        stack.push(this.builder.getCurrent());
        this.builder.setCurrent(group);
        state = 1;
    }

    private void endGroup() {
        // state becomes 0 whatever entry is restored; the value matters only for the check against
        // 3 in writeLeaf.
        builder.setCurrent((LayoutEntry) stack.pop());
        state = 0;
    }

    private void beginRun(float value) {
        // The run's value is passed through ArrayUtil.scale with the layout gap option before the
        // entry is built.
        RunEntry runEntry = new RunEntry(ArrayUtil.scale(value, builder.getOptions().getLayout().getGap()));
        builder.getCurrent().addChild(runEntry);
        stack.push(builder.getCurrent());
        builder.setCurrent(runEntry);
        state = 2;
    }

    private void endRun() {
        builder.setCurrent((LayoutEntry) stack.pop());
        state = 1;
    }

    private void beginSegment(float value, boolean measure) {
        // Segment widths are scaled with the layout spacing option; measure is passed through as
        // the entry's second argument.
        value = ArrayUtil.scale(value, this.builder.getOptions().getLayout().getSpacing());
        SegmentEntry segmentEntry = (measure) ? (new SegmentEntry(value, true)) : (new SegmentEntry(value, false));
        this.builder.getCurrent().addChild(segmentEntry);
        stack.push(this.builder.getCurrent());
        this.builder.setCurrent(segmentEntry);
        state = 3;
    }

    private void endSegment() {
        this.builder.setCurrent((LayoutEntry) stack.pop());
        state = 2;
    }

    /**
     * True when all children split at the same places and no sub-span is split further. The first
     * child fixes the sub-span count and records a boundary for every sub-span but the last: the
     * item's right edge for rows, the bounds' vertical centre for columns. Each later child with
     * sub-spans must match that count and have boundaries that Distances.allWithin accepts against
     * the recorded ones. Children with no sub-spans skip both checks.
     */
    private static boolean hasUniformSpans(LayoutGroup group) {
        boolean block = true;
        int index = -1;
        List<Float> border = new List<>();
        for (int i = 0; i < group.getChildren().size(); ++i) {
            if (index != -1) {
                if ((group.getChildren().get(i).size() != 0) && index != group.getChildren().get(i).size()) {
                    // break leaves only the current loop, but block stays false because nothing
                    // sets it back to true.
                    block = false;
                    break;
                }
                for (int k = 0; k < group.getChildren().get(i).size() - 1; ++k) {
                    if (!Distances.allWithin((group.getChildren().isRow() ? group.getChildren().get(i).get(k).getItem().getBounds().getRight() : group.getChildren().get(i).get(k).getBounds().getCenter().getY()), border.get_Item(k))) {
                        block = false;
                        break;
                    }
                }
            } else {
                index = group.getChildren().get(i).size();
                for (int k = 0; k < group.getChildren().get(i).size() - 1; ++k) {
                    border.addItem((Float) (group.getChildren().isRow() ? group.getChildren().get(i).get(k).getItem().getBounds().getRight() : group.getChildren().get(i).get(k).getBounds().getCenter().getY()));
                }
            }
        }
        // Second pass: any sub-span that has spans of its own rules out the arranged path.
        if (block) {
            for (int i = 0; i < group.getChildren().size(); ++i) {
                for (int k = 0; k < group.getChildren().get(i).size(); ++k) {
                    if (group.getChildren().get(i).get(k).size() != 0) {
                        block = false;
                        break;
                    }
                }
            }
        }
        return block;
    }

    private static int classifyArrangement(LayoutGroup group) {
        // Defaults to 1 when there is no previous item or its bounds are empty.
        int result = 1;
        if (group.getPrevious() != null && !group.getPrevious().getBounds().isEmpty()) {
            List<Double> values = new List<>(3);
            // Compares the next bounds with the previous item's bounds by left offset and by
            // bottom offset. Among these two values and the fixed 0.0, the index picked by
            // ListHelper.findBestIndex maps 0 to 0, 1 to 2 and 2 to 1; any other index throws.
            values.addItem((double) MathHelper.abs(group.getNextBounds().getLeft() - group.getPrevious().getBounds().getLeft()));
            values.addItem((double) MathHelper.abs(group.getNextBounds().getBottom() - group.getPrevious().getBounds().getBottom()));
            // Boxes lie along the axes, so their angles always match.
            values.addItem(0.0);
            int[] indexOutArray = {0};
            ListHelper.findBestIndex(values, indexOutArray);
            switch (indexOutArray[0]) {
                case 0: {
                    result = 0;
                    break;
                }
                case 1: {
                    result = 2;
                    break;
                }
                case 2: {
                    result = 1;
                    break;
                }
                default: throw new ArgumentOutOfRangeException("index", "Please report exception");
            }
        }
        return result;
    }

    private static float measureSpan(LayoutGroup group) {
        // Positive only when the next bounds start left of this group. A left of 120 against 100
        // gives 20, which is written as property 2; zero or negative results are dropped by
        // beginGroup.
        return group.getBounds().getLeft() - group.getNextBounds().getLeft();
    }
}
