/*
 * Lays out a single inline item from a SpanNode and chooses the area it builds by the node's kind.
 * Kind 123 gives a leader or plain inline area, 134 a plain inline area, and 35 a filled area
 * around a one-glyph run. Kind 158 gives a filled area whose content a nested BoxNode and
 * ParagraphLayout lay out. buildSegments creates that area, derives its space range through
 * computeSpan, and wraps it in a group of break, penalty and glue elements. splitAt rebuilds the
 * same sequence from the saved catchInfo, and layoutSegments passes kind 158 content to the inner
 * box and all other kinds to the base class.
 */
package com.aspose.textengine.flow.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.fo.LayoutItem;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.FilledArea;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.LeaderArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.typesetting.flow.RunPosition;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.render.flow.SegmentGroup;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.fop.fonts.Font;
import com.aspose.fop.fonts.FontInfo;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.render.dom.core.SpanNode;
import com.aspose.fo.tree.properties.PercentValue;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.p7cce53cf.layout.LayoutEvents;
import com.aspose.p7cce53cf.p43baa676.layout.BreakSegment;
import com.aspose.p7cce53cf.p43baa676.layout.ParagraphLayout;
import com.aspose.p7cce53cf.p43baa676.layout.RuleSpec;
import com.aspose.p7cce53cf.p43baa676.layout.SegmentState;

/**
 * Builds one node whose shape depends on the source kind. Kind 158 nests a BoxNode driven by its
 * own ParagraphLayout and lays out its inner segments itself.
 */
public class BlockLayout extends SegmentLayout {
    /**
     * Set by initialize and read only by the kind 35 branch of buildLayout, so initialize must run
     * before that branch.
     */
    private Font font = null;

    /**
     * Segments produced by the inner box in buildLayout; layoutSegments walks every one of them
     * for kind 158.
     */
    private List<LayoutItem> innerSegments = null;

    /**
     * Created only for kind 158 with content; for every other kind it stays null.
     */
    private BoxNode innerBox = null;

    /**
     * Holds the start index minus the leading extent measure, stored by setConstant during
     * computeSpan and returned by getLength.
     */
    private int length = 0;

    /**
     * Length of the range used for the glue when the align-last, percentage and zero start index
     * test in buildSegments holds.
     */
    private static final int LIMIT = 116250;

    private SpanNode source;

    public BlockLayout(SpanNode source) {
        super(source);
        this.source = source;
    }

    @Override
    public void initialize() {
        FontInfo resolver = this.source.getContext().getFont();
        // Only the first entry of the returned sizes is measured, so the array must not be empty.
        String[] glyphs = this.source.getSpecs().getSizes(resolver);
        this.font = resolver.measure(glyphs[0], this.source.getSpecs().fontSpec.resolve(this), this.source.getSpecs().getWeight());
        setExtent(this.source.getExtent());
    }

    @Override
    public InlineArea createLayout(LayoutContext context) {
        return buildLayout(context);
    }

    @Override
    protected SpaceRange spanFor(int startIndex) {
        return computeSpan(startIndex);
    }

    private SpaceRange computeSpan(int startIndex) {
        // Each of the three target operands and the stored length are shifted down by the extent's
        // leading measure. For example, a measure of 4 with operands 10, 20 and 30 gives (6, 16,
        // 26); with no extent the values pass through unchanged.
        int extentOffset = 0;
        if (this.extent != null) {
            extentOffset = this.extent.measureBefore(false, this);
        }
        setConstant(startIndex - extentOffset);
        int mid = this.source.getTarget().getMidOperand(this).getCase().resolve(this) - extentOffset;
        return SpaceRange.of(this.source.getTarget().getStartOperand(this).getCase().resolve(this) - extentOffset,
                mid,
                this.source.getTarget().getEndOperand(this).getCase().resolve(this) - extentOffset);
    }

