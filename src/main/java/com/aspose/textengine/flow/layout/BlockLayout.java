package com.aspose.textengine.flow.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.textengine.LayoutItem;
import com.aspose.textengine.boxes.OperandKey;
import com.aspose.textengine.boxes.nodes.GroupNode;
import com.aspose.textengine.boxes.nodes.LayoutNode;
import com.aspose.textengine.boxes.nodes.LiteralNode;
import com.aspose.textengine.boxes.nodes.SpacerNode;
import com.aspose.textengine.boxes.nodes.TextRun;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.textengine.flow.DefaultSegmentGroup;
import com.aspose.textengine.flow.ItemCursor;
import com.aspose.textengine.flow.LayoutContext;
import com.aspose.textengine.flow.LayoutPass;
import com.aspose.textengine.flow.LayoutRef;
import com.aspose.textengine.flow.ListRange;
import com.aspose.p7cce53cf.layout.Segment;
import com.aspose.textengine.flow.SegmentGroup;
import com.aspose.textengine.flow.SpacingSegment;
import com.aspose.p7cce53cf.layout.TextSegment;
import com.aspose.textengine.fonts.FontFace;
import com.aspose.textengine.fonts.FontGlyph;
import com.aspose.textengine.fonts.FontResolver;
import com.aspose.textengine.model.BlockContainer;
import com.aspose.textengine.model.elements.FieldElement;
import com.aspose.textengine.model.elements.SourceElement;
import com.aspose.textengine.model.metrics.ClassOperand;
import com.aspose.textengine.spans.Span;

/**
 * Builds one node whose shape depends on the source kind. Kind 158 nests a BoxNode driven by its
 * own SeqLayout and lays out its inner segments itself.
 */
public class BlockLayout extends SegmentLayout {
    private FontFace font = null;

    private List<LayoutItem> innerSegments = null;

    private BoxNode innerBox = null;

    private int length = 0;

    /**
     * Length of the range used in buildSegments when the field-widget start case applies.
     */
    private static final int LIMIT = 116250;

    private SourceElement source;

    public BlockLayout(SourceElement source) {
        super(source);
        this.source = source;
    }

    @Override
    public void initialize() {
        FontResolver resolver = this.source.getContext().getFont();
        FontGlyph[] glyphs = this.source.getMetrics().lookupGlyphs(resolver);
        // Only the first glyph returned is used, so the lookup must return at least one.
        this.font = resolver.create(glyphs[0], this.source.getMetrics().glyphs.resolve(this), glyphs[0].getWidth());
        setExtent(this.source.getExtent());
    }

    @Override
    public LayoutNode createLayout(LayoutContext context) {
        return buildLayout(context);
    }

    @Override
    protected Span spanFor(int startIndex) {
        return computeSpan(startIndex);
    }

    /**
     * All three offsets are made relative to the content by subtracting the leading extent. For
     * example, an extent of 5 and a start operand of 12 give a start of 7.
     */
    private Span computeSpan(int startIndex) {
        int extentOffset = 0;
        if (this.extent != null) {
            extentOffset = this.extent.measureBefore(false, this);
        }
        // getLength reports the shifted start before the operands are resolved with this layout.
        setConstant(startIndex - extentOffset);
        int mid = this.source.getTarget().getMidOperand(this).getCase().resolve(this) - extentOffset;
        return Span.of(this.source.getTarget().getStartOperand(this).getCase().resolve(this) - extentOffset,
                mid,
                this.source.getTarget().getEndOperand(this).getCase().resolve(this) - extentOffset);
    }

