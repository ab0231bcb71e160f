/*
 * Breaks a block's inline content into lines and turns the chosen lines into line areas. On the
 * first generate call, buildLines pulls element runs from each child layout. It gathers
 * consecutive inline runs into RunBuffer lines, and each buffer gets closing glue and penalties
 * when it is committed. buildRuns then runs a SegmentLayout break search on every inline run,
 * filling one RunSequence per run through the addWeight and addCandidate callbacks. collectRuns
 * turns those sequences into line-level elements. Later, build walks the chosen positions and
 * emits one LineArea per LineStep, placing float blocks from the tracker as it goes. initialize
 * must run before generate, and generate must run before build, splitAt or computeStackDelta,
 * because those index the shared runs and sequences arrays.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.Collections.Stack;
import com.aspose.fo.ListCursor;
import com.aspose.fo.LayoutItem;
import com.aspose.fo.SimpleListCursor;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.BlockParentArea;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineBlockArea;
import com.aspose.fop.area.inline.InlineParent;
import com.aspose.fop.area.inline.ViewportArea;
import com.aspose.p7cce53cf.layout.Adjustment;
import com.aspose.p7cce53cf.layout.SyncKind;
import com.aspose.typesetting.flow.BoolMarker;
import com.aspose.typesetting.flow.CountedLayout;
import com.aspose.typesetting.flow.FitResult;
import com.aspose.typesetting.flow.FloatBlock;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.typesetting.flow.InlineContainerLayout;
import com.aspose.p7cce53cf.layout.BreakElement;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.typesetting.flow.LayoutTrace;
import com.aspose.typesetting.flow.LayoutTracker;
import com.aspose.typesetting.flow.LineFitter;
import com.aspose.p7cce53cf.layout.ListSegment;
import com.aspose.p7cce53cf.layout.EdgeElement;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.typesetting.flow.RetryException;
import com.aspose.typesetting.flow.RunLayoutBase;
import com.aspose.typesetting.flow.RunPosition;
import com.aspose.typesetting.flow.SegmentBuffer;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.NestedPosition;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.typesetting.flow.SegmentRun;
import com.aspose.p7cce53cf.layout.BoxElement;
import com.aspose.p7cce53cf.layout.StackAware;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.typesetting.flow.area.ContainerLayout;
import com.aspose.fop.fonts.FontInfo;
import com.aspose.fop.fonts.Font;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.typesetting.model.properties.PaddingSpec;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.typesetting.render.support.LineAdjuster;
import com.aspose.fo.traits.SpaceRange;

import java.util.Iterator;

public class LineLayout extends CompositeRule implements StackAware
{
    /**
     * Stretch unit for the glue that RunBuffer adds at both ends of a line when textAlign is 23
     * and textAlignLast is not 70. Each such glue stretches by three of these units.
     */
    public static int spacingUnit = 3336;
    /**
     * Source of every block property copied in initialize, and of the orphans, widows, stacking
     * and baseline settings read during layout.
     */
    private FlowBlock blockLayout;
    /**
     * Created in initialize and shared with each SegmentLayout. Its entries are scanned for float
     * blocks by placeFloats and by SegmentLayout.markAll.
     */
    private LayoutTracker tracker;
    /**
     * True when this layout is the parent's first child. It gates the start-indent item in
     * RunBuffer.prepare and the start shift that addCandidate adds on the first line.
     */
    private boolean isFirst;
    /**
     * Passed to SegmentLayout as the starting extent of a line above its baseline. It is also
     * pushed onto a sized child whose cached flag is set when the parent is a ListLayout.
     */
    private int width;
    /**
     * Its resolved value seeds the SegmentState built in generate. It also becomes SegmentLayout's
     * maxWidth, whose surplus over the two extents is split into space before and after each line.
     */
    private MarginSpec spacing;
    /**
     * Passed to SegmentLayout as the starting extent of a line below its baseline, so width plus
     * height is the default line height.
     */
    private int height;

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }

    /**
     * The wrap option of the block: 93 when lines are not wrapped.
     */
    public final int getShortLimit()
    {
        return contentLimit;
    }

    /**
     * A new run for content that goes on in this block's lines.
     */
    public InlineParent createParagraphRun()
    {
        return new InlineParent();
    }

    private PaddingSpec paddingSpec;
    private PropertyValue lengthSpec;
    /**
     * Holds 161 until initialize copies the block's value. Every comparison with 93 decides
     * whether break segments are measured as groups, whether the justified break mode is used, and
     * whether checkBreak can request a retry.
     */
    private int contentLimit = 161;
    /**
     * Values 60 to 63 make applyFloats trim leading non-box elements or a trailing glue from each
     * line before building its area.
     */
    private int flags;
    private int textAlign = 70;
    private int textAlignLast;
    /**
     * Set by resolveWidth in initialize. It is the alignment passed to each child's generate and
     * to the splitAt calls in mergeGroups.
     */
    private int effectiveAlign;
    /**
     * Copied from the block and set as each line's bidi level. LineAdjuster runs on a line only
     * when this is 0 or more.
     */
    private int blockLevel = -1;
    private MarginSpec startIndent;
    private MarginSpec endIndent;
    public int lineIndex = -1;
    /**
     * Starts each generate or removeFirstRun call at the context's reference width. When content
     * is measured it grows by every element width seen in buildLines. It caps the line width in
     * buildRunSequence and becomes the stretch limit of a RunBuffer's end spacing.
     */
    private int accumulated = 0;
    /**
     * Becomes true once addEntryGuards has run for the final run, so later break searches skip the
     * guard pass.
     */
    private boolean guardsAdded;
    /**
     * Null until the first generate call builds it. Each entry is either a committed RunBuffer
     * holding inline elements, or a non-inline run taken straight from a child.
     */
    public List<SegmentRun> runs;
    /**
     * Parallel to runs: entry i holds the lines chosen for runs[i]. It is rebuilt whenever
     * buildRuns runs.
     */
    private RunSequence[] sequences;
    /**
     * The sequence currently being filled while a SegmentLayout searches for breaks; addWeight and
     * addCandidate write into it.
     */
    private RunSequence currentSequence;
    /**
     * Created once in generate from the block's font. It is handed to every layout context, and
     * applyFloats updates its line metrics before each line is built.
     */
    private SegmentState state;
    /**
     * Length of one line in the line-count elements of addPaddedRuns and in computeStackDelta.
     * createLineStep overwrites it with each line's extent sum, so after a break search it holds
     * the last line's height.
     */
    private int scale = 1200 * 10;
    private int extraLines = 0;
    /**
     * Set by SegmentLayout.checkBreak and not cleared anywhere in this class. Once set, checkBreak
     * throws RetryException on each new overflow cursor, and applyFloats stops applying float
     * height to lines.
     */
    private boolean skipOverflow = false;

    // the argument is not used; the result depends on the block's alignment settings only
    private int resolveWidth(int align)
    {
        // When textAlign is 70 the result is 70 whatever textAlignLast is. For example, textAlign
        // 39 with textAlignLast 70 gives 0, while textAlign 39 with textAlignLast 23 gives 39.
        if (textAlign != 70 && textAlignLast == 70)
            return 0;
        return textAlign;
    }

    public LineLayout(FlowBlock blockLayout, MarginSpec spacing, int width, int height)
    {
        super(blockLayout);
        this.blockLayout = blockLayout;
        cases = null;
        this.spacing = spacing;
        this.width = width;
        this.height = height;
    }

    /**
     * Copies the block's alignment, indents, padding, length, limit and flags once, so generate
     * and the break search read fixed values. It also decides isFirst by identity against the
     * parent's first child, and creates the float tracker.
     */
    @Override
    public void initialize()
    {
        blockLevel = blockLayout.getLevel();
        textAlign = blockLayout.getTextAlign();
        textAlignLast = blockLayout.getTextAlignLast();
        startIndent = blockLayout.getStartIndent();
        endIndent = blockLayout.getEndIndent();
        paddingSpec = blockLayout.getPaddingSpec();
        lengthSpec = blockLayout.getLengthSpec();
        contentLimit = blockLayout.getContentLimit();
        flags = blockLayout.getFlags();
        effectiveAlign = resolveWidth(textAlign);
        isFirst = this == getParent().getChildren().get_Item(0);

        tracker = new LayoutTracker(this);
    }

    @Override
    public List<LayoutItem> generate(LayoutContext context, int someWidth)
    {
        // The segment state is built lazily from the first font family, the resolved size and the
        // weight of the block's font properties. After that the same state is reused on every
        // call.
        if (state == null)
        {
            FontInfo catalog = blockLayout.getDocument().getFontCatalog();
            Font fontInfo = catalog.selectFont(blockLayout.getFontProps().getFamilies(catalog)[0], blockLayout.getFontProps().size.resolve(this), blockLayout.getFontProps().getWeight());
            state = new SegmentState(fontInfo, spacing.getValue(this), context.getLanguage());
        }

        context.setState(state);
        accumulated = context.getReferenceWidth();
        // Lines are built from the children only once. generateWithStack clears runs to force a
        // rebuild, and later calls just redo the break search on the stored runs.
        if (runs == null)
        {
            runs = new List<SegmentRun>();
            buildLines(context);
        }

        if (runs.size() == 0)
        {
            setFinished(true);
            return null;
        }

        // maxWidth ends as the widest group of adjacent break segments, and minWidth as the sum of
        // all element widths. For example, breaks of 30 and 20, then glue of 5, then a break of 40
        // give maxWidth 50 and minWidth 95.
        int maxWidth = 0;
        int minWidth = 0;

        ListCursor iter = new SimpleListCursor<>(runs);
        boolean attr_has_spaced = contentLimit != 93;
        while (iter.hasNext())
        {
            SegmentRun run = (SegmentRun)iter.next();
            ListCursor writeCursor = new SimpleListCursor<>(run);
            while (writeCursor.hasNext())
            {
                LayoutElement segment = (LayoutElement)writeCursor.next();
                // A list segment with spacing replaces the running total with its range maximum
                // rather than adding to it.
                if (Operators.isInstance(segment, ListSegment.class))
                {
                    SpaceRange indent = ((ListSegment)segment).getSpacing();
                    if (indent != null)
                    {
                        minWidth = indent.getMax();
                    }
                }
                else if (Operators.isInstance(segment, LayoutElement.class))
                {
                    minWidth += ((LayoutElement)segment).getWidth();
                }
                else if (Operators.isInstance(segment, EdgeElement.class))
                {
                    minWidth += ((EdgeElement)segment).getSpace().getOpt();
                }

                // Starting at a break segment, the inner loop joins the following break segments
                // into one group. It also joins across a flagged penalty followed by glue or by
                // another break, and it steps back before the first element that ends the group.
                if (attr_has_spaced && Operators.isInstance(segment, BreakSegment.class))
                {
                    if (maxWidth == 0)
                    {
                        maxWidth = ((BreakSegment)segment).getWidth();
                    }
                    else
                    {
                        maxWidth = MathHelper.max(maxWidth, ((BreakSegment)segment).getWidth());
                    }
                    int groupWidth = ((BreakSegment)segment).getWidth();
                    while (writeCursor.hasNext())
                    {
                        LayoutItem elem = (LayoutItem)writeCursor.next();
                        if (Operators.isInstance(elem, BreakSegment.class))
                        {
                            BreakSegment elemBreak = Operators.castOrNull(elem, BreakSegment.class);
                            groupWidth += elemBreak.getWidth();
                            maxWidth = MathHelper.max(maxWidth, groupWidth);
                            minWidth += elemBreak.getWidth();
                            continue;
                        }

                        if (Operators.isInstance(elem, PenaltyElement.class)
                                && Operators.castOrNull(elem, PenaltyElement.class).isFlagged() && writeCursor.hasNext())
                        {
                            minWidth += ((PenaltyElement)elem).getWidth();
                            LayoutItem nextElem = (LayoutItem)writeCursor.next();
                            if (Operators.isInstance(nextElem, GlueElement.class))
                            {
                                minWidth += ((GlueElement)nextElem).getWidth();
                                continue;
                            }
                            if (Operators.isInstance(nextElem, BreakSegment.class))
                            {
                                // The break segment is pushed back so the next pass of this loop
                                // adds it to the current group.
                                writeCursor.previous();
                                continue;
                            }
                            writeCursor.previous();
                            break;
                        }

                        writeCursor.previous();
                        break;
                    }
                }
            }
        }
        // Groups are not measured when contentLimit is 93, so both ends of the range become the
        // total width.
        if (!attr_has_spaced)
            maxWidth = minWidth;
        // Keeps the range ordered. If the total is smaller than the widest group, both ends become
        // the group width.
        if (minWidth < maxWidth)
            minWidth = maxWidth;
        SpaceRange stretch = context.getContentRange();
        // An existing range is narrowed to these bounds; otherwise a new range is made with the
        // group width as minimum and the total as both optimum and maximum.
        context.setContentRange(stretch != null ? stretch.withMin(maxWidth).withMax(minWidth) : SpaceRange.of(maxWidth, minWidth, minWidth));
        return buildRuns(context.getAlignment(), context);
    }

    @Override
    public List<LayoutItem> generateWithStack(LayoutContext context, int alignment, Stack stack, LayoutPosition restartPosition, LayoutManager restartAt)
    {
        if (restartPosition == null)
        {
            // Without a position the lines are broken anew from the children, which were reset.
            runs = null;
            return generate(context, alignment);
        }

        // Resumes after a page break. restartPosition must be a RunPosition whose index picks the
        // run to continue.
        return removeFirstRun(context, alignment, (RunPosition)restartPosition);
    }

    /**
     * Drops the elements of the given run up to and including the break item. It then strips
     * further leading elements until a box is found, so the continued run starts with content.
     * fixedCount is zeroed because the fixed leading items are gone. For example, item index 4
     * removes elements 0 to 4 before the box scan.
     */
    public final List<LayoutItem> removeFirstRun(LayoutContext context, int someWidth, RunPosition position)
    {
        int index = position.getIndex();
        SegmentRun run = runs.get_Item(index);
        run.removeRange(0, position.getItemIndex() + 1);
        if (Operators.isInstance(run, RunBuffer.class))
        {
            ((RunBuffer)run).fixedCount = 0;
        }
        ListCursor cursor = new SimpleListCursor<>(run);

        while (cursor.hasNext())
        {
            LayoutItem item = (LayoutItem)cursor.next();
            if (((LayoutElement)item.getElement()).isBox())
            {
                break;
            }
            cursor.remove();
        }

        // The run is removed when the cursor has nothing after the element it stopped at, which
        // includes the case where every element was deleted.
        if (!cursor.hasNext())
        {
            runs.removeAt(index);
        }

        // As in generate, an empty run list marks the layout as laid out and returns null.
        if (runs.size() == 0)
        {
            setFinished(true);
            return null;
        }

        // The break search below caps line width by this value, so it must be reset before
        // buildRuns runs again.
        accumulated = context.getReferenceWidth();
        return buildRuns(context.getAlignment(), context);
    }

    /**
     * Pulls runs from each child until getChildLayout returns null. Inline runs are appended to an
     * open RunBuffer and non-inline runs go straight into runs. The open buffer is committed
     * before a child whose first run is non-inline or which has a trailing width limit, after a
     * run ending in a forced break, and after the last child. In measuring mode it also records
     * the widest child width in the context.
     */
    private void buildLines(LayoutContext context)
    {
        LayoutContext child = new LayoutContext(context);
        int prevEmpty = 0;
        RunBuffer line = null;
        int maxRunWidth = -1;
        int lineBase = accumulated;
        for (BreakableSegment prev; (prev = (BreakableSegment)getChildLayout()) != null;)
        {
            SizedLayout layout = Operators.castOrNull(prev, SizedLayout.class);
            // The cached flag is cleared on any sized child that has it. Only a ListLayout parent
            // also pushes this layout's width and height into the child.
            if (layout != null && getCachedFlag())
            {
                ListLayout list = Operators.castOrNull(getParent(), ListLayout.class);
                clearCachedFlag();
                if (list != null)
                {
                    layout.setWidth(width);
                    layout.setHeight(height);
                }
            }

            // The child context carries this layout's range back. Without a range of its own, the
            // child context's range is used.
            List prevRuns = prev.generate(child, effectiveAlign);
            SpaceRange stretch = context.getContentRange();
            context.setContentRange(stretch != null ? stretch.withMin(child.getContentRange().getMin()).withMax(child.getContentRange().getMax()) : child.getContentRange());

            // A child that yields nothing is skipped without closing the open line.
            if (prevRuns == null || prevRuns.size() == 0)
                continue;

            int prevMaxWidth = -1;
            ParagraphLayout par = Operators.castOrNull(prev, ParagraphLayout.class);
            // A trailing marker of any type other than 9 gives this child a width limit. It is
            // stored on the line it starts and later caps that line's width in buildRunSequence.
            if (par != null)
            {
                MarginSpec margin = par.getTrailingMarker();
                if (margin != null && margin.getType() != 9)
                    prevMaxWidth = Operators.castToInt32(margin.getValue(), 14);
            }

            if (line != null)
            {
                SegmentRun firstRun = (SegmentRun)prevRuns.get_Item(0);
                // Content that is not inline, or that carries its own width limit, must start a
                // fresh RunBuffer, so the open one is committed first.
                if (!firstRun.isInlineRun() || prevMaxWidth != -1)
                {
                    line.commit();
                    LayoutTrace.record(line, "line", null);
                    line = null;
                    prevEmpty = 0;
                }

                if (line != null)
                {
                    LayoutElement firstSegment = (LayoutElement)firstRun.get_Item(0);
                    if (firstSegment.isBox() && !firstSegment.isAuxiliary())
                    {
                        // When the open line ends in a non-auxiliary box and the new child also
                        // starts with one, the open line's last item is removed before the new run
                        // is appended.
                        if (prevEmpty != 0)
                            line.dropLastItem();
                    }
                }
            }

            ListCursor iter = new SimpleListCursor<>(prevRuns);
            // Starts from the width at method entry, not from the running total, so each child's
            // measured width includes the reference width only once.
            int rawLineBase = lineBase;
            while (iter.hasNext())
            {
                SegmentRun run = ((LayoutItem)iter.next()).getRun();
                // In measuring mode every element width is added both to the running total and to
                // this child's own width.
                if (isMeasuringContent())
                {
                    ListCursor setupWindow = new SimpleListCursor<>(run);
                    while (setupWindow.hasNext())
                    {
                        LayoutElement item = ((LayoutItem)setupWindow.next()).getElement();
                        int fontSize = 0;
                        if (Operators.isInstance(item, LayoutElement.class))
                        {
                            fontSize = ((LayoutElement)item).getWidth();
                        }
                        else if (Operators.isInstance(item, EdgeElement.class))
                        {
                            fontSize = ((EdgeElement)item).getSpace().getOpt();
                        }

                        accumulated += fontSize;
                        rawLineBase += fontSize;
                    }
                }

                if (!run.isInlineRun())
                {
                    runs.addItem(run);
                    continue;
                }

                LayoutElement lastItem = run.getLastItem();
                // This is 1 only when the run ends in a non-auxiliary box of nonzero width. When
                // the next content also starts with such a box, the open line's last item is
                // remade by its layout to join it.
                prevEmpty = lastItem.isBox() && !((LayoutElement)lastItem).isAuxiliary() && ((LayoutElement)lastItem).getWidth() != 0 ? 1 : 0;

                // The buffer is created lazily and resolves the indents now. prepare adds the
                // leading fixed items before any content.
                if (line == null)
                {
                    line = new RunBuffer(this, textAlign, textAlignLast, startIndent.getValue(this), endIndent.getValue(this), this);
                    line.widthLimit = prevMaxWidth;
                    line.prepare();
                }

                LayoutEntry runLink = Operators.castOrNull(prev, LayoutEntry.class);
                if (runLink != null)
                {
                    // A float entry contributes no elements. Its float block records the current
                    // buffer size as its anchor index.
                    runLink.getFloatBlock().setAnchorIndex(line.size());
                }
                else
                {
                    line.addRange(run);
                }

                // A run ending in a penalty of minus infinity forces the line to end. Trailing
                // items are trimmed, and a glue sized from accumulated is added when the line
                // holds no box. The buffer is then committed so following content starts a new
                // line.
                if (lastItem.isPenalty() && ((PenaltyElement)lastItem).getPenalty() == -PenaltyElement.INFINITY && runLink == null)
                {
                    line.trimTrailing();
                    if (!line.hasBreak())
                    {
                        GlueElement sourceLine = new GlueElement(accumulated, 0, accumulated, null, true);
                        line.addItem(sourceLine);
                    }

                    line.commit();
                    LayoutTrace.record(line, "line", null);
                    line = null;
                    prevEmpty = 0;
                }
            }

            if (isMeasuringContent())
            {
                // A child with a width limit is measured by that limit; otherwise by its own width
                // plus the reference width.
                if (prevMaxWidth != -1)
                    maxRunWidth = MathHelper.max(maxRunWidth, prevMaxWidth);
                else
                    maxRunWidth = MathHelper.max(maxRunWidth, rawLineBase);
            }
        }

        if (line != null)
        {
            line.commit();
            LayoutTrace.record(line, "line", blockLayout.getLabel());
        }

        if (isMeasuringContent())
        {
            // Stays -1 when no child returned content.
            context.setMaxWidth(maxRunWidth);
        }
    }

    /**
     * Makes one sequence per run. Non-inline runs get an empty sequence. Inline runs are broken
     * with their own width limit, and the last run is flagged so guards are added for it.
     * collectRuns then turns the sequences into elements.
     */
    private List<LayoutItem> buildRuns(int align, LayoutContext context)
    {
        ListCursor cursor = new SimpleListCursor<>(runs);
        sequences = new RunSequence[runs.size()];
        int index = 0;
        while (cursor.hasNext())
        {
            SegmentRun run = (SegmentRun)cursor.next();
            RunSequence target;
            if (!run.isInlineRun())
            {
                target = new RunSequence();
            }
            else
            {
                target = buildRunSequence(context, align, (RunBuffer)run, !cursor.hasNext(), run.lineWidthLimit);
            }

            sequences[index] = target;
            index++;
        }

        setFinished(true);
        return collectRuns(align, context);
    }

    private List<LayoutItem> layoutRunsWithoutSpacing(int align, LayoutContext context)
    {
        ListCursor cursor = new SimpleListCursor<>(runs);
        sequences = new RunSequence[runs.size()];
        int index = 0;
        while (cursor.hasNext())
        {
            SegmentRun run = (SegmentRun)cursor.next();
            RunSequence target;
            if (!run.isInlineRun())
            {
                target = new RunSequence();
            }
            else
            {
                target = buildRunSequence(context, align, (RunBuffer)run, !cursor.hasNext(), 0);
            }

            sequences[index] = target;
            index++;
        }

        setFinished(true);
        return collectRuns(align, context);
    }

    /**
     * Runs up to three break searches on one RunBuffer, each filling currentSequence through the
     * SegmentLayout callbacks. The first uses threshold 1.0. If it finds no break, or the
     * alignment is 70, a second search follows. If that also finds none, a third forces overflow
     * with threshold 20.0.
     */
    private RunSequence buildRunSequence(LayoutContext context, int align, RunBuffer owner, boolean finalRun, int minWidth)
    {
        currentSequence = new RunSequence();
        double deltaStart = 1.0;
        // Argument order matters: align becomes SegmentLayout's textAlignMode, the start indent
        // becomes startLimit, the resolved spacing becomes maxWidth, and width and height become
        // the default extents. A length of kind 89 is passed as 0.
        SegmentLayout buildCursor = new SegmentLayout(align, textAlign, textAlignLast, startIndent.getValue(this), owner.spacing.getOpt(), spacing.getValue(this), width, height, runs.indexOf(owner) == 0, lengthSpec.getKind() == 89 ? 0 : lengthSpec.getValue(), this, tracker);
        buildCursor.superContext = context;
        // A width limit below accumulated narrows the line. For example, limit 5000 with
        // accumulated 8000 gives lines of 5000, while -1 keeps 8000.
        buildCursor.setMaxLineWidth(minWidth != -1 ? MathHelper.min(accumulated, minWidth) : accumulated);
        boolean supportsJustification = contentLimit != 93;
        boolean useList = supportsJustification && paddingSpec.mode.getEnum() == 149;
        // guardsAdded only becomes true when the final run is processed, so every run up to and
        // including the final one gets the guard pass.
        if (useList && !guardsAdded)
        {
            guardsAdded = finalRun;
            addEntryGuards(owner);
        }

        int runningMode = supportsJustification ? RunLayoutBase.BREAK_ALL : RunLayoutBase.BREAK_FIRST_FIT;
        boolean allowOverflow = getFinalFlag().getPageInfo().isForced();
        int layoutDepth = buildCursor.findBreaks(owner, deltaStart, allowOverflow, runningMode);
        if (layoutDepth == 0 || align == 70)
        {
            // Lines found by the first search stay in the sequence. Resetting the weight counters
            // makes the next search start again at group 0, and the sequence is marked infeasible.
            if (layoutDepth > 0)
            {
                buildCursor.reset();
                currentSequence.setFeasible(false);
            }

            // In list padding mode a non-first-fit search is retried in hyphenating mode at the
            // same threshold; otherwise the threshold is raised to 5.0.
            if (useList && runningMode != RunLayoutBase.BREAK_FIRST_FIT)
            {
                runningMode = RunLayoutBase.BREAK_HYPHENATE;
            }
            else
            {
                deltaStart = 5.0;
            }

            if (buildCursor.findBreaks(owner, deltaStart, allowOverflow, runningMode) == 0)
            {
                buildCursor.findBreaks(owner, 20.0, true, runningMode);
            }

            currentSequence.finish();
        }

        return currentSequence;
    }

    /**
     * Builds the element list for the whole block. Between runs it adds a break element with the
     * parent's sync penalty. Non-inline runs are copied with foreign positions wrapped in
     * NestedPosition. An inline run with alignment 70 becomes line-count elements, and other
     * inline runs become one ListSegment per line.
     */
    private List<LayoutItem> collectRuns(int align, LayoutContext context)
    {
        List lines = new List<>();
        int lineStart = -1;
        for (int li = 0; li < runs.size(); li++)
        {
            if (li > 0)
            {
                SyncKind syncKind = getSyncKind();
                lines.addItem(new BreakElement(new LayoutPosition(this), syncKind.getPenalty(), syncKind.getContext(), context));
            }

            RunSequence sequence = sequences[li];
            SegmentRun run = runs.get_Item(li);
            if (!run.isInlineRun())
            {
                List items = new List<>();
                ListCursor iter = new SimpleListCursor<>(run);
                while (iter.hasNext())
                {
                    LayoutElement item = ((LayoutItem)iter.next()).getElement();
                    if (item.getLayout() != this)
                        item.setPosition(registerPosition(new NestedPosition(this, item.getPosition())));
                    items.addItem(item);
                }

                lines.addRange(items);
                continue;
            }

            int cursor = 0;
            // Non-inline runs continued above, so this is always true here and the test depends
            // only on align.
            boolean hasBreak = run.isInlineRun();
            if (hasBreak && align == 70)
            {
                addPaddedRuns(lines, sequence, new RunPosition(this, li));
                continue;
            }

            for (int i = 0; i < sequence.getLineCount(); i++)
            {
                if (lines.size() > 0 && i > 0)
                {
                    if (i >= blockLayout.getOrphans() && i <= sequence.getLineCount() - blockLayout.getWidows())
                    {
                        SyncKind syncKind = getSyncKind();
                        lines.addItem(new BreakElement(new RunPosition(this, li, lineStart), syncKind.getPenalty(), syncKind.getContext(), context));
                    }
                }
                lineStart = ((LineStep)sequence.getLine(i)).getIndex();
                List labels = new List<>();
                List lineMarks = new List<>();
                ListCursor iter = new SimpleListCursor<>(run, cursor);
                // Labels and markers are gathered from every element between the previous line's
                // end and this line's end, inclusive. The cursor then moves past this line.
                while (iter.nextIndex() <= lineStart)
                {
                    LayoutElement segment = (LayoutElement)iter.next();
                    if (Operators.isInstance(segment, BreakSegment.class) && ((BreakSegment)segment).hasMarkers())
                    {
                        if (((BreakSegment)segment).isLabel())
                        {
                            labels.addItem(((BreakSegment)segment).getLabel());
                        }
                        else
                        {
                            lineMarks.addItem(((BreakSegment)segment).getMarker());
                        }
                        continue;
                    }

                    if (Operators.isInstance(segment, ListSegment.class))
                    {
                        labels.addRange(((ListSegment)segment).getLabels());
                        lineMarks.addRange(((ListSegment)segment).getMarkers());
                    }
                }
                cursor = lineStart + 1;

                LineStep lineInfo = (LineStep)sequence.getLine(i);
                SpaceRange stretch;
                // With alignment 70 the range runs from opt minus shrink to opt plus stretch,
                // where opt is lineWidth minus difference. For example, 10000, 2000, 300 and 500
                // give 7700, 8000 and 8500.
                if (align == 70)
                {
                    stretch = SpaceRange.of(lineInfo.lineWidth - lineInfo.difference - lineInfo.shrink, lineInfo.lineWidth - lineInfo.difference, lineInfo.lineWidth - lineInfo.difference + lineInfo.stretch);
                }
                else if (align == 23)
                {
                    // startShift already holds half the difference here, so for lineWidth 10000
                    // and difference 2000 the width is 8000.
                    stretch = SpaceRange.of(lineInfo.lineWidth - 2 * lineInfo.startShift);
                }
                else if (align == 39)
                {
                    stretch = SpaceRange.of(lineInfo.lineWidth - lineInfo.startShift);
                }
                else
                {
                    stretch = SpaceRange.of(lineInfo.lineWidth - lineInfo.difference + lineInfo.startShift);
                }

                // The segment's height adds the space before and after that createLineStep split
                // from the surplus spacing.
                ListSegment item = new ListSegment(lineInfo.lineHeight + lineInfo.spaceBefore + lineInfo.spaceAfter, labels, lineMarks, lineInfo, false);
                item.setSpacing(stretch);
                lines.addItem(item);
            }
        }

        return lines;
    }

    // emits the line sequence of a justified block, keeping orphan and widow lines together
    private void addPaddedRuns(List<LayoutItem> lines, RunSequence sequence, LayoutPosition anchor)
    {
        // Elements are in units of scale, one per line. For example, 2 orphans, 2 widows and min,
        // opt and max of 5, 6 and 8 give a head box of 2 lines. This is followed by 2 stretchable
        // lines, 1 shrinkable line, 1 fixed line and a tail box of 2 lines.
        int fixedLines = 0;
        int stretchLines = 0;
        int headStretch = 0;
        int shrinkLines = 0;
        int headShrink = 0;
        int headLines = blockLayout.getOrphans();
        int tailLines = blockLayout.getWidows();

        List prefix = new List<>();

        if (blockLayout.getOrphans() + blockLayout.getWidows() <= sequence.getMinLines())
        {
            fixedLines = sequence.getMinLines() - (blockLayout.getOrphans() + blockLayout.getWidows());
            stretchLines = sequence.getMaxLines() - sequence.getOptLines();
            shrinkLines = sequence.getOptLines() - sequence.getMinLines();
        }
        else if (blockLayout.getOrphans() + blockLayout.getWidows() <= sequence.getOptLines())
        {
            stretchLines = sequence.getMaxLines() - sequence.getOptLines();
            shrinkLines = sequence.getOptLines() - (blockLayout.getOrphans() + blockLayout.getWidows());
            headShrink = blockLayout.getOrphans() + blockLayout.getWidows() - sequence.getMinLines();
        }
        else if (blockLayout.getOrphans() + blockLayout.getWidows() <= sequence.getMaxLines())
        {
            stretchLines = sequence.getMaxLines() - (blockLayout.getOrphans() + blockLayout.getWidows());
            headStretch = blockLayout.getOrphans() + blockLayout.getWidows() - sequence.getOptLines();
            headShrink = sequence.getOptLines() - sequence.getMinLines();
            headLines -= headStretch;
        }
        else
        {
            // When orphans plus widows exceed the maximum, the whole paragraph becomes one head
            // with no tail and no break inside.
            headStretch = sequence.getMaxLines() - sequence.getOptLines();
            headShrink = sequence.getOptLines() - sequence.getMinLines();
            headLines = sequence.getOptLines();
            tailLines = 0;
        }

        // A break taken at the middle penalty is preceded by glue that cancels the head's stretch
        // and shrink, and the penalty's width adds the head stretch. When no break is taken there,
        // the two glues sum to zero.
        if (tailLines != 0 && (headStretch > 0 || headShrink > 0))
        {
            prefix.addItem(new PenaltyElement(0, LayoutElement.INFINITY, false, anchor, false));
            prefix.addItem(new GlueElement(0, -headStretch * scale, -headShrink * scale, Adjustment.LINES, anchor, false));
            prefix.addItem(new PenaltyElement(headStretch * scale, 0, false, anchor, false));
            prefix.addItem(new GlueElement(0, headStretch * scale, headShrink * scale, Adjustment.LINES, anchor, false));
        }
        else if (tailLines != 0)
        {
            prefix.addItem(new PenaltyElement(0, 0, false, anchor, false));
        }

        // The boolean is true only on the box that ends the sequence: the head box when nothing
        // follows it, the extra head box when there is no tail, otherwise the tail box.
        lines.addItem(new BoxElement(headLines * scale, anchor, tailLines == 0 && headStretch == 0 && headShrink == 0));
        if (headStretch > 0 || headShrink > 0)
        {
            lines.addItem(new PenaltyElement(0, LayoutElement.INFINITY, false, anchor, false));
            lines.addItem(new GlueElement(0, headStretch * scale, headShrink * scale, Adjustment.LINES, anchor, false));
            lines.addItem(new BoxElement(0, anchor, tailLines == 0));
        }

        // Each optional line is a zero box, an unbreakable point and a glue stretching by one
        // line. Shrinkable lines below use a one-line box with one line of shrink.
        for (int i = 0; i < stretchLines; i++)
        {
            lines.addRange(prefix);
            lines.addItem(new BoxElement(0, anchor, false));
            lines.addItem(new PenaltyElement(0, LayoutElement.INFINITY, false, anchor, false));
            lines.addItem(new GlueElement(0, scale, 0, Adjustment.LINES, anchor, false));
            lines.addItem(new BoxElement(0, anchor, false));
        }

        for (int i = 0; i < shrinkLines; i++)
        {
            lines.addRange(prefix);
            lines.addItem(new BoxElement(scale, anchor, false));
            lines.addItem(new PenaltyElement(0, LayoutElement.INFINITY, false, anchor, false));
            lines.addItem(new GlueElement(0, 0, scale, Adjustment.LINES, anchor, false));
            lines.addItem(new BoxElement(0, anchor, false));
        }

        for (int i = 0; i < fixedLines; i++)
        {
            lines.addRange(prefix);
            lines.addItem(new BoxElement(scale, anchor, false));
        }

        if (tailLines > 0)
        {
            lines.addRange(prefix);
            lines.addItem(new BoxElement(tailLines * scale, anchor, true));
        }
    }

    @Override
    public final boolean isTransient()
    {
        // Keep and sync settings are taken from the parent, which must implement StackAware or the
        // cast throws.
        return ((StackAware)getParent()).isTransient();
    }

    @Override
    public final KeepProperty getPackageAccess()
    {
        return ((StackAware)getParent()).getPackageAccess();
    }

    @Override
    public final KeepProperty getPrivateAccess()
    {
        return ((StackAware)getParent()).getPrivateAccess();
    }

    @Override
    public final KeepProperty getAbstractAccess()
    {
        return ((StackAware)getParent()).getAbstractAccess();
    }

    @Override
    public final SyncKind getSyncKind()
    {
        return ((StackAware)getParent()).getSyncKind();
    }

    @Override
    public final boolean isFromOuterScope()
    {
        // Both sync methods below return AUTO, so this and isNullable return false.
        return !getPrivateSync().isAuto();
    }

    @Override
    public final boolean isNullable()
    {
        return !getAbstractSync().isAuto();
    }

    @Override
    public final SyncKind getAbstractSync()
    {
        return SyncKind.AUTO;
    }

    @Override
    public final SyncKind getPrivateSync()
    {
        return SyncKind.AUTO;
    }

    /**
     * Converts a length to a line count by dividing by scale and rounding with a 0.4 bias toward
     * zero, then scales the sequence's shift back to a length. For example, 30000 with scale 12000
     * gives 2.5, biased to 2.1, which rounds to 2 lines. The segment's position must be a
     * RunPosition whose index has a sequence.
     */
    @Override
    public final int computeStackDelta(int width, LayoutElement segment)
    {
        RunPosition link = (RunPosition)segment.getPosition();
        int wrapWidth = Operators.castToInt32(MathHelper.round((double)width / scale + (width > 0 ? -0.4 : 0.4)), 14);
        RunSequence sequence = sequences[link.getIndex()];
        return sequence.getShift(wrapWidth) * scale;
    }

    @Override
    public final void resetStackDelta(GlueElement segment)
    {
    }

    /**
     * Splits by height only; maxHeight is handed on as the alignment argument.
     */
    @Override
    public List<LayoutItem> splitRange(List<LayoutItem> lines, int maxHeight, int maxWidth)
    {
        return splitAt(lines, maxHeight);
    }

    /**
     * Builds its result from sequences, one ListSegment per line with a zero-cost penalty before
     * each line that falls inside the orphan and widow limits, unless the parent is transient. It
     * requires buildRuns to have run for the current runs.
     */
    @Override
    public List<LayoutItem> splitAt(List<LayoutItem> lines, int align)
    {
        List target = new List<>();
        for (int i = 0; i < runs.size(); i++)
        {
            RunSequence sequence = sequences[i];
            for (int j = 0; j < sequence.getLineCount(); j++)
            {
                if (!((StackAware)parentLayout).isTransient() && j >= blockLayout.getOrphans()
                        && j <= sequence.getLineCount() - blockLayout.getWidows())
                {
                    target.addItem(new PenaltyElement(0, 0, false, new LayoutPosition(this), false));
                }

                LineStep step = (LineStep)sequence.getLine(j);
                SpaceRange stretch;
                if (align == 70)
                {
                    stretch = SpaceRange.of(step.lineWidth - step.difference - step.shrink, step.lineWidth - step.difference, step.lineWidth - step.difference + step.stretch);
                }
                else if (align == 23)
                {
                    stretch = SpaceRange.of(step.lineWidth - 2 * step.startShift);
                }
                else if (align == 39)
                {
                    stretch = SpaceRange.of(step.lineWidth - step.startShift);
                }
                else
                {
                    stretch = SpaceRange.of(step.lineWidth - step.difference + step.startShift);
                }

                // The third value is the line's used width when its adjustment ratio is nonzero,
                // and 0 otherwise.
                target.addItem(new ListSegment(step.lineHeight, stretch, step.ratio != 0.0 ? step.lineWidth - step.difference : 0, step, false));
            }
        }

        return target;
    }

    /**
     * Scans the buffer after its fixed items and records a LineMark wherever the owning layout
     * changes; an element with no layout stops the scan. Each non-auxiliary box starts a group of
     * following boxes and auxiliary elements whose descriptions are stacked. If findMatch returns
     * a rule, the group is rewound and the rule is attached to each of its boxes. mergeGroups then
     * lets each marked layout re-split its range.
     */
    private void addEntryGuards(RunBuffer source)
    {
        ListCursor iter = new SimpleListCursor<>(source, source.fixedCount);
        List breakLines = new List<>();

        BreakableSegment previousMarker = null;

        while (iter.hasNext())
        {
            LayoutElement run = (LayoutElement)iter.next();
            // Either branch stops the scan on an element without a layout. The second branch
            // covers the first element, where both previousMarker and the layout are null.
            if (run.getLayout() != previousMarker)
            {
                previousMarker = (BreakableSegment)run.getLayout();
                if (previousMarker == null)
                    break;
                breakLines.addItem(new LineMark(previousMarker, iter.previousIndex()));
            }
            else if (previousMarker == null)
            {
                break;
            }

            if (run.isBox() && !run.isAuxiliary())
            {
                int startCount = 1;
                int endCount = 0;

                Stack stack = new Stack();
                stack.push(previousMarker.describe(run.getPosition()));

                while (iter.hasNext())
                {
                    run = (LayoutElement)iter.next();
                    if (run.isBox() && !run.isAuxiliary())
                    {
                        if (previousMarker != run.getLayout())
                        {
                            previousMarker = (BreakableSegment)run.getLayout();
                            breakLines.addItem(new LineMark(previousMarker, iter.previousIndex()));
                        }

                        startCount++;
                        stack.push(previousMarker.describe(run.getPosition()));
                    }
                    else if (run.isAuxiliary())
                    {
                        if (previousMarker != run.getLayout())
                        {
                            previousMarker = (BreakableSegment)run.getLayout();
                            breakLines.addItem(new LineMark(previousMarker, iter.previousIndex()));
                        }

                        endCount++;
                    }
                    else
                    {
                        // The element that ends the group is pushed back so the outer loop
                        // examines it.
                        iter.previous();
                        break;
                    }
                }

                RuleSpec rm = findMatch(stack);
                if (rm != null)
                {
                    Object last = null;
                    int k;
                    for (k = 0; k < startCount + endCount; k++)
                    {
                        iter.previous();
                    }

                    for (k = 0; k < startCount + endCount; k++)
                    {
                        run = (LayoutElement)iter.next();
                        if (run.isBox() && !run.isAuxiliary())
                        {
                            ((BreakableSegment)run.getLayout()).attachRule(run.getPosition(), rm);
                        }
                    }
                }
            }
        }
        mergeGroups(source, breakLines);
    }

    /**
     * Each mark covers the elements up to the next mark, or for the last mark up to the buffer end
     * minus the closing pending items. Marks hold indices from before any replacement, so
     * mergeCount shifts them by the net growth so far. For example, 4 elements replaced by 6 make
     * a later mark at 10 start at 12.
     */
    private void mergeGroups(RunBuffer source, List<LineMark> breakLines)
    {
        ListCursor iter = new SimpleListCursor<>(breakLines);
        int mergeCount = 0;

        while (iter.hasNext())
        {
            LineMark previous = (LineMark)iter.next();
            int start = previous.index;
            int end;

            if (iter.hasNext())
            {
                end = ((LineMark)iter.next()).index;
                iter.previous();
            }
            else
                end = source.size() - source.pendingCount - mergeCount;

            List range = source.getRange(start + mergeCount, end - start);
            if (previous.segment.canBreak(range))
            {
                List newElements = previous.segment.splitAt(range, effectiveAlign);
                source.removeRange(start + mergeCount, end - start);
                source.insertRange(start + mergeCount, newElements);
                mergeCount += newElements.size() - (end - start);
            }
        }
        breakLines.clear();
    }

    @Override
    protected boolean canWrap(boolean allEvenLines)
    {
        return true;
    }

    @Override
    protected boolean canSplit(boolean allEvenLines)
    {
        return true;
    }

    // no range matching is performed
    private RuleSpec findMatch(Stack stack)
    {
        return null;
    }

    /**
     * Walks the chosen positions in order. A LineStep becomes a full line area through
     * applyFloats, and a valid NestedPosition becomes a single-item line through layoutSingleRun.
     * The last position is flagged as final, and the area target is cleared at the end.
     */
    @Override
    public <T> void build(PositionIterator<T> segments, LayoutContext context)
    {
        while (segments.hasNext())
        {
            LayoutPosition segment = segments.next();
            boolean finalRun = !segments.hasNext();
            if (Operators.isInstance(segment, LineStep.class))
            {
                applyFloats(context, (LineStep)segment, finalRun);
                continue;
            }

            if (Operators.isInstance(segment, NestedPosition.class) && segment.isValid())
            {
                layoutSingleRun(context, segment, finalRun);
            }
        }

        setContext(null);
    }

    /**
     * Builds the LineArea for one chosen line from its LineStep metrics and has each layout in the
     * line's element range add its areas. It then places eligible float blocks, reserves height
     * for active floats, and adds line spacing before emitting the line to the parent. The state
     * parameter is the step, while this.state is the shared segment state.
     */
    private void applyFloats(LayoutContext context, LineStep state, boolean finalRun)
    {
        SegmentRun run = runs.get_Item(state.runIndex);
        int start = state.startIndex;
        int end = state.getIndex();
        // A line that ends before the run's last element uses textAlign; only the line ending on
        // the final closing penalty uses textAlignLast.
        LineArea line = new LineArea(state.getIndex() < run.size() - 1 ? textAlign : textAlignLast, state.difference, state.stretch, state.shrink);
        if (state.startShift != 0)
            line.set(Trait.START_INDENT, state.startShift);
        if (state.endShift != 0)
            line.set(Trait.END_INDENT, state.endShift);
        line.setHeight(state.lineHeight);
        line.setWidth(state.lineWidth);
        line.setBidiLevel(blockLevel);
        line.set(Trait.FIRST_OFFSET, state.spaceBefore);
        line.set(Trait.SECOND_OFFSET, state.spaceAfter);
        this.state.setLineMetrics(state.lineHeight, state.baseline);
        if (Operators.isInstance(run, RunBuffer.class))
        {
            RunBuffer runBuffer = (RunBuffer) run;
            // The first line skips the fixed leading items. The last line drops the closing
            // pending items and is narrowed by the end indent.
            start += start == 0 ? runBuffer.fixedCount : 0;
            if (end == runBuffer.size() - 1)
            {
                end -= runBuffer.pendingCount;
                line.setWidth(line.getWidth() - endIndent.getValue(this));
            }
        }
        ListCursor owner = new SimpleListCursor<>(run, end);
        LayoutElement outgoingBreak = (LayoutElement)owner.next();
        LayoutManager outgoingLine = outgoingBreak.getLayout();
        // With flags 60, 62 or 63 a trailing glue is left out of the line. The element before it
        // then decides which layout is told that it holds the line's last element.
        if (outgoingBreak.isGlue() && (flags == 63 || flags == 60 || flags == 62))
        {
            end--;
            owner.previous();
            if (owner.hasPrevious())
            {
                outgoingLine = ((LayoutElement)owner.previous()).getLayout();
            }
        }

        if (flags == 63 || flags == 60 || flags == 61)
        {
            ListCursor forward = new SimpleListCursor<>(run, start);
            while (forward.hasNext() && !((LayoutElement)forward.next()).isBox())
            {
                start++;
            }
        }

        // The iterator covers start through end inclusive.
        PositionIterator source = new PositionIterator<>(run, start, end + 1);

        LayoutContext layoutContext = new LayoutContext(0);
        layoutContext.setState(this.state);
        layoutContext.setMode(state.adjustment);
        layoutContext.setStretchRatio(state.ratio);
        // The first child sees a space-before marker of true. Each later child inherits the
        // previous child's space-after marker, so spaces between adjacent children are resolved
        // once.
        layoutContext.setSpaceBefore(new BoolMarker(true));
        layoutContext.setSpaceAfter(new BoolMarker(false));
        layoutContext.setFlag(256, true);

        setContext(line);
        setStyle(layoutContext);

        LayoutManager item;
        while ((item = source.nextLayout()) != null)
        {
            // Flag 128 is set only while building the layout that owns the line's last element.
            layoutContext.setFlag(128, item == outgoingLine);
            item.build(source, layoutContext);
            layoutContext.setSpaceBefore(layoutContext.getSpaceAfter());
            layoutContext.setSpaceAfter(new BoolMarker(false));
        }

        CountedLayout blockNode = Operators.castOrNull(parentLayout, CountedLayout.class);
        int minCachedSize = 0;
        if (blockNode != null)
        {
            minCachedSize = blockNode.getLineCount();
        }

        // The float line count is the parent's line count minus one, or -1 when the parent is not
        // a CountedLayout.
        placeFloats(line, minCachedSize - 1);
        int extraHeight = 0;
        // Active, unanchored floats that still have remaining lines reserve their height plus
        // offset; the largest value wins. A remaining line is used up only when this line holds
        // inline areas.
        Iterator iterator = OutlineWriter.getInstance().getFloats().iterator();
        try
        {
            while (iterator.hasNext())
            {
                FloatBlock uLayout = (FloatBlock)iterator.next();
                if (uLayout != null)
                {
                    if (uLayout.isActive())
                    {
                        if (!uLayout.isAnchored())
                        {
                            if (uLayout.getRemainingLines() > 0)
                            {
                                extraHeight = MathHelper.max(extraHeight, uLayout.getHeight() + uLayout.getOffset());
                                if (line.getInlineAreas().size() > 0)
                                {
                                    uLayout.setRemainingLines(uLayout.getRemainingLines() - 1);
                                }
                            }
                        }
                    }
                }
            }
        }
        finally
        {
            if (Operators.implementsType(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

        // Reserved float height is applied only to a non-empty line whose first area is not a
        // viewport around an inline block. It also requires either no ContainerLayout ancestor or
        // one at nesting level 0.
        if (line.getInlineAreas().size() > 0 && !skipOverflow)
        {
            ViewportArea cacheNode = Operators.castOrNull(line.getInlineAreas().get_Item(0), ViewportArea.class);
            if (cacheNode == null || !Operators.isInstance(cacheNode.getContent(), InlineBlockArea.class))
            {
                ContainerLayout linkToOwner = findOwnerSegment(this);
                if (linkToOwner == null || (linkToOwner.getNestingLevel() == 0))
                {
                    line.setFloatHeight(extraHeight);
                }
            }
        }

        // Line spacing is added to every line except the final position of the last area.
        if (context.getLineSpacing() > 0 && (!context.isLastArea() || !finalRun))
        {
            line.setHeight(line.getHeight() + context.getLineSpacing());
        }

        line.finishLine();
        if (line.getBidiLevel() >= 0)
        {
            LineAdjuster.adjust(line);
        }

        parentLayout.emit(line);
    }

    /**
     * Returns the nearest layout, starting with the given one, that is a ContainerLayout, walking
     * up through parents; null when none is found before the root.
     */
    private ContainerLayout findOwnerSegment(LayoutManager layout)
    {
        if (layout == null)
        {
            return null;
        }
        ContainerLayout link = Operators.castOrNull(layout, ContainerLayout.class);
        if (link != null)
        {
            return link;
        }
        return findOwnerSegment(layout.getParent());
    }

    /**
     * Places each tracked float block that has an area and passes the checks below into the line
     * as an InlineBlockArea, and registers it in the shared float list that applyFloats scans.
     * Every float that passes has its area cleared afterwards, so it is placed at most once.
     */
    private void placeFloats(LineArea source, int numLines)
    {
        List appendList = tracker.getEntries();
        if (appendList == null)
        {
            return;
        }
        Iterator iterator = appendList.iterator();
        try
        {
            while (iterator.hasNext())
            {
                LayoutEntry entry = (LayoutEntry)iterator.next();
                FloatBlock layout = entry.getFloatBlock();
                // An unanchored float with a minimum line count needs numLines to reach it. For
                // example, minLines 2 is met once the parent reports 3 lines. An anchored float is
                // placed only when its owner is this layout's nearest ContainerLayout.
                if (layout != null && layout.getArea() != null
                        && (!layout.isRestricted() || getFinalFlag() == layout.getRestriction())
                        && (!layout.isAnchored()
                                ? (layout.getMinLines() == 0 || numLines >= layout.getMinLines())
                                        && (entry.getOwnerLayout() == this
                                                || Operators.isInstance(entry.getOwnerLayout(), InlineContainerLayout.class)
                                                || entry.isDetached())
                                : findOwnerSegment(this) == entry.getOwnerLayout()))
                {
                    BlockArea cacheNode = Operators.castOrNull(layout.getArea(), BlockArea.class);
                    if (cacheNode != null)
                    {
                        InlineArea cacheMarker = new InlineBlockArea();
                        if (Operators.isInstance(layout.getArea(), BlockArea.class))
                        {
                            cacheMarker.addChildArea(layout.getArea());
                        }

                        OutlineWriter.getInstance().getFloats().addItem(layout);
                        // Offsets are applied to the first child when the area is a block parent,
                        // and to the area itself otherwise.
                        BlockArea line = Operators.isInstance(cacheNode, BlockParentArea.class)
                                ? Operators.castOrNull(cacheNode.getChildAreas().get_Item(0), BlockArea.class) : cacheNode;
                        int height = layout.getHeight();
                        if (layout.isAnchored())
                        {
                            height -= layout.getOffset();
                        }

                        // The shift is the float height, less its offset when anchored, minus the
                        // area's current span. For example, height 3000, offset 500 and a span of
                        // 2000 give a shift of 500.
                        int vo = height - (cacheNode.getBottom() - cacheNode.getTop());
                        line.shiftTop(vo, true, true);
                        line.shiftStart(layout.getIndent(), true, true);
                        if (layout.isActive() || layout.isFullWidth())
                        {
                            line.setFloating(true);
                            line.setFloatOffset(layout.getOffset());
                        }

                        // For a continued area, the inline blocks in its last line move down by
                        // the same amount so they stay aligned with the shifted content.
                        if (cacheNode.continued)
                        {
                            List cont = cacheNode.getChildAreas();
                            LineArea cacheLine = Operators.castOrNull(cont.get_Item(cont.size() - 1), LineArea.class);
                            if (cacheLine != null)
                            {
                                Iterator cacheItems = cacheLine.getInlineAreas().iterator();
                                try
                                {
                                    while (cacheItems.hasNext())
                                    {
                                        BlockArea cacheSegment = ((InlineBlockArea)cacheItems.next()).getBlock();
                                        cacheSegment.setYOffset(cacheSegment.getYOffset() + vo);
                                    }
                                }
                                finally
                                {
                                    if (Operators.implementsType(cacheItems, Disposable.class))
                                    {
                                        ((Disposable)cacheItems).dispose();
                                    }
                                }
                            }
                        }

                        source.addInlineArea(cacheMarker);
                    }

                    layout.setArea(null);
                }
            }
        }
        finally
        {
            if (Operators.implementsType(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
    }

    /**
     * Builds a line area around the single inner position of a nested item. Flag 128 is set only
     * when this is the final position of the last area, and the baseline comes from the caller's
     * context.
     */
    private void layoutSingleRun(LayoutContext context, LayoutPosition segment, boolean finalRun)
    {
        List runs = new List<>(1);
        LayoutPosition link = segment.getInnerPosition();
        runs.addItem(link);
        LayoutManager last = null;
        if (finalRun)
        {
            last = link.getLayout();
        }

        LineArea line = new LineArea();
        setContext(line);
        LayoutContext lineContext = new LayoutContext(0);
        lineContext.setState(state);
        setStyle(lineContext);

        PositionIterator source = new PositionIterator<>(new SimpleListCursor<>(runs));
        LayoutContext layoutContext = new LayoutContext(0);
        layoutContext.setSpaceBefore(new BoolMarker(true));
        layoutContext.setSpaceAfter(new BoolMarker(false));
        layoutContext.setFlag(256, true);
        LayoutManager item;
        while ((item = source.nextLayout()) != null)
        {
            layoutContext.setFlag(128, context.isLastArea() && item == last);
            layoutContext.setBaseline(context.getBaseline());
            item.build(source, layoutContext);
            layoutContext.setSpaceBefore(layoutContext.getSpaceAfter());
            layoutContext.setSpaceAfter(new BoolMarker(false));
        }

        line.finishEmpty();
        if (line.getBidiLevel() >= 0)
        {
            LineAdjuster.adjust(line);
        }

        parentLayout.emit(line);
    }

    /**
     * Only inline areas are added to the current line area, and other kinds are ignored. When flag
     * 256 is set, the space-before offset is applied first.
     */
    @Override
    public void emit(Area marker)
    {
        if (Operators.isInstance(marker, InlineArea.class))
        {
            Area context = getContext();
            if (getStyle().isSet(256))
            {
                applyOffset(context, getStyle().getSpaceBefore().measure(false), getStyle().getMode());
            }
            context.addChildArea(marker);
        }
    }

    @Override
    public boolean isInterfaceBlock()
    {
        return true;
    }

    @Override
    public boolean hasBreak()
    {
        return true;
    }

    @Override
    public boolean isLineBreak()
    {
        return true;
    }

    /**
     * Break finder for one RunBuffer. Each chosen line is reported through addCandidate, which
     * turns it into a LineStep and adds it to the owner's currentSequence. Weights go through
     * addWeight. The elements, target width, state lists and alignment fields it reads come from
     * RunLayoutBase.
     */
    public static class SegmentLayout extends RunLayoutBase
    {
        private LineLayout owner;
        private int textAlignMode;
        /**
         * Index of the weight group receiving lines, -1 until the first candidate or after reset.
         */
        private int weightSum;
        /**
         * Lines already added to the current weight group. When it reaches the group's size, the
         * next group starts.
         */
        private int cursorStart;
        private int startLimit;
        private int maxWidth;
        private int baseWidth;
        private int minWidth;
        /**
         * Demerit threshold used by selectBest to mark states in justified mode.
         */
        private static double switchValue = 1E07;
        private LayoutTracker tracker;
        private LineFitter layoutHelper;
        public LayoutContext superContext;
        /**
         * Cursor at which the last RetryException was thrown, so the same cursor does not trigger
         * another retry.
         */
        private int pendingIndex = -1;

        public final int getMaxWidth()
        {
            return maxWidth;
        }

        public final int getMinWidth()
        {
            return minWidth;
        }

        public final LayoutTracker getCursor()
        {
            return tracker;
        }

        public SegmentLayout(int limit, int length, int contentLimit, int left, int align, int pendingWidth, int width, int height, boolean attr_token_, int maxHeight, LineLayout setValue, LayoutTracker cursor)
        {
            super(length, contentLimit, attr_token_, false, maxHeight);
            textAlignMode = limit;
            startLimit = left;
            maxWidth = pendingWidth;
            baseWidth = width;
            minWidth = height;
            owner = setValue;
            weightSum = -1;
            tracker = cursor;
            layoutHelper = new LineFitter(this);
        }

        @Override
        public void addWeight(int amount, double weight)
        {
            owner.currentSequence.addWeight(amount, weight);
        }

        @Override
        protected void checkBreak(int deltaStart, boolean canOverflow, int deltaEnd, int cursor)
        {
            // Retries apply only when justification is supported, overflow is allowed, the line is
            // over-full, and the cursor is new.
            if (owner.contentLimit != 93 && canOverflow && deltaEnd < 0 && cursor != pendingIndex)
            {
                // On the first over-full line at cursor 0, the scan walks back from deltaStart. It
                // sets skipOverflow on the first break segment whose layout is neither a
                // ParagraphLayout nor a ListLayout, or is a ParagraphLayout with short limit 93.
                if (pendingIndex == -1 && cursor == 0)
                {
                    for (int k = deltaStart; k >= 0; k--)
                    {
                        BreakSegment boundary = Operators.castOrNull(elements.get_Item(k), BreakSegment.class);
                        if (boundary != null)
                        {
                            LayoutManager start = boundary.getLayout();
                            ParagraphLayout temp = Operators.castOrNull(start, ParagraphLayout.class);
                            if (temp == null && !Operators.isInstance(start, ListLayout.class)
                                    || temp != null && temp.getShortLimit() == 93)
                            {
                                owner.skipOverflow = true;
                                break;
                            }
                        }
                    }
                }

                if (owner.skipOverflow)
                {
                    pendingIndex = cursor;
                    throw new RetryException();
                }
            }
        }

        /**
         * An exact fit with no reduction costs the target width itself. Otherwise canMarkAll is
         * set and the cost is the fitted width minus the reduction; for example, 9000 and 500 give
         * 8500.
         */
        @Override
        protected int computeCost(int deltaStart, int deltaEnd, boolean[] canMarkAll)
        {
            FitResult candidate = layoutHelper.fit(deltaStart, deltaEnd, targetWidth);
            if (candidate.getWidth() == targetWidth && candidate.getReduction() == 0)
            {
                return targetWidth;
            }
            canMarkAll[0] = true;
            return candidate.getWidth() - candidate.getReduction();
        }

        /**
         * Passes the candidate start, the spacing width and the retry cursor to each float block
         * that is tracking breaks.
         */
        @Override
        protected void markAll(int candidateStart)
        {
            List list = tracker.getEntries();
            if (list == null)
            {
                return;
            }
            Iterator iterator = list.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    LayoutEntry item = (LayoutEntry)iterator.next();
                    if (item.getFloatBlock().isTracking())
                    {
                        item.getFloatBlock().trackBreak(candidateStart, maxWidth, pendingIndex, tracker);
                    }
                }
            }
            finally
            {
                if (Operators.implementsType(iterator, Disposable.class))
                {
                    ((Disposable)iterator).dispose();
                }
            }
        }

        @Override
        public void addCandidate(RunState preceding, SegmentRun run, int startIndex)
        {
            int spacing = preceding.difference;
            // The alignment for this line is textAlign when the preceding line number is below
            // startIndex, and textAlignLast otherwise.
            int end = preceding.lineNumber < startIndex ? textAlign : textAlignLast;

            int leftOffset;
            int rightOffset;

            // With 23 the free space is split evenly, so 2000 gives 1000 on each side. With 39 all
            // positive space goes before the line, and with 135 all of it goes after. Other values
            // add nothing.
            switch (end)
            {
                case 23:
                    leftOffset = spacing / 2;
                    rightOffset = leftOffset;
                    break;
                case 39:
                    leftOffset = spacing > 0 ? spacing : 0;
                    rightOffset = 0;
                    break;
                case 70:
                    leftOffset = 0;
                    rightOffset = 0;
                    break;
                case 135:
                    leftOffset = 0;
                    rightOffset = spacing > 0 ? spacing : 0;
                    break;
                default:
                    leftOffset = 0;
                    rightOffset = 0;
                    break;
            }

            int shift = leftOffset + (preceding.lineNumber == 1 && isFirstRun && owner.isFirst ? startLimit : 0);
            // For alignments other than 70 the ratio is kept only when the line is over-full
            // beyond its available shrink; otherwise it is 0.
            double endOfLineVo = end != 70 && (spacing >= 0 || -spacing > preceding.availableShrink) ? 0.0 : preceding.ratio;

            if (weightSum == -1)
            {
                weightSum = 0;
                cursorStart = 0;
            }

            // Once the current group holds as many lines as its size, the following lines go to
            // the next group. A group of size 0 is skipped on the first line.
            if (cursorStart == owner.currentSequence.getSize(weightSum))
            {
                weightSum++;
                cursorStart = 0;
            }
            LineStep info = createLineStep(run, preceding.lineNumber > 1 ? preceding.previous.position + 1 : 0, preceding.position, preceding.availableShrink - (cursorStart > 0 ? 0 : ((RunBuffer)run).spacing.getShrink()), preceding.availableStretch, spacing, endOfLineVo, shift, rightOffset);
            owner.currentSequence.addLine(info, weightSum);
            cursorStart++;
        }

        public final void reset()
        {
            weightSum = -1;
        }

        /**
         * Works out a line's extents from the segment states in its element range and returns a
         * LineStep. Its height is extent plus spanWidth, its width is owner.accumulated, and the
         * surplus spacing is split into space before and after. For example, maxWidth 1500 with
         * extents 1000 and 300 splits the 200 surplus into 100 and 100, and a surplus of 201 gives
         * 100 and 101.
         */
        private LineStep createLineStep(SegmentRun run, int startIndex, int endIndex, int extentSum, int leftExtent, int spacing, double spread, int offset, int rightOffset)
        {
            int leftBound = (maxWidth - this.baseWidth - this.minWidth) / 2;
            int rightBound = maxWidth - this.baseWidth - this.minWidth - leftBound;

            int extent = this.baseWidth;
            int spanWidth = this.minWidth;

            // A line whose free space equals the whole width starts as empty. Any non-auxiliary
            // break segment, or one whose state has positive extent, clears this.
            boolean atEndOfRun = spacing == owner.accumulated;
            // When true, the first qualifying state replaces the default extents, where positive,
            // instead of only growing them. Stacking mode 76 turns this off.
            boolean attr_include_ = maxWidth >= extent && owner.blockLayout.getStackingMode() != 76;
            if (owner.blockLayout.getStackingMode() != 52)
            {
                ListCursor iter = new SimpleListCursor<>(run, startIndex);
                SegmentState spacingBuffer = null;
                int lineHeight = 0;
                for (int i = startIndex; i <= endIndex; i++)
                {
                    LayoutElement segment = (LayoutElement)iter.next();
                    if (Operators.isInstance(segment, BreakSegment.class))
                    {
                        SegmentState buffer = ((BreakSegment)segment).getState();
                        // Adjacent segments sharing one state are measured only once.
                        if (buffer != null && spacingBuffer != buffer)
                        {
                            // States with shift kind 14 or 4 only raise lineHeight. The others
                            // adjust ascent and descent around their offset when the baseline mode
                            // is 30 or their alignment mode is 0.
                            if (buffer.hasShift() && (buffer.getShiftKind() == 14 || buffer.getShiftKind() == 4))
                            {
                                if (buffer.getExtent() > lineHeight)
                                {
                                    lineHeight = buffer.getExtent();
                                }
                            }
                            else if (owner.blockLayout.getBaselineMode() == 30 || buffer.getAlignmentMode() == 0)
                            {
                                int bufIndent = buffer.getOffset();
                                if (attr_include_)
                                {
                                    if (bufIndent + buffer.getAscent() > 0)
                                    {
                                        extent = bufIndent + buffer.getAscent();
                                    }
                                    if (buffer.getDescent() - bufIndent > 0)
                                    {
                                        spanWidth = buffer.getDescent() - bufIndent;
                                    }
                                    attr_include_ = false;
                                }
                                if (bufIndent + buffer.getAscent() > extent)
                                {
                                    extent = bufIndent + buffer.getAscent();
                                }
                                if (buffer.getDescent() - bufIndent > spanWidth)
                                {
                                    spanWidth = buffer.getDescent() - bufIndent;
                                }
                            }
                            spacingBuffer = buffer;
                        }

                        if (atEndOfRun && (!segment.isAuxiliary() || buffer != null && buffer.getExtent() > 0))
                        {
                            atEndOfRun = false;
                        }
                    }
                }
                // Ensures the total covers the tallest shifted state. For example, extents 800 and
                // 200 with a shifted height of 1200 raise spanWidth to 400.
                if (spanWidth < lineHeight - extent)
                {
                    spanWidth = lineHeight - extent;
                }
            }

            // Each computed line sets the owner's scale to its height, so the last line found
            // decides the line unit used later.
            owner.scale = extent + spanWidth;

            if (atEndOfRun)
            {
                // An empty line gets zero height and no space before or after.
                return new LineStep(owner, owner.runs.indexOf(run), startIndex, endIndex, extentSum, leftExtent, spacing, spread, 0.0, offset, rightOffset, 0, owner.accumulated, 0, 0, 0);
            }
            return new LineStep(owner, owner.runs.indexOf(run), startIndex, endIndex, extentSum, leftExtent, spacing, spread, 0.0, offset, rightOffset, extent + spanWidth, owner.accumulated, leftBound, rightBound, extent);
        }

        /**
         * Returns the line count of the best state. With alignment 70, the best state is found
         * over all active states first, then states with a different line count and demerits above
         * switchValue are marked. Otherwise states are compared one by one, and each that does not
         * become the best is marked.
         */
        @Override
        protected int selectBest()
        {
            RunState bestState = null;

            if (textAlignMode == 70)
            {
                for (int i = startPos(); i < endPosition; i++)
                {
                    for (RunState link = newState(i); link != null; link = link.next)
                    {
                        bestState = createStep(bestState, link);
                    }
                }
                for (int i = startPos(); i < endPosition; i++)
                {
                    for (RunState link = newState(i); link != null; link = link.next)
                    {
                        if (link.lineNumber != bestState.lineNumber && link.demerits > switchValue)
                        {
                            markRange(i, link);
                        }
                    }
                }
            }
            else
            {
                for (int i = startPos(); i < endPosition; i++)
                {
                    for (RunState link = newState(i); link != null; link = link.next)
                    {
                        bestState = createStep(bestState, link);
                        if (link != bestState)
                        {
                            markRange(i, link);
                        }
                    }
                }
            }

            return bestState.lineNumber;
        }
    }

    /**
     * Collects inline elements for one line. prepare adds fixedCount leading items, and flush adds
     * pendingCount closing items; other code skips both counts when it needs only content.
     */
    private static class RunBuffer extends SegmentBuffer
    {
        public int fixedCount = 0;
        public int pendingCount = 0;
        /**
         * End spacing of the line. It is fixed at the end indent for alignment 23, and otherwise
         * may stretch up to the owner's accumulated width.
         */
        public SpaceRange spacing;
        private int textAlign;
        private int textAlignLast;
        private int startIndent;
        private int endIndent;
        private LineLayout owner;
        private LineLayout parent;
        public int widthLimit = -1;

        public RunBuffer(LineLayout owner, int textAlign, int textAlignLast, int startIndent, int endIndent, LineLayout parent)
        {
            this.owner = owner;
            this.textAlign = textAlign;
            this.textAlignLast = textAlignLast;
            this.startIndent = startIndent;
            this.endIndent = endIndent;
            this.parent = parent;
        }

        @Override
        public void prepare()
        {
            if (textAlign == 23)
            {
                spacing = SpaceRange.of(endIndent);
            }
            else
            {
                spacing = SpaceRange.of(endIndent, endIndent, owner.accumulated);
            }

            if (textAlign == 23 && textAlignLast != 70)
            {
                addItem(new GlueElement(0, 3 * LineLayout.spacingUnit, 0, null, false));
                fixedCount++;
            }

            // The start-indent item is added only to the first buffer of the block's first child,
            // and only when the indent is nonzero.
            if (parent.isFirst && parent.runs.size() == 0 && startIndent != 0)
            {
                addItem(new BreakSegment(startIndent, null, null, false));
                fixedCount++;
            }
        }

        /**
         * An empty buffer produces no run. Otherwise the run takes the width limit and is appended
         * to the owner's runs, which also records it for the break search.
         */
        public final void commit()
        {
            SegmentRun run = flush();
            if (run != null)
            {
                run.lineWidthLimit = widthLimit;
                parent.runs.addItem(run);
            }
        }

        @Override
        public SegmentRun flush()
        {
            // Only a buffer with content beyond its fixed items is closed. The closing items end
            // with a forced break whose width is the end spacing's optimum, and pendingCount
            // records how many were added: 2, 3 or 1 depending on the alignment pair.
            if (size() > fixedCount)
            {
                if (textAlign == 23 && textAlignLast != 70)
                {
                    addItem(new GlueElement(0, 3 * LineLayout.spacingUnit, 0, null, false));
                    addItem(new PenaltyElement(spacing.getOpt(), -LayoutElement.INFINITY, false, null, false));
                    pendingCount = 2;
                }
                else if (textAlignLast != 70)
                {
                    addItem(new PenaltyElement(0, LayoutElement.INFINITY, false, null, false));
                    addItem(new GlueElement(0, spacing.getStretch(), spacing.getShrink(), null, false));
                    addItem(new PenaltyElement(spacing.getOpt(), -LayoutElement.INFINITY, false, null, false));
                    pendingCount = 3;
                }
                else
                {
                    addItem(new PenaltyElement(spacing.getOpt(), -LayoutElement.INFINITY, false, null, false));
                    pendingCount = 1;
                }

                return this;
            }

            // A buffer holding only fixed items is emptied and yields nothing.
            clear();
            return null;
        }

        /**
         * True when any element is a box. buildLines uses it to decide whether a forced-break line
         * needs filler glue.
         */
        public final boolean hasBreak()
        {
            for (int i = 0; i < size(); i++)
            {
                if (((LayoutElement)get_Item(i)).isBox())
                    return true;
            }
            return false;
        }
    }

    /**
     * Records the element index where a new owning layout begins, so mergeGroups can hand that
     * layout its range.
     */
    private static class LineMark
    {
        public BreakableSegment segment;
        public int index;

        public LineMark(BreakableSegment segment, int index)
        {
            this.segment = segment;
            this.index = index;
        }
    }

    /**
     * Position of one chosen line: the inherited index is the line's last element, startIndex its
     * first and runIndex its run. spaceBefore and spaceAfter hold the split surplus spacing,
     * baseline holds the ascent extent, lineHeight holds the extent sum (0 for an empty line), and
     * lineWidth holds the owner's accumulated width.
     */
    private static class LineStep extends RunPosition
    {
        public int runIndex;
        public int startIndex;
        public int shrink;
        public int stretch;
        public int difference;
        public double adjustment;
        public double ratio;
        public int startShift;
        public int endShift;
        public int lineHeight;
        public int lineWidth;
        public int spaceBefore;
        public int spaceAfter;
        public int baseline;

        public LineStep(LayoutManager owner, int runIndex, int startIndex, int endIndex, int shrink, int stretch, int difference,
                double ratio, double adjustment, int startShift, int endShift, int lineHeight, int lineWidth, int spaceBefore, int spaceAfter, int baseline)
        {
            super(owner, endIndex);
            this.shrink = shrink;
            this.stretch = stretch;
            this.difference = difference;
            this.runIndex = runIndex;
            this.startIndex = startIndex;
            this.ratio = ratio;
            this.adjustment = adjustment;
            this.startShift = startShift;
            this.endShift = endShift;
            this.lineHeight = lineHeight;
            this.lineWidth = lineWidth;
            this.spaceBefore = spaceBefore;
            this.spaceAfter = spaceAfter;
            this.baseline = baseline;
        }
    }
}
