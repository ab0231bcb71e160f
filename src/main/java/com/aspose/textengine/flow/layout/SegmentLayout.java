/*
 * Base for leaf inline layouts that each produce a single area. buildSegments creates the area,
 * state and span, saves the span and state in catchInfo, and returns one group made of optional
 * leading spacing, one break segment and optional trailing spacing. splitAt rebuilds that group
 * from catchInfo after canBreak has cleared the done flag. layoutSegments later sets the state and
 * offset on the area, adds the extent traits and emits the area to the parent. Many public methods
 * forward to a second method that subclasses override, and sizes defer to the parent layout.
 */
package com.aspose.textengine.flow.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.fo.LayoutItem;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.typesetting.flow.RunPosition;
import com.aspose.p7cce53cf.layout.Node;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.p7cce53cf.p43baa676.layout.BreakSegment;
import com.aspose.p7cce53cf.p43baa676.layout.BreakableSegment;
import com.aspose.p7cce53cf.p43baa676.layout.RuleSpec;
import com.aspose.p7cce53cf.p43baa676.layout.SegmentState;
import com.aspose.render.flow.SegmentGroup;

public abstract class SegmentLayout extends Node implements BreakableSegment {
    /**
     * The area returned by createLayout; buildSegments stops early when it is null, and
     * layoutSegments expects it set.
     */
    protected InlineArea layout = null;
    protected ExtentSpec extent = null;
    protected SegmentState state = null;
    protected boolean done = false;
    /**
     * Span and state from the last successful buildSegments, read by splitAt and
     * applyRelativeOffset; null before then.
     */
    protected CatchInfo catchInfo = null;

    protected static class CatchInfo {
        public short catchInfo;
        public boolean done;
        public SpaceRange span;
        public SegmentState state;

        public CatchInfo(short id, SpaceRange span2, boolean flag, SegmentState newState) {
            this.catchInfo = id;
            this.span = span2;
            this.done = flag;
            this.state = newState;
        }
    }

    public InlineArea createLayout(LayoutContext context) {
        return if__11(context);
    }

    /**
     * By default no area is built, and the stored one is returned, so subclasses either override
     * this or call setLayout first.
     */
    public InlineArea if__11(LayoutContext context) {
        return this.layout;
    }

    public final boolean isFinal() {
        return false;
    }

    public final void setLayout(InlineArea newLayout) {
        this.layout = newLayout;
    }

    @Override
    public void emit(Area context) {
        if__3(context);
    }

    @Override
    public void if__3(Area context) {
    }

    @Override
    public Area createCode(Area context) {
        return do__7(context);
    }

    @Override
    public Area do__7(Area context) {
        return null;
    }

    public SegmentLayout() {
    }

    public SegmentLayout(BlockContainer element) {
        super(element);
    }

    public int getDepth() {
        return void_();
    }

    /**
     * The inline size of the content: the parent's, for a leaf.
     */
    public int void_() {
        return this.parentLayout.getDepth();
    }

    public int getBreakTarget() {
        return break_();
    }

    /**
     * The block size of the content: the parent's, for a leaf.
     */
    public int break_() {
        return this.parentLayout.getBreakTarget();
    }

    /**
     * The block size of the parent's content, which percentages of a height resolve against.
     */
    public int for__3() {
        return this.parentLayout.getBreakTarget();
    }

    @Override
    public void initialize() {
        else_();
    }

    /**
     * Reads what the layout needs from its object before the layout starts.
     */
    public void else_() {
    }

    public LayoutManager char_() {
        return getParent();
    }

    protected LayoutManager throw_() {
        return getChildLayout();
    }

    protected void do__15(InlineArea area) {
        setLayout(area);
    }

    public void do__6(boolean done) {
        setDone(done);
    }

    public LayoutPosition do__13(LayoutPosition position) {
        return createLayoutRef(position);
    }

    protected void do__19(boolean starting, boolean isFirst, boolean isLast) {
        layoutRules(starting, isFirst, isLast);
    }

    protected boolean for__6(LayoutPosition position) {
        return isLast(position);
    }

    /**
     * The parent layout, which gives this layout's percentages their base.
     */
    protected Node getElement() {
        return (Node) this.parentLayout;
    }

    @Override
    public int getMetric(int kind, BlockContainer target) {
        return getProperty(kind, target);
    }

    @Override
    public int getProperty(int kind, BlockContainer target) {
        return super.getMetric(kind, target);
    }

    /**
     * Gives the area made for the object the object's foreign attributes; the formatting objects
     * keep none.
     */
    protected void bindContext(Area area) {
    }

    protected final void setExtent(ExtentSpec newExtent) {
        this.extent = newExtent;
    }

    protected final void do__20(ExtentSpec newExtent) {
        setExtent(newExtent);
    }

    public boolean long_() {
        return isDone();
    }

    protected SpaceRange spanFor(int startIndex) {
        return try__2(startIndex);
    }

    protected SpaceRange try__2(int startIndex) {
        // The default span has a fixed length equal to the area's length.
        return SpaceRange.ofLength(this.layout.getLength());
    }

    @Override
    public <T> void build(PositionIterator<T> iterator, LayoutContext context) {
        layoutSegments(iterator, context);
    }

    public <T> void layoutSegments(PositionIterator<T> iterator, LayoutContext context) {
        do__8(iterator, context);
    }