    private LayoutNode buildLayout(LayoutContext context) {
        LayoutNode layoutNode = null;
        int index = this.source.getFlags();
        if (this.source.getKind() == 123) {
            // Value 95 becomes an empty spacer rather than a literal.
            if (this.source.getValue() != 95) {
                LiteralNode lit = new LiteralNode();
                lit.setValue(this.source.getValue());
                lit.setOperand(this.source.getOperand().resolve(this));
                layoutNode = lit;
            } else {
                layoutNode = new SpacerNode();
                if (index >= 0) {
                    layoutNode.setIndex(index);
                }
            }
            layoutNode.setEnd(this.source.getOperand().resolve(this));
            layoutNode.addOperand(OperandKey.BLOCK_TYPE, this.source.getLocals().getBlockType());
            if (index >= 0) {
                layoutNode.setIndex(index);
            }
        } else if (this.source.getKind() == 134) {
            layoutNode = new SpacerNode();
            layoutNode.setEnd(this.source.getOperand().resolve(this));
            if (index >= 0) {
                layoutNode.setIndex(index);
            }
        } else if (this.source.getKind() == 35) {
            TextRun run = new TextRun();
            // 46 is the '.' character. The font index found for it is used as the run's width, end
            // and length.
            int dot = 46;
            int index2 = this.font.indexOf((char) dot);
            int[] indices = index < 0 ? null : new int[]{index};
            run.init(StringHelper.concat(StringHelper.EMPTY, (char) dot), index2, null, indices, (int[][]) null, 0);
            run.setWidth(index2);
            run.setEnd(index2);
            run.setLength(index2);
            BytecodeEmitter.emitFieldRefs(run, this.font);
            run.addOperand(OperandKey.BLOCK_TYPE, this.source.getLocals().getBlockType());
            SpacerNode se = null;
            int width = this.source.getOther().resolve(this);
            // When the resolved width exceeds the dot width, a spacer fills the gap. For example,
            // a width of 30 with a dot of 8 adds a 22-wide spacer, and the group starts at 30.
            if (width > index2) {
                se = new SpacerNode();
                se.setWidth(width - index2);
                if (index >= 0) {
                    se.setIndex(index);
                }
                index2 = width;
            }
            GroupNode gNode = new GroupNode();
            gNode.setStart(index2);
            gNode.addChild(run);
            if (se != null) {
                gNode.addChild(se);
            }
            // The group end is the run width, not the padded width.
            gNode.setEnd(run.getWidth());
            layoutNode = gNode;
        } else if (this.source.getKind() == 158) {
            // Without a next element a diagnostic is reported and null is returned. buildSegments
            // then marks the layout done and yields no segments.
            if (this.source.getNext() == null) {
                Diagnostics.forNode(getTextElement().getDocument().getDefault()).report(this, getTextElement().getOwner());
                return null;
            }
            this.child = null;
            GroupNode gNode2 = new GroupNode();
            this.innerBox = new BoxNode(gNode2, this);
            attach(this.innerBox);
            SeqLayout seqLayout = new SeqLayout(this.source);
            this.innerBox.attach(seqLayout);
            seqLayout.initialize();
            // The inner segments get a fresh context that carries only the caller's state, with
            // start index 0.
            LayoutContext ctx = new LayoutContext(0);
            ctx.setState(context.getState());
            this.innerSegments = this.innerBox.buildSegments(ctx, 0);
            int innerWidth = this.innerBox.getWidth();
            if (innerWidth != 0) {
                SpacerNode fillNode = null;
                // Same padding rule as kind 35: a spacer covers the gap up to the resolved width.
                if (this.source.getOther().resolve(this) > innerWidth) {
                    fillNode = new SpacerNode();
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
                // An empty inner box falls back to a spacer indexed by the source's finally value.
                layoutNode = new SpacerNode();
                layoutNode.setEnd(this.source.getOperand().resolve(this));
                layoutNode.setIndex(this.source.getFinally());
            }
        }
        BytecodeEmitter.emitTryName(layoutNode, this.source.getTryName());
        return layoutNode;
    }

    @Override
    public <T> void layoutSegments(ItemCursor<T> iterator, LayoutContext context) {
        // Only kind 158 differs from the base: it emits its own layout, then the whole inner
        // segment list. applyState is not applied here.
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
        // innerSegments is set only by the kind-158 branch of buildLayout.
        this.innerBox.layoutSegments(new ListRange<>(this.innerSegments, 0, this.innerSegments.size()), context);
        this.sink.accept(this.layout);
        // Remaining cursor items are consumed without use, as in the base class.
        while (iterator.hasNext()) {
            iterator.next();
        }
    }

    @Override
    public List<LayoutItem> buildSegments(LayoutContext context, int startOffset) {
        this.layout = createLayout(context);
        SegmentGroup sg = new DefaultSegmentGroup();
        if (this.layout == null) {
            setDone(true);
            return null;
        }
        // The state is built from the source's values rather than through createState.
        this.state = new SegmentState(this.layout.getWidth(), this.source.getInstanceOf(), this.source.getSynchronized(), this.source.getStartValue(), this.source.getEndValue(), context.getState());
        Span span = spanFor(context.getStartIndex());
        if (this.source.getKind() == 158 && Operators.isInstance(this.layout, GroupNode.class)) {
            int gi = ((GroupNode) this.layout).getGroupIndex();
            // When the group index lies in (start, end], the span restarts at its old middle and
            // the group index becomes the middle. For example, (2, 5, 9) with index 7 becomes (5,
            // 7, 9).
            if (span.startOffset() < gi && gi <= span.endOffset()) {
                span = Span.of(span.midOffset(), gi, span.endOffset());
            }
        }
        this.catchInfo = new CatchInfo((short) 0, span, false, context.getState());
        this.layout.setRange(span.startIndex(), span.endIndex(), 0);
        addLeadingSpacing(sg);

        Span range = Span.EMPTY;
        int regionStart = this.catchInfo.span.startOffset();
        BlockContainer widget = getElement().getTextElement();
        // Start offsets 70 and 0 behave alike: the region starts at 0 and the spacing spans the
        // whole caught span. Other offsets keep the span start and empty spacing, unless the
        // field-widget test below passes.
        if (startOffset != 70 && startOffset != 0) {
            if (Operators.isInstance(widget, FieldElement.class)
                    && Operators.cast(widget, FieldElement.class).getDescriptor().getCode() == 207
                    && Operators.isInstance(this.source.getTarget().getMidOperand(this), ClassOperand.class)
                    && context.getStartIndex() == 0) {
                regionStart = 0;
                range = Span.ofLength(LIMIT);
            }
        } else {
            regionStart = 0;
            range = this.catchInfo.span;
        }

        // Item order is fragment, text marker, spacing, fragment. splitAt repeats the same order.
        sg.addItem(new FragmentSegment(regionStart, this.state, new LayoutRef(this, -1), true));
        sg.addItem(new TextSegment(0, Segment.DEFAULT_KIND, false, new LayoutRef(this, -1), true));
        if (startOffset != 70 && startOffset != 0) {
            sg.addItem(new SpacingSegment(range.startOffset(), 0, 0, new LayoutRef(this, 0), false));
        } else {
            sg.addItem(new SpacingSegment(range, new LayoutRef(this, 0), false));
        }
        sg.addItem(new FragmentSegment(0, this.state, new LayoutRef(this, -1), true));
        addTrailingSpacing(sg);
        setDone(true);
        List list = new List<>();
        list.addItem(sg);
        return list;
    }

    @Override
    public void attachRule(LayoutPass pass, Rule rule) {
        super.attachRule(pass, rule);
    }

    @Override
    public boolean canBreak(List<LayoutItem> items) {
        // Never breaks. Clearing done lets the next splitAt emit the segments again.
        setDone(false);
        return false;
    }

    @Override
    public List<LayoutItem> splitAt(List<LayoutItem> items, int startOffset) {
        // Emits at most once after each canBreak. The first fragment starts at 0 here, unlike
        // regionStart in buildSegments.
        if (isDone()) {
            return null;
        }
        List list = new List<>();
        addLeadingSpacing(list);
        list.addItem(new FragmentSegment(0, this.catchInfo.state, new LayoutRef(this, -1), true));
        list.addItem(new TextSegment(0, Segment.DEFAULT_KIND, false, new LayoutRef(this, -1), true));
        if (startOffset != 70 && startOffset != 0) {
            list.addItem(new SpacingSegment(this.catchInfo.span.startOffset(), 0, 0, new LayoutRef(this, 0), false));
        } else {
            list.addItem(new SpacingSegment(this.catchInfo.span, new LayoutRef(this, 0), false));
        }
        list.addItem(new FragmentSegment(0, this.catchInfo.state, new LayoutRef(this, -1), true));
        addTrailingSpacing(list);
        setDone(true);
        return list;
    }

    @Override
    public int getProperty(int selector, BlockContainer owner) {
        // The owner argument is ignored. The element's own text element is passed instead.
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
        // Child nodes are cleared before the base reset runs.
        this.children.clear();
        super.reset();
    }
}
