/*
 * Base for layout nodes that wrap child segments and pass merge, trim, break-test and split
 * requests on to them. trimSegments, fitsWidth and splitRange walk a list of layout elements. They
 * group consecutive elements by the owner found one nesting level deeper with ownerAt, hand each
 * group to that owner, and wrap the results in a NestedPosition for this rule where needed.
 * describe and attachRule unwrap one NestedPosition and forward to the inner position's layout.
 * Children that ask createCode for a parent area get the area stored with setContext, so
 * setContext must run before children create areas.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.ListCursor;
import com.aspose.fo.SimpleListCursor;
import com.aspose.engine.common.items.Kern;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fop.area.Area;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.properties.SpaceProperty;
import com.aspose.fo.util.ListUtil;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.NestedPosition;
import com.aspose.p7cce53cf.layout.Node;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;

/**
 * Base for rules that wrap child segments: each run's path gets a NestedPosition pointing at this
 * rule. By default it never wraps or splits, has no borders and resolves no alignment.
 */
public abstract class CompositeRule extends Node implements BreakableSegment {
    /**
     * Layout context stored by setStyle and read back by getStyle; nothing in this class reads it.
     */
    protected LayoutContext style;
    protected SpaceRange alignment = SpaceRange.ZERO;

    /**
     * Area returned to children by createCode; it stays null until setContext is called.
     */
    private Area context;

    protected CompositeRule(BlockContainer container) {
        super(container);
    }

    /**
     * Stores the given cursor reference in the inherited cases field as it is.
     */
    public final void setCase(ListCursor<LayoutManager> value) {
        cases = value;
    }

    /**
     * Inline content has no content area of its own: it measures against its container's.
     */
    @Override
    public int getDepth() {
        return parentLayout.getDepth();
    }

    /**
     * Like getDepth, the break target comes straight from the parent layout.
     */
    @Override
    public int getBreakTarget() {
        return parentLayout.getBreakTarget();
    }

    /**
     * Default for both sides; subclasses that override it return a non-zero range.
     */
    protected SpaceRange resolveAlignment(boolean left, boolean right) {
        return SpaceRange.ZERO;
    }

    /**
     * Length of the current child segment, or 0 when there is none.
     */
    @Override
    public int getLength() {
        LayoutManager segment = currentSegment();
        if (segment != null) {
            return segment.getLength();
        }
        return 0;
    }

    protected boolean canWrap(boolean left) {
        return false;
    }

    protected boolean canSplit(boolean left) {
        return false;
    }

    /**
     * Both borders default to null; applyOffset adds no kern for a null border.
     */
    protected SpaceProperty getLeftBorder() {
        return null;
    }

    protected SpaceProperty getRightBorder() {
        return null;
    }

    /**
     * A child's areas go into the area being filled.
     */
    @Override
    public Area createCode(Area child) {
        return context;
    }

    protected final Area getContext() {
        return context;
    }

    protected final void setContext(Area value) {
        context = value;
    }

    protected void onLayoutChanged(boolean orientationChanged, boolean layoutChanged) {
    }

    protected final void setStyle(LayoutContext value) {
        style = value;
    }

    protected final LayoutContext getStyle() {
        return style;
    }

    /**
     * Adds a Kern equal to the border's optimum adjusted by the direction ratio, for example opt
     * 100, stretch 40, direction 0.5 gives 100 + 20 = 120, and opt 100, shrink 30, direction -0.5
     * gives 85.
     */
    protected final void applyOffset(Area register, SpaceRange border, double direction) {
        if (border != null) {
            int offset = border.getOpt();
            // a positive ratio stretches the spacing, a negative one shrinks it
            if (direction > 0.0) {
                offset += Operators.convert(direction *border.getStretch(), 14);
            } else if (direction < 0.0) {
                offset += Operators.convert(direction *border.getShrink(), 14);
            }
            // A net offset of zero adds no area at all.
            if (offset != 0) {
                Kern jump = new Kern();
                jump.setAmount(offset);
                int depth = register.getBidiLevel();
                // The kern takes the register's bidi level only when that level is non-negative.
                if (depth >= 0) {
                    jump.setBidiLevel(depth);
                }
                register.addChildArea(jump);
            }
        }
    }


    /**
     * Merging is trimming that starts at nesting level 0.
     */
    @Override
    public final List<LayoutItem> mergeSegments(List<LayoutItem> list) {
        return trimSegments(list, 0);
    }

    @Override
    public final List<LayoutItem> trimSegments(List<LayoutItem> list, int depth) {
        // The owner is read from the last entry, so the list must be non-empty and that entry must
        // be a LayoutElement.
        LayoutPosition head = ((LayoutElement) new SimpleListCursor<>(list, list.size()).previous()).getPosition();
        // If the last entry has no owner one level down, the list is returned unchanged and
        // nothing is wrapped.
        BreakableSegment segment = head == null ? null : (BreakableSegment) head.ownerAt(depth + 1);
        if (segment == null) {
            return list;
        }
        // The deeper owner trims first; this level then walks its output.
        List<LayoutItem> trimmed = segment.trimSegments(list, depth + 1);
        ListCursor iterator = new SimpleListCursor<>(trimmed);
        while (iterator.hasNext()) {
            LayoutElement value = (LayoutElement) iterator.next();
            head = value.getPosition();
            BreakableSegment trimmedSegment = (head == null) ? null : (BreakableSegment) head.ownerAt(depth);
            // runs not owned by this rule at this level get wrapped into it
            if (trimmedSegment != this) {
                NestedPosition node = new NestedPosition(this, value.getPosition());
                // The registered position replaces the element's old one, so the element now
                // resolves to this rule at this depth.
                value.setPosition(registerPosition(node));
            }
        }
        return trimmed;
    }