    public <T> void do__8(PositionIterator<T> iterator, LayoutContext context) {
        // The area is emitted only when it has children or segments, and the iterator is drained
        // in either case.
        prepareLayout();
        InlineArea group = getTrailingMarker();
        if (group.getChildCount() > 0 || group.getSegmentCount() > 0) {
            applyState(group, context);
            applyRelativeOffset(group, context);
            if (this.extent != null) {
                BytecodeEmitter.emitJumpOps(group, this.extent, false, false, this);
                BytecodeEmitter.emitInstructionAtOffset(group, this.extent, this);
            }
            this.parentLayout.emit(group);
        }
        while (iterator.hasNext()) {
            iterator.next();
        }
    }

    protected InlineArea getTrailingMarker() {
        return extends_();
    }

    protected InlineArea extends_() {
        return this.layout;
    }

    protected final void applyState(InlineArea group, LayoutContext context) {
        group.setState(this.state.getKind());
    }

    protected SegmentState createState(LayoutContext context) {
        return do__22(context);
    }

    protected SegmentState do__22(LayoutContext context) {
        return context.getState();
    }

    protected final void applyRelativeOffset(InlineArea group, LayoutContext context) {
        // A negative ratio scales the span's end index and a positive ratio its start index. For
        // example, a ratio of 0.5 with a start index of 8 adds 4 to a width that starts at the
        // optimum, while -0.25 with an end index of 8 subtracts 2. catchInfo must already be set.
        double ratio = context.getRatio();
        int offset = 0;
        if (ratio < 0.0d) {
            offset = 0 + Operators.castToInt(ratio * ((double) this.catchInfo.span.endIndex()), 14);
        } else if (ratio > 0.0d) {
            offset = 0 + Operators.castToInt(ratio * ((double) this.catchInfo.span.startIndex()), 14);
        }
        group.setWidth(this.catchInfo.span.startOffset() + offset);
        group.addOffset(offset);
    }

    @Override
    public List<LayoutItem> generate(LayoutContext context, int startOffset) {
        return do__11(context, startOffset);
    }

    @Override
    public List<LayoutItem> do__11(LayoutContext context, int startOffset) {
        return buildSegments(context, startOffset);
    }

    public List<LayoutItem> buildSegments(LayoutContext context, int startOffset) {
        // The area is built before the state because createState in subclasses may read it.
        this.layout = createLayout(context);
        if (this.layout == null) {
            setDone(true);
            return null;
        }
        this.state = createState(context);
        SpaceRange span = spanFor(context.getStartIndex());
        this.catchInfo = new CatchInfo((short) 0, span, false, this.state);
        List sg = new SegmentGroup();
        addLeadingSpacing(sg);
        // The break segment has the span's optimum as its width, and it is flagged false here but
        // true in splitAt.
        sg.addItem(new BreakSegment(this.catchInfo.span.startOffset(), this.state, createLayoutRef(new RunPosition(this, -1, 0)), false));
        addTrailingSpacing(sg);
        // Marking the layout done makes splitAt return null until canBreak clears the flag.
        setDone(true);
        List list = new List<>();
        list.addItem(sg);
        return list;
    }

    @Override
    public List<LayoutItem> mergeSegments(List<LayoutItem> items) {
        // Elements are returned unchanged, and trimSegments does the same while ignoring the
        // length.
        return items;
    }

    @Override
    public List<LayoutItem> trimSegments(List<LayoutItem> items, int length) {
        return mergeSegments(items);
    }

    @Override
    public String describe(LayoutPosition pass) {
        return StringHelper.EMPTY;
    }

    @Override
    public void attachRule(LayoutPosition pass, RuleSpec rule) {
    }

    @Override
    public boolean canBreak(List<LayoutItem> items) {
        // canBreak always clears done and reports no break, and fitsWidth takes the same path.
        setDone(false);
        return false;
    }

    @Override
    public boolean fitsWidth(List<LayoutItem> items, int lineEnd) {
        return canBreak(items);
    }

    @Override
    public final List<LayoutItem> splitRange(List<LayoutItem> items, int startIndex, int endIndex) {
        // The end index is not used.
        return splitAt(items, startIndex);
    }

    @Override
    public List<LayoutItem> splitAt(List<LayoutItem> items, int startOffset) {
        if (isDone()) {
            return null;
        }
        List list = new List<>();
        addLeadingSpacing(list);
        list.addItem(new BreakSegment(this.catchInfo.span.startOffset(), this.catchInfo.state, createLayoutRef(new RunPosition(this, -1, 0)), true));
        addTrailingSpacing(list);
        setDone(true);
        return list;
    }

    protected void addLeadingSpacing(List<LayoutItem> list) {
        new__3(list);
    }

    protected void new__3(List<LayoutItem> list) {
        // Spacing is added only when an extent exists and the length plus offset is positive. For
        // example, 3 and 2 give glue of 5 behind an infinite penalty that blocks a break before
        // it, while a sum of zero or less adds nothing.
        if (this.extent != null) {
            int spacing = this.extent.leadingLength(false) + this.extent.leadingOffset(false, this);
            if (spacing > 0) {
                list.addItem(new PenaltyElement(0, PenaltyElement.INFINITE, false, new RunPosition(this, -1), true));
                list.addItem(new GlueElement(spacing, 0, 0, new RunPosition(this, -1), true));
            }
        }
    }

    protected void addTrailingSpacing(List<LayoutItem> list) {
        int__4(list);
    }

    protected void int__4(List<LayoutItem> list) {
        // Mirrors the leading case using the extent's trailing length and offset.
        if (this.extent != null) {
            int spacing = this.extent.trailingLength(false) + this.extent.trailingOffset(false, this);
            if (spacing > 0) {
                list.addItem(new PenaltyElement(0, PenaltyElement.INFINITE, false, new RunPosition(this, -1), true));
                list.addItem(new GlueElement(spacing, 0, 0, new RunPosition(this, -1), true));
            }
        }
    }
}