    private InlineArea buildLayout(LayoutContext context) {
        InlineArea layoutNode = null;
        // The flags serve as the index for each created area, and a negative value leaves the
        // index unset.
        int index = this.source.getFlags();
        if (this.source.getKind() == 123) {
            // Any value other than 95 builds a leader that carries that value and the resolved
            // operand; 95 builds a plain inline area.
            if (this.source.getValue() != 95) {
                LeaderArea lit = new LeaderArea();
                lit.setValue(this.source.getValue());
                lit.setOperand(this.source.getOperand().resolve(this));
                layoutNode = lit;
            } else {
                layoutNode = new InlineArea();
                if (index >= 0) {
                    layoutNode.setIndex(index);
                }
            }
            // Both the leader and the plain area receive their end, colour and index here.
            layoutNode.setEnd(this.source.getOperand().resolve(this));
            layoutNode.set(Trait.COLOR, this.source.getColor());
            if (index >= 0) {
                layoutNode.setIndex(index);
            }
        } else if (this.source.getKind() == 134) {
            layoutNode = new InlineArea();
            layoutNode.setEnd(this.source.getOperand().resolve(this));
            if (index >= 0) {
                layoutNode.setIndex(index);
            }
        } else if (this.source.getKind() == 35) {
            TextArea run = new TextArea();
            int dot = 46;
            // The glyph index from the font is used as the run's width, end and baseline offset,
            // and as the filled area's start unless the requested width is larger.
            int index2 = this.font.indexOf((char) dot);
            int[] indices = index < 0 ? null : new int[]{index};
            run.init(StringHelper.concat(StringHelper.EMPTY, (char) dot), index2, null, indices, (int[][]) null, 0);
            run.setWidth(index2);
            run.setEnd(index2);
            run.setBaselineOffset(index2);
            BytecodeEmitter.emitFieldRefs(run, this.font);
            run.set(Trait.COLOR, this.source.getColor());
            InlineArea se = null;
            int width = this.source.getOther().resolve(this);
            // A requested width wider than the run adds a spacer for the gap and becomes the
            // start. For example, a run of 6 and width 20 give a spacer of 14 and a start of 20,
            // while a width of 4 gives no spacer and a start of 6.
            if (width > index2) {
                se = new InlineArea();
                se.setWidth(width - index2);
                if (index >= 0) {
                    se.setIndex(index);
                }
                index2 = width;
            }
            FilledArea gNode = new FilledArea();
            gNode.setStart(index2);
            gNode.addChild(run);
            if (se != null) {
                gNode.addChild(se);
            }
            gNode.setEnd(run.getWidth());
            layoutNode = gNode;
        } else if (this.source.getKind() == 158) {
            // With no content, the leader-without-content event is reported and null is returned,
            // which buildSegments treats as finished with no segments.
            if (this.source.getNext() == null) {
                LayoutEvents.get(getTextElement().getSession().getEventSink()).leaderWithoutContent(this, getTextElement().getLocator());
                return null;
            }
            this.cases = null;
            FilledArea gNode2 = new FilledArea();
            // The box wraps the filled area and is attached to this layout, and the paragraph
            // layout is attached to the box and initialized before any segments are built.
            this.innerBox = new BoxNode(gNode2, this);
            attach(this.innerBox);
            ParagraphLayout seqLayout = new ParagraphLayout(this.source);
            this.innerBox.attach(seqLayout);
            seqLayout.initialize();
            // The inner segments are built under a fresh context that shares only the outer
            // context's state.
            LayoutContext ctx = new LayoutContext(0);
            ctx.setState(context.getState());
            this.innerSegments = this.innerBox.buildSegments(ctx, 0);
            int innerWidth = this.innerBox.getWidth();
            // A zero inner width falls back to a plain inline area sized by the operand and
            // indexed by getFinally. Otherwise the start is the larger of the inner width and the
            // requested width, with a spacer for the difference, as for kind 35.
            if (innerWidth != 0) {
                InlineArea fillNode = null;
                if (this.source.getOther().resolve(this) > innerWidth) {
                    fillNode = new InlineArea();
                    fillNode.setWidth(this.source.getOther().resolve(this) - innerWidth);
                    if (index >= 0) {
                        fillNode.setIndex(index);
                    }
                    innerWidth = this.source.getOther().resolve(this);
                }
                gNode2.setStart(innerWidth);
                if (fillNode != null) {
                    gNode2.addChild(fillNode);
                }
                layoutNode = gNode2;
            } else {
                layoutNode = new InlineArea();
                layoutNode.setEnd(this.source.getOperand().resolve(this));
                layoutNode.setIndex(this.source.getFinally());
            }
        }
        // When no kind matches, layoutNode is still null here and null is returned.
        BytecodeEmitter.emitTryName(layoutNode, this.source.getTryName());
        return layoutNode;
    }

    @Override
    public <T> void layoutSegments(PositionIterator<T> iterator, LayoutContext context) {
        // For kind 158, the outer area is offset and given its extent traits, and the inner box
        // lays out all saved segments before the area goes to the parent. The outer iterator is
        // then drained without use.
        if (this.source.getKind() != 158) {
            super.layoutSegments(iterator, context);
            return;
        }
        prepareLayout();
        applyRelativeOffset(this.layout, context);
        if (this.extent != null) {
            BytecodeEmitter.emitAbstract(this.layout, this.extent, false, false, this);
            BytecodeEmitter.emitInstructionAtOffset(this.layout, this.extent, this);
        }
        this.innerBox.layoutSegments(new PositionIterator<>(this.innerSegments, 0, this.innerSegments.size()), context);
        this.parentLayout.emit(this.layout);
        while (iterator.hasNext()) {
            iterator.next();
        }
    }