    @Override
    public final String describe(LayoutPosition node) {
        // The given position must carry an inner position whose layout is a BreakableSegment, or
        // the cast fails.
        LayoutPosition inner = node.getInnerPosition();
        BreakableSegment wrapped = (BreakableSegment) inner.getLayout();
        return wrapped.describe(inner);
    }
    @Override
    public final void attachRule(LayoutPosition node, RuleSpec rule) {
        LayoutPosition inner = node.getInnerPosition();
        BreakableSegment wrapped = (BreakableSegment) inner.getLayout();
        wrapped.attachRule(inner, rule);
    }

    /**
     * Break testing starts at nesting level 0.
     */
    @Override
    public final boolean canBreak(List<LayoutItem> list) {
        return fitsWidth(list, 0);
    }

    @Override
    public final boolean fitsWidth(List<LayoutItem> list, int depth) {
        // With owners A, A, B the first two elements go to A.fitsWidth as range (0, 2) and the
        // last to B.fitsWidth as range (2, 1).
        ListCursor iterator = new SimpleListCursor<>(list);
        int previousIndex = 0;
        // Owners are read one level below the depth the caller asked about.
        depth += 1;
        BreakableSegment previous = null;
        boolean hasBreak = false;
        // consecutive runs with the same owner one level down are handed over as one range
        while (iterator.hasNext()) {
            LayoutElement value = (LayoutElement) iterator.next();
            LayoutPosition head = value.getPosition();
            BreakableSegment current = (head == null) ? null : (BreakableSegment) head.ownerAt(depth);
            if (previous == null) {
                previous = current;
            }
            // A group is closed when the owner changes or the last element is reached.
            if (current != previous || !iterator.hasNext()) {
                // Groups owned by this rule itself are not delegated, which avoids calling back
                // into this method.
                if (previous == this || current == this) {
                    previous = current;
                    continue;
                }
                if (iterator.hasNext()) {
                    // The child call is placed before the OR, so every group is tested even after
                    // one has returned true.
                    hasBreak = previous.fitsWidth(list.getRange(previousIndex, iterator.previousIndex() - previousIndex), depth) || hasBreak;
                    previous = current;
                    previousIndex = iterator.previousIndex();
                    continue;
                }
                if (current == previous) {
                    // A trailing group with no owner is skipped.
                    hasBreak = previous != null && previous.fitsWidth(list.getRange(previousIndex, list.size() - previousIndex), depth) || hasBreak;
                    continue;
                }
                hasBreak = previous.fitsWidth(list.getRange(previousIndex, iterator.previousIndex() - previousIndex), depth) || hasBreak;
                if (current != null) {
                    // A single trailing element with a new owner is tested as its own one-element
                    // range.
                    hasBreak = current.fitsWidth(list.getRange(iterator.previousIndex(), list.size() - iterator.previousIndex()), depth) || hasBreak;
                }
            }
        }
        // True if any delegated group reported true.
        return hasBreak;
    }

    @Override
    public List<LayoutItem> splitAt(List<LayoutItem> list, int depth) {
        // Splitting starts at offset 0.
        return splitRange(list, depth, 0);
    }

    @Override
    public List<LayoutItem> splitRange(List<LayoutItem> list, int depth, int offset) {
        ListCursor iterator = new SimpleListCursor<>(list);
        int previousIndex = 0;
        // As in fitsWidth, owners are read one level deeper; depth itself is passed to children
        // unchanged.
        offset += 1;
        BreakableSegment previous = null;
        List<LayoutItem> parts = new List<LayoutItem>();
        List split = new List<>();
        while (iterator.hasNext()) {
            // Each item is unwrapped with getElement before its position is read.
            LayoutElement value = (LayoutElement) ((LayoutItem) iterator.next()).getElement();
            LayoutPosition head = value.getPosition();
            BreakableSegment current = (head == null) ? null : (BreakableSegment) head.ownerAt(offset);
            if (previous == null) {
                previous = current;
            }
            if (current != previous || !iterator.hasNext()) {
                if (iterator.hasNext()) {
                    // Unlike fitsWidth, groups owned by this rule are not skipped; every group
                    // goes to its owner's splitRange.
                    ListUtil.addAll(parts, previous.splitRange(list.getRange(previousIndex, iterator.previousIndex() - previousIndex), depth, offset));
                    previous = current;
                    previousIndex = iterator.previousIndex();
                    continue;
                }
                if (current == previous) {
                    ListUtil.addAll(parts, previous.splitRange(list.getRange(previousIndex, list.size() - previousIndex), depth, offset));
                    continue;
                }
                ListUtil.addAll(parts, previous.splitRange(list.getRange(previousIndex, iterator.previousIndex() - previousIndex), depth, offset));
                if (current != null) {
                    ListUtil.addAll(parts, current.splitRange(list.getRange(iterator.previousIndex(), list.size() - iterator.previousIndex()), depth, offset));
                }
            }
        }
        // Wrapping happens after all children have split, so each returned run gets exactly one
        // NestedPosition for this rule.
        ListCursor pieces = new SimpleListCursor<>(parts);
        while (pieces.hasNext()) {
            LayoutElement value = (LayoutElement) ((LayoutItem) pieces.next()).getElement();
            NestedPosition node = new NestedPosition(this, value.getPosition());
            value.setPosition(registerPosition(node));
            split.addItem(value);
        }
        return split;
    }
}
