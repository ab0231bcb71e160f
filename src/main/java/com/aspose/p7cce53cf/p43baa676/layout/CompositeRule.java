package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.engine.Cursor;
import com.aspose.engine.Entry;
import com.aspose.engine.PageLayoutWriter;
import com.aspose.engine.common.Box;
import com.aspose.engine.common.items.Kern;
import com.aspose.engine.layout.LayoutOptions;
import com.aspose.engine.layout.NestedPath;
import com.aspose.p7cce53cf.layout.Node;
import com.aspose.engine.layout.Run;
import com.aspose.p7cce53cf.layout.Segment;
import com.aspose.engine.layout.SegmentPath;
import com.aspose.engine.metrics.Spacing;
import com.aspose.engine.model.ModelElement;
import com.aspose.engine.model.properties.BorderStyle;
import com.aspose.engine.util.ListUtils;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;

/**
 * Base for rules that wrap child segments: each run's path gets a NestedPath pointing at this
 * rule. By default it never wraps or splits, has no borders and resolves no alignment.
 */
public abstract class CompositeRule extends Node implements BreakableSegment {
    protected LayoutOptions style;
    protected Spacing alignment = Spacing.NONE;

    private Box context;

    protected CompositeRule(ModelElement container) {
        super(container);
    }

    public final void setCase(Cursor<Segment> value) {
        cases = value;
    }

    protected Spacing resolveAlignment(boolean left, boolean right) {
        return Spacing.NONE;
    }