    @Override
    public List<LayoutItem> buildSegments(LayoutContext context, int startOffset) {
        // The area must exist first, because a null area ends the call with done set and no list.
        this.layout = createLayout(context);
        List sg = new SegmentGroup();
        if (this.layout == null) {
            setDone(true);
            return null;
        }
        // The state comes from the area's block size, the source's four spacings and the outer
        // context's state.
        this.state = new SegmentState(this.layout.getBPD(), this.source.getLeftSpacing(), this.source.getLineHeight(), this.source.getRightSpacing(), this.source.getTopSpacing(), context.getState());
        SpaceRange span = spanFor(context.getStartIndex());
        if (this.source.getKind() == 158 && Operators.isInstance(this.layout, FilledArea.class)) {
            int gi = ((FilledArea) this.layout).getGroupIndex();
            // When the group index lies in (optimum, maximum], it becomes the optimum. For example,
            // (2, 5, 9) with index 7 becomes (2,
            // 7, 9).
            if (span.startOffset() < gi && gi <= span.endOffset()) {
                span = SpaceRange.of(span.getMin(), gi, span.endOffset());
            }
        }
        // catchInfo keeps the adjusted span and the context's state, which splitAt reuses to
        // rebuild the same elements.
        this.catchInfo = new CatchInfo((short) 0, span, false, context.getState());
        this.layout.setRange(span.startIndex(), span.endIndex(), 0);
        addLeadingSpacing(sg);

        // By default the first break sits at the span's optimum and the range is zero.
        SpaceRange range = SpaceRange.ZERO;
        int regionStart = this.catchInfo.span.startOffset();
        BlockContainer widget = getElement().getTextElement();
        // A start offset of 0 or 70 puts the first break at 0 and uses the whole span as the glue
        // range. Any other offset keeps the defaults unless the align-last, percentage and zero
        // start index test holds, which zeroes the break and uses a LIMIT-long range.
        if (startOffset != 70 && startOffset != 0) {
            if (Operators.isInstance(widget, FlowBlock.class)
                    && Operators.cast(widget, FlowBlock.class).getTextAlignLast() == 207
                    && Operators.isInstance(this.source.getTarget().getMidOperand(this), PercentValue.class)
                    && context.getStartIndex() == 0) {
                regionStart = 0;
                range = SpaceRange.ofLength(LIMIT);
            }
        } else {
            regionStart = 0;
            range = this.catchInfo.span;
        }

        sg.addItem(new BreakSegment(regionStart, this.state, new RunPosition(this, -1), true));
        // The infinite penalty forbids a break between the first break segment and the glue.
        sg.addItem(new PenaltyElement(0, LayoutElement.INFINITE, false, new RunPosition(this, -1), true));
        // The glue follows the same split: a fixed width at the range's optimum, or a glue built
        // from the whole range.
        if (startOffset != 70 && startOffset != 0) {
            sg.addItem(new GlueElement(range.startOffset(), 0, 0, new RunPosition(this, 0), false));
        } else {
            sg.addItem(new GlueElement(range, new RunPosition(this, 0), false));
        }
        sg.addItem(new BreakSegment(0, this.state, new RunPosition(this, -1), true));
        addTrailingSpacing(sg);
        // Marking the layout done makes splitAt return null until canBreak clears the flag.
        setDone(true);
        List list = new List<>();
        list.addItem(sg);
        return list;
    }

    @Override
    public void attachRule(LayoutPosition pass, RuleSpec rule) {
        super.attachRule(pass, rule);
    }

    @Override
    public boolean canBreak(List<LayoutItem> items) {
        // Clearing done here lets the next splitAt call rebuild the elements.
        setDone(false);
        return false;
    }

    @Override
    public List<LayoutItem> splitAt(List<LayoutItem> items, int startOffset) {
        // The rebuilt sequence matches buildSegments, except that both breaks sit at 0 and the
        // glue always comes from the stored span, with no LIMIT case.
        if (isDone()) {
            return null;
        }
        List list = new List<>();
        addLeadingSpacing(list);
        list.addItem(new BreakSegment(0, this.catchInfo.state, new RunPosition(this, -1), true));
        list.addItem(new PenaltyElement(0, LayoutElement.INFINITE, false, new RunPosition(this, -1), true));
        if (startOffset != 70 && startOffset != 0) {
            list.addItem(new GlueElement(this.catchInfo.span.startOffset(), 0, 0, new RunPosition(this, 0), false));
        } else {
            list.addItem(new GlueElement(this.catchInfo.span, new RunPosition(this, 0), false));
        }
        list.addItem(new BreakSegment(0, this.catchInfo.state, new RunPosition(this, -1), true));
        addTrailingSpacing(list);
        setDone(true);
        return list;
    }

    @Override
    public int getProperty(int selector, BlockContainer owner) {
        // Both arguments are ignored, and the parent is asked with its own text element.
        return getElement().getProperty(selector, getElement().getTextElement());
    }

    @Override
    public int getLength() {
        return this.length;
    }

    private void setConstant(int value) {
        this.length = value;
    }

    @Override
    public void reset() {
        // Child layouts are cleared before the base reset runs.
        this.childLayouts.clear();
        super.reset();
    }
}