    /**
     * Zero when there is no current segment.
     */
    @Override
    public int getLength() {
        Segment segment = currentSegment();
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

    protected BorderStyle getLeftBorder() {
        return null;
    }

    protected BorderStyle getRightBorder() {
        return null;
    }

    protected final Box getContext() {
        return context;
    }

    protected final void setContext(Box value) {
        context = value;
    }

    protected void onLayoutChanged(boolean orientationChanged, boolean layoutChanged) {
    }

    protected final void setStyle(LayoutOptions value) {
        style = value;
    }

    protected final LayoutOptions getStyle() {
        return style;
    }

    /**
     * Adds a kern of the border size adjusted by direction times stretch or shrink. Example: size
     * 10, stretch 4, direction 0.5 adds the converted 2.0 to 10. A null border or a zero result
     * adds nothing.
     */
    protected final void applyOffset(Box register, Spacing border, double direction) {
        if (border != null) {
            int offset = border.getSize();
            // a positive ratio stretches the spacing, a negative one shrinks it
            if (direction > 0.0) {
                offset += Operators.convert(direction *border.getStretch(), 14);
            } else if (direction < 0.0) {
                offset += Operators.convert(direction *border.getShrink(), 14);
            }
            if (offset != 0) {
                Kern jump = new Kern();
                jump.setAmount(offset);
                // The kern takes the register's level only when that level is non-negative.
                int depth = register.getLevel();
                if (depth >= 0) {
                    jump.setLevel(depth);
                }
                register.add(jump);
            }
        }
    }


    @Override
    public final List<Entry> mergeSegments(List<Entry> list) {
        return trimSegments(list, 0);
    }

    @Override
    public final List<Entry> trimSegments(List<Entry> list, int depth) {
        // The owner is read from the last entry, so the list must be non-empty and that entry must
        // be a Run.
        SegmentPath head = ((Run) new PageLayoutWriter<>(list, list.size()).previous()).getPath();
        BreakableSegment segment = head == null ? null : (BreakableSegment) head.ownerAt(depth + 1);
        // With no owner one level down, the list is returned unchanged.
        if (segment == null) {
            return list;
        }
        // The deeper owner trims first; this level then re-wraps whatever it returns.
        List<Entry> trimmed = segment.trimSegments(list, depth + 1);
        Cursor iterator = new PageLayoutWriter<>(trimmed);
        while (iterator.hasNext()) {
            Run value = (Run) iterator.next();
            head = value.getPath();
            BreakableSegment trimmedSegment = (head == null) ? null : (BreakableSegment) head.ownerAt(depth);
            // runs not owned by this rule at this level get wrapped into it
            if (trimmedSegment != this) {
                NestedPath node = new NestedPath(this, value.getPath());
                value.setPath(attach(node));
            }
        }
        return trimmed;
    }

    @Override
    public final String describe(SegmentPath node) {
        SegmentPath inner = node.getInner();
        BreakableSegment wrapped = (BreakableSegment) inner.getOwner();
        return wrapped.describe(inner);
    }
    @Override
    public final void attachRule(SegmentPath node, Rule rule) {
        SegmentPath inner = node.getInner();
        BreakableSegment wrapped = (BreakableSegment) inner.getOwner();
        wrapped.attachRule(inner, rule);
    }

    @Override
    public final boolean canBreak(List<Entry> list) {
        return fitsWidth(list, 0);
    }

    /**
     * True if any child range reports a break. Each fitsWidth call comes before "|| hasBreak", so
     * every range is still visited after a true result.
     */
    @Override
    public final boolean fitsWidth(List<Entry> list, int depth) {
        Cursor iterator = new PageLayoutWriter<>(list);
        int previousIndex = 0;
        depth += 1;
        BreakableSegment previous = null;
        boolean hasBreak = false;
        // consecutive runs with the same owner one level down are handed over as one range
        while (iterator.hasNext()) {
            Run value = (Run) iterator.next();
            SegmentPath head = value.getPath();
            BreakableSegment current = (head == null) ? null : (BreakableSegment) head.ownerAt(depth);
            // The first run seeds the owner of the current range.
            if (previous == null) {
                previous = current;
            }
            if (current != previous || !iterator.hasNext()) {
                // A boundary involving runs owned directly by this rule hands nothing down.
                // previousIndex stays put, so those runs fall into the next range.
                if (previous == this || current == this) {
                    previous = current;
                    continue;
                }
                if (iterator.hasNext()) {
                    hasBreak = previous.fitsWidth(list.getRange(previousIndex, iterator.position() - previousIndex), depth) || hasBreak;
                    previous = current;
                    previousIndex = iterator.position();
                    continue;
                }
                // The last run continues the current owner, so that owner gets everything up to
                // the end.
                if (current == previous) {
                    hasBreak = previous != null && previous.fitsWidth(list.getRange(previousIndex, list.size() - previousIndex), depth) || hasBreak;
                    continue;
                }
                // The last run starts a new owner, so the closing range and the final run go to
                // their owners separately.
                hasBreak = previous.fitsWidth(list.getRange(previousIndex, iterator.position() - previousIndex), depth) || hasBreak;
                if (current != null) {
                    hasBreak = current.fitsWidth(list.getRange(iterator.position(), list.size() - iterator.position()), depth) || hasBreak;
                }
            }
        }
        return hasBreak;
    }

    @Override
    public List<Entry> splitAt(List<Entry> list, int depth) {
        return splitRange(list, depth, 0);
    }

    @Override
    public List<Entry> splitRange(List<Entry> list, int depth, int offset) {
        Cursor iterator = new PageLayoutWriter<>(list);
        int previousIndex = 0;
        offset += 1;
        BreakableSegment previous = null;
        List<Entry> parts = new List<Entry>();
        List split = new List<>();
        while (iterator.hasNext()) {
            Run value = (Run) ((Entry) iterator.next()).getValue();
            SegmentPath head = value.getPath();
            BreakableSegment current = (head == null) ? null : (BreakableSegment) head.ownerAt(offset);
            if (previous == null) {
                previous = current;
            }
            if (current != previous || !iterator.hasNext()) {
                if (iterator.hasNext()) {
                    ListUtils.addAll(parts, previous.splitRange(list.getRange(previousIndex, iterator.position() - previousIndex), depth, offset));
                    previous = current;
                    previousIndex = iterator.position();
                    continue;
                }
                if (current == previous) {
                    ListUtils.addAll(parts, previous.splitRange(list.getRange(previousIndex, list.size() - previousIndex), depth, offset));
                    continue;
                }
                ListUtils.addAll(parts, previous.splitRange(list.getRange(previousIndex, iterator.position() - previousIndex), depth, offset));
                if (current != null) {
                    ListUtils.addAll(parts, current.splitRange(list.getRange(iterator.position(), list.size() - iterator.position()), depth, offset));
                }
            }
        }
        // Wrapping happens after all children have split, so each returned run gets exactly one
        // NestedPath for this rule.
        Cursor pieces = new PageLayoutWriter<>(parts);
        while (pieces.hasNext()) {
            Run value = (Run) ((Entry) pieces.next()).getValue();
            NestedPath node = new NestedPath(this, value.getPath());
            value.setPath(attach(node));
            split.addItem(value);
        }
        return split;
    }
}
