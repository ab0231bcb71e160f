/*
 * Lays out a flow block as one inline unit inside a line and tracks how much of it has scrolled
 * past. layoutBlock builds the block's layout items, turns them into an area through the parent
 * InlineContentLayout, and stores the area's height and width in blockHeight and lineHeight. When
 * that area has zero width and the last entry of children2 has no BlockLayout, it either breaks
 * nested lines through the paragraph (buildLines) or rebuilds the last child (relayoutLastLine).
 * The static nestingDepth, shared by all instances, counts active buildLines frames and decides
 * where spacing offsets and child heights apply. computeFragment and advanceLine turn lineIndex,
 * spanWidth and scrollOffset into the visible part of the block, and the static dumpTo and
 * clampExtents walk an area tree by its type.
 */
package com.aspose.p7cce53cf.layout;

import com.aspose.fo.SimpleListCursor;
import com.aspose.fo.LayoutItem;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.BlockViewport;
import com.aspose.fop.area.LineArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineBlockArea;
import com.aspose.fop.area.inline.InlineParent;
import com.aspose.fop.area.inline.ViewportArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.area.inline.WordArea;
import com.aspose.render.layout.inline.InlineContentLayout;
import com.aspose.render.layout.inline.LayoutSession;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.render.dom.core.ElementNode;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.render.model.values.NumericValue;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.ExceptionHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.Rectangle;
import com.aspose.slides.ms.system.drawing.Size;
import com.aspose.slides.ms.system.text.TextBuilder;

import java.util.Iterator;

public class BlockLayout extends CodeBlock {

    /**
     * Counts constructions across all instances; the constructor pre-increments it, so the first
     * instance gets instanceId 1.
     */
    public static int instanceCount = 0;
    public int instanceId = 0;
    /**
     * -1 means unset. setChildIndex stores childIndex + 1 here and advanceLine puts -1 back;
     * computeFragment adds a line offset only when this is above 0.
     */
    public int lineIndex = -1;
    /**
     * Inline content layouts gathered for this block. layoutBlock sends entries without a
     * BlockLayout to the pending list and takes the largest height of the others, and buildLines
     * gives the list to the paragraph's line state as its pending items.
     */
    private final List<InlineContentLayout> children2 = new List<InlineContentLayout>();
    /**
     * Height of the laid-out area, raised to at least 1 by layoutBlock.
     */
    private int blockHeight;
    /**
     * Despite its name, layoutBlock fills this from the area's width, plus the viewport's extra
     * width when the position kind is 0; computeFragment passes it as the rectangle's width.
     */
    private int lineHeight;
    private int leftOffset = 0;
    private int topOffset = 0;
    private boolean endOfLine;
    /**
     * Distance already scrolled past, grown by advanceLine in steps of lineStep and set back to 0
     * by resetLayoutState.
     */
    private int scrollOffset = 0;
    /**
     * Per-line step that computeFragment multiplies by lineIndex to shift the block down.
     */
    private int spanWidth = 0;
    /**
     * Running count of visible lines, added to by advanceLine and optionally reduced against a
     * limit.
     */
    private int usedWidth;
    private int contentWidth;
    private int lineLength;
    private boolean isLayingOut;
    private InlineContentLayout inlineNode;

    public final boolean getStackDepth() {
        return this.endOfLine;
    }

    public final List<InlineContentLayout> createThrowBranch() {
        return children2;
    }

    public final int createReturnBranch() {
        return this.spanWidth;
    }

    public final void setStackDepth(int value) {
        this.spanWidth = value;
    }

    private int marginValue = 0;

    private int childIndex;

    public BlockLayout(FlowBlock element) {
        super(element);
        this.instanceId = ++instanceCount;
    }

    public final boolean isLayingOutFlag() {
        return this.isLayingOut;
    }

    public final void setLayingOut(boolean value) {
        this.isLayingOut = value;
    }

    public final int getLineHeight() {
        return this.lineHeight;
    }

    public final void setLineHeight(int value) {
        this.lineHeight = value;
    }

    public final int getBlockHeight() {
        return this.blockHeight;
    }

    public final int getLeftOffset() {
        return this.leftOffset;
    }

    public final void setLeftOffset(int value) {
        this.leftOffset = value;
    }

    public final int getTopOffset() {
        return this.topOffset;
    }

    public final void setTopOffset(int value) {
        this.topOffset = value;
    }

    public final int getContentWidth() {
        return this.contentWidth;
    }

    public final void setContentWidth(int value) {
        this.contentWidth = value;
    }

    public final int getLineLength() {
        return this.lineLength;
    }

    /**
     * Sets both fields to one value, unlike setContentWidth, which leaves lineLength alone.
     */
    public final void setWidthAndLength(int value) {
        this.contentWidth = value;
        this.lineLength = value;
    }

    public final int getUsedWidth() {
        return this.usedWidth;
    }

    public final void setUsedWidth(int value) {
        this.usedWidth = value;
    }

    public final int getChildIndex() {
        return this.childIndex;
    }

    /**
     * Index 0 gives lineIndex 1, which already passes computeFragment's lineIndex > 0 test.
     */
    public final void setChildIndex(int value) {
        this.childIndex = value;
        this.lineIndex = this.childIndex + 1;
    }

    @Override
    public List<LayoutItem> generate(LayoutContext context, int mode) {
        return super.generate(context, mode);
    }

    @Override
    public <T> void build(PositionIterator<T> positions, LayoutContext context) {
        Object previous = null;
        LayoutManager last = null;

        LayoutContext childContext = new LayoutContext(0);

        List<LayoutPosition> list = new List<LayoutPosition>();
        while (positions.hasNext()) {
            LayoutPosition item = positions.next();
            LayoutPosition current = item;
            // Positions that are not NestedPosition are never added to the list, so no child
            // builds from them.
            if (Operators.isInstanceOf(item, NestedPosition.class)) {
                LayoutPosition inner = item.getInnerPosition();
                // Skips empty wrappers and inner positions owned by this layout, so this layout
                // never builds into itself.
                if (inner == null || inner.getLayout() == this) {
                    continue;
                }
                list.addItem(inner);
                // Keeps the owner of the last accepted inner position so the loop below can mark
                // that one child.
                last = inner.getLayout();
            }
        }
        PositionIterator seq = new PositionIterator<>(new SimpleListCursor<>(list));

        LayoutManager line;
        // The same seq is handed to every child's build, so all children read from one shared
        // iterator.
        while ((line = seq.nextLayout()) != null) {
            // Flag 128 is set only for the child that owns the last inner position, and only when
            // the outer context reports isLastArea; every other child gets it cleared.
            childContext.setFlag(128, context.isLastArea() && line == last);
            line.build(seq, childContext);
        }

    }

    /**
     * Casts the node given to the constructor; the three keep-property overrides below read their
     * values from it.
     */
    public final FlowBlock getRootBlock() {
        return (FlowBlock) this.node;
    }

    @Override
    public KeepProperty getPrivateAccess() {
        return getRootBlock().getPrivateAccess();
    }

    @Override
    public KeepProperty getPackageAccess() {
        return getRootBlock().getPackageAccess();
    }

    @Override
    public KeepProperty getAbstractAccess() {
        return getRootBlock().getAbstractAccess();
    }

    /**
     * The y offset is topOffset + lineIndex * spanWidth, less scrollOffset. Example: topOffset 10,
     * lineIndex 2, spanWidth 5 gives 20; scrollOffset 5 returns y 15 at full blockHeight;
     * scrollOffset 25 with blockHeight 12 returns y 0, height 7; scrollOffset 40 returns height 0.
     */
    public final Rectangle computeFragment() {
        int value = 0;

        if (lineIndex > 0) {
            value = lineIndex * spanWidth;
        }

        // Block starts below the scrolled-off part, so it is returned whole and shifted up by
        // scrollOffset.
        if (scrollOffset < (topOffset + value)) {
            return new Rectangle(leftOffset, topOffset + value - scrollOffset, lineHeight, blockHeight);
        }

        // Block is partly scrolled off, so it is pinned at y 0 and only its remaining height is
        // kept.
        if (scrollOffset < (topOffset + value + blockHeight)) {
            return new Rectangle(leftOffset, 0, lineHeight,
                    topOffset + value + blockHeight - scrollOffset);
        }

        // Reached with scrollOffset 0 only when topOffset + value + blockHeight is 0 or less; the
        // block is then reported whole at y 0.
        if (scrollOffset == 0) {
            return new Rectangle(leftOffset, 0, lineHeight, blockHeight);
        }

        return new Rectangle(leftOffset, 0, lineHeight, 0);
    }

    /**
     * Adds every element's areas with a fresh context and no parent area, then returns the area
     * held by the parent, which must be an InlineContentLayout or the cast throws
     * ClassCastException.
     */
    private Area buildLine(List<LayoutItem> elements) {
        LayoutContext context = new LayoutContext(0);
        AreaAdditionHelper.addAreas(null, new PositionIterator<>(elements, 0, elements.size()), context);
        return ((InlineContentLayout) getParent()).getArea();
    }

    private List<LayoutItem> buildChildren(LayoutContext context, int mode) {
        // Generates on a copy of the paragraph's context, with no ancestor stack and no restart
        // child.
        return generateWithStack(new LayoutContext(context), mode, null, null, null);
    }

    /**
     * Climbs from node toward this, pushing node and then each ancestor below this, so the entry
     * nearest this ends on top of the stack. A parent left with no children gets node added back
     * so the path can be generated again. The climb expects this to be an ancestor of node.
     */
    private void pushAncestors(Stack stack, LayoutManager node) {
        if (node == null) {
            return;
        }
        if (node != this) {
            LayoutManager outerLayout = node.getParent();
            if (outerLayout.getChildren().size() == 0) {
                outerLayout.addChild(node);
            }
            stack.push(node);
            pushAncestors(stack, outerLayout);
        }
    }

    /**
     * Gives a text outline of an area tree, built by dumpTo.
     */
    public static String dumpToString(Area area) {
        TextBuilder text = new TextBuilder();
        dumpTo(area, text);
        return text.toString();
    }

    /**
     * Writes one entry per area type: viewports, lines, blocks and inline parents print their
     * child count and then "[i]->" entries, while text and word areas print their text followed by
     * a space. Example: a LineArea holding text areas "a" and "b" gives
     * "LineArea(2)[0]->TextArea->a ", a newline, then "[1]->TextArea->b ". Areas of other types
     * add nothing.
     */
    public static void dumpTo(Area area, TextBuilder builder) {
        BlockViewport viewport = Operators.as(area, BlockViewport.class);
        if (viewport != null) {
            builder.appendFormat("BlockViewport:<{0}>", viewport.getId());
            int index = 0;
            builder.appendFormat("({0})", viewport.getChildAreas().size());
            Iterator iterator = viewport.getChildAreas().iterator();
            try {
                while (iterator.hasNext()) {
                    Area child = (Area) iterator.next();
                    TextBuilder childText = new TextBuilder();
                    dumpTo(child, childText);
                    if (index > 0) {
                        builder.append('\n');
                    }
                    builder.appendFormat("[{0}]->{1}", index++, childText.toString());
                }
            } finally {
                // The iterator is disposed in a finally block, so disposal also runs when dumping
                // a child throws.
                if (Operators.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            return;
        }
        LineArea lineArea = Operators.as(area, LineArea.class);
        if (lineArea != null) {
            builder.append("LineArea");
            int index = 0;

            builder.appendFormat("({0})", lineArea.getInlineAreas().size());
            Iterator iterator = lineArea.getInlineAreas().iterator();
            try {
                while (iterator.hasNext()) {
                    Area child = (Area) iterator.next();
                    ViewportArea wrapper = Operators.as(child, ViewportArea.class);

                    if (index > 0) {
                        builder.append('\n');
                    }
                    // A viewport that wraps an inline block is shown as the block's child area;
                    // other viewports fall through to the generic dump at the end of the loop.
                    if (wrapper != null) {
                        InlineBlockArea blockParent = Operators.as(wrapper.getContent(), InlineBlockArea.class);
                        if (blockParent != null) {
                            TextBuilder childText = new TextBuilder();
                            dumpTo(blockParent.getChildArea(), childText);
                            builder.appendFormat("[{0}]->{1}", index++, childText.toString());
                            continue;
                        }
                    }
                    TextArea textArea = Operators.as(child, TextArea.class);
                    if (textArea != null) {
                        builder.appendFormat("[{0}]->TextArea->", index++);
                        builder.append(textArea.getText()).append(' ');
                        continue;
                    }
                    TextBuilder childText = new TextBuilder();
                    dumpTo(child, childText);
                    builder.appendFormat("[{0}]->{1}", index++, childText.toString());
                }
            } finally {
                if (Operators.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            return;
        }
        BlockArea block = Operators.as(area, BlockArea.class);
        if (block != null) {
            try {
                builder.append("Block");

                int index = 0;
                List children = block.getChildAreas();
                if (children != null) {
                    builder.appendFormat("({0})", children.size());

                    Iterator iterator = children.iterator();
                    try {
                        while (iterator.hasNext()) {
                            Area child = Operators.as(iterator.next(), Area.class);
                            if (child != null) {
                                if (index > 0) {
                                    builder.append('\n');
                                }
                                TextBuilder childText = new TextBuilder();
                                dumpTo(child, childText);
                                builder.appendFormat("[{0}]->{1}", index++, childText.toString());
                            }
                        }
                    } finally {
                        if (Operators.is(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }
                }
            } catch (RuntimeException ex) {
                // A RuntimeException while dumping a block goes to ExceptionHelper.handle and does
                // not leave dumpTo; text written before it stays in builder.
                ExceptionHelper.handle(ex);
            }
            return;
        }
        InlineBlockArea blockParent = Operators.as(area, InlineBlockArea.class);
        if (blockParent != null) {
            builder.append("InlineBlockParent->");
            dumpTo(blockParent.getChildArea(), builder);
            return;
        }
        InlineParent inlineParent = Operators.as(area, InlineParent.class);
        if (inlineParent != null) {
            builder.append("InlineParent");

            int index = 0;
            builder.appendFormat("({0})", inlineParent.getChildAreas().size());
            Iterator iterator = inlineParent.getChildAreas().iterator();
            try {
                while (iterator.hasNext()) {
                    Area child = (Area) iterator.next();
                    TextBuilder childText = new TextBuilder();
                    dumpTo(child, childText);
                    // Unlike the other branches, inline-parent entries get no newline between
                    // them.
                    builder.appendFormat("[{0}]->{1}", index++, childText.toString());
                }
            } finally {
                if (Operators.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            return;
        }
        WordArea word = Operators.as(area, WordArea.class);
        if (word != null) {
            builder.append(word.getWord()).append(' ');
        }
    }

    /**
     * Walks an area tree and limits only BlockArea extents: a nonzero start below minStart is
     * raised to minStart, and a nonzero end above maxEnd is lowered to maxEnd. A value of 0 counts
     * as unset and is kept. Example: start 3, end 0, minStart 5 gives start 5 and end 0.
     */
    public static void clampExtents(Area area, int minStart, int maxEnd) {
        BlockViewport viewport = Operators.as(area, BlockViewport.class);
        if (viewport != null) {
            Iterator iterator = viewport.getChildAreas().iterator();
            try {
                while (iterator.hasNext()) {
                    clampExtents((Area) iterator.next(), minStart, maxEnd);
                }
            } finally {
                if (Operators.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            return;
        }
        LineArea lineArea = Operators.as(area, LineArea.class);
        if (lineArea != null) {
            Iterator iterator = lineArea.getInlineAreas().iterator();
            try {
                while (iterator.hasNext()) {
                    // Inside a line, only viewport-wrapped inline blocks, inline blocks and text
                    // areas are visited; every other inline child is skipped.
                    Area child = (Area) iterator.next();
                    ViewportArea wrapper = Operators.as(child, ViewportArea.class);
                    if (wrapper != null) {
                        InlineBlockArea blockParent = Operators.as(wrapper.getContent(), InlineBlockArea.class);
                        if (blockParent != null) {
                            clampExtents(blockParent.getChildArea(), minStart, maxEnd);
                            continue;
                        }
                    }
                    InlineBlockArea blockParent = Operators.as(child, InlineBlockArea.class);
                    if (blockParent != null) {
                        clampExtents(blockParent.getChildArea(), minStart, maxEnd);
                        continue;
                    }
                    if (Operators.isInstanceOf(child, TextArea.class)) {
                        // The text area is passed back in and handled by whichever branch above or
                        // below matches its type.
                        clampExtents(child, minStart, maxEnd);
                    }
                }
            } finally {
                if (Operators.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            return;
        }
        BlockArea block = Operators.as(area, BlockArea.class);
        if (block != null) {
            try {
                List children = block.getChildAreas();
                if (children != null) {
                    Iterator iterator = children.iterator();
                    try {
                        while (iterator.hasNext()) {
                            Area child = Operators.as(iterator.next(), Area.class);
                            if (child != null) {
                                clampExtents(child, minStart, maxEnd);
                            }
                        }
                    } finally {
                        if (Operators.is(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }
                }
                // Children are clamped first, then the block's own start and end.
                if ((block.getStart() != 0) && (block.getStart() < minStart)) {
                    block.setStart(minStart);
                }

                if ((block.getEnd() != 0) && (block.getEnd() > maxEnd)) {
                    block.setEnd(maxEnd);
                }
            } catch (RuntimeException ex) {
            }
            return;
        }
        InlineBlockArea blockParent = Operators.as(area, InlineBlockArea.class);
        if (blockParent != null) {
            clampExtents(blockParent.getChildArea(), minStart, maxEnd);
            return;
        }
        InlineParent inlineParent = Operators.as(area, InlineParent.class);
        if (inlineParent != null) {
            Iterator iterator = inlineParent.getChildAreas().iterator();
            try {
                while (iterator.hasNext()) {
                    clampExtents((Area) iterator.next(), minStart, maxEnd);
                }
            } finally {
                if (Operators.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
    }

    /**
     * Count of buildLines frames on the stack over all instances; a value of 1 means the outermost
     * nested pass, where spacing offsets are applied.
     */
    private static int nestingDepth = 0;

    /**
     * Lays out this block once: it builds items and an area, takes the area's size, may break
     * nested lines or rebuild the last child, and then sets blockHeight, lineHeight and topOffset
     * from the result.
     */
    public final void layoutBlock(int x, int y, int width, ParagraphLayout paragraph) {
        // isLayingOut acts as a guard against re-entry; resetLayoutState clears it, and buildLines
        // clears it only while it breaks nested lines.
        if (isLayingOut) {
            return;
        }

        isLayingOut = true;

        // An area stored earlier means the block is already laid out. The guard stays set, so
        // later calls also return here until resetLayoutState.
        if (findHandlerSpec() != null) {
            return;
        }
        initialize();

        Area area = null;
        try {
            // Both session flags are cleared in the finally block, so an exception while building
            // does not leave them set.
            LayoutSession.getInstance().setBuilding(true);

            List<LayoutItem> elements = buildChildren(paragraph.getContext(), paragraph.getMode());

            LayoutSession.getInstance().setAdding(true);
            area = buildLine(elements);
        } finally {
            LayoutSession.getInstance().setAdding(false);
            LayoutSession.getInstance().setBuilding(false);
        }

        setContainerBox(area);
        area.setOwner(this);
        Size size = area.getSize(false).copy();

        int maxHeight = 0;
        // Takes the paragraph's pending list, or the session state's list when the paragraph has
        // none; entries of children2 without a BlockLayout are appended to it below.
        List<InlineContentLayout> changes = paragraph.getLineState().getPendingItems();
        if (changes == null) {
            changes = LayoutSession.getInstance().getState().getPendingItems();
        }
        // A zero-width area whose last child has no BlockLayout yet needs more work: a nested line
        // pass if the parent needs no relayout, otherwise a rebuild of that last child.
        if ((size.getWidth() == 0) && (children2.size() > 0) && (children2.get_Item(children2.size() - 1).getBlockLayout() == null)) {
            if (!((InlineContentLayout) getParent()).needsRelayout()) {
                buildLines(x, y, width, paragraph, size.copy(), area).copyTo(size);
            } else {
                // the single-element array carries the size in and out of the call
                Size[] sizes = {size};
                area = relayoutLastLine(width, paragraph.getContext(), paragraph.getMode(), area, sizes);
                sizes[0].copyTo(size);
            }
        } else {
            Iterator iterator = children2.iterator();
            try {
                while (iterator.hasNext()) {
                    InlineContentLayout item = (InlineContentLayout) iterator.next();

                    // Children without their own BlockLayout are left for the pending list; the
                    // rest only add to the height maximum.
                    if (item.getBlockLayout() == null) {
                        changes.addItem(item);
                    } else {
                        maxHeight = MathHelper.max(maxHeight, item.getBlockLayout().getBlockHeight());
                    }
                }
            } finally {
                if (Operators.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        blockHeight = size.getHeight();
        lineHeight = size.getWidth();

        // The largest child height is used only inside a nested buildLines pass; at top level
        // maxHeight is ignored. It stays 0 on the two branches above that do not collect it.
        if (nestingDepth != 0) {
            blockHeight = MathHelper.max(blockHeight, maxHeight);
        }

        // Raising 0 to 1 gives an empty block a positive height in computeFragment.
        if (blockHeight == 0) {
            blockHeight = 1;
        }

        BlockViewport viewport = Operators.as(area, BlockViewport.class);
        area.set(Trait.PRIORITY, new NumericValue(1000.0d, 10));
        if (viewport != null) {
            // Viewport extra width is added only for position kind 0. An unpositioned viewport
            // moves topOffset up by its offset.
            if (viewport.getPositionKind() == 0) {
                lineHeight += viewport.getExtraWidth();
            }

            if (!viewport.hasTrait(Trait.POSITIONED)) {
                topOffset = -viewport.getOffset();
            }
        }

    }

    /**
     * Writes its results into spaceBefore[0] and startIndent[0], which both begin at 0. A property
     * of kind 9 leaves its output at 0; an evaluated start indent is reduced by the line anchor's
     * start margin when an anchor exists.
     */
    private void computeSpacing(LayoutManager start, int[] spaceBefore, int[] startIndent, LineState lineState) {
        spaceBefore[0] = 0;
        startIndent[0] = 0;

        // only the nearest styled container contributes
        for (LayoutManager node = start; node != null; node = node.getParent()) {
            CodeBlock container = Operators.as(node, CodeBlock.class);
            if (container == null) {
                continue;
            }

            FlowBlock blockElement = (FlowBlock) container.getNode();

            if (blockElement.getStartIndent().getKind() != 9) {
                startIndent[0] = blockElement.getStartIndent().evaluate(container);
                if (lineState.getAnchor() != null) {
                    startIndent[0] -= lineState.getAnchor().getMargins().start.getValue();
                }
            }

            if (blockElement.getSpaceBefore().getKind() != 9) {
                spaceBefore[0] = blockElement.getSpaceBefore().evaluate(container);
            }
            break;
        }
    }

    /**
     * Climbs from start until it reaches the layout whose node is item's node, adding the left
     * spacing of each ParagraphLayout it passes; example: two such layouts with 4 and 6 give 10.
     * If no match is found, it sums all the way to the root.
     */
    private int sumInlineWidths(InlineContentLayout item, LayoutManager start) {
        int width = 0;

        BlockContainer container = item.getNode();
        LayoutManager node = start;

        while ((node != null) && (container != node.getNode())) {
            com.aspose.p7cce53cf.p43baa676.layout.ParagraphLayout inline = Operators.as(node, com.aspose.p7cce53cf.p43baa676.layout.ParagraphLayout.class);
            if (inline != null) {
                width += ((ElementNode) inline.getFormattingObject()).getLeftSpacing().evaluate(inline);
            }
            node = node.getParent();
        }

        return width;
    }

    /**
     * Set when buildLines places a child in the outermost nested pass; nothing in this class
     * clears it.
     */
    private boolean hasAdjustedLine = false;

    public final boolean isAdjusted() {
        return this.hasAdjustedLine;
    }

    public final void setAdjusted(boolean value) {
        this.hasAdjustedLine = value;
    }

    /**
     * Lays out children2 as nested lines. The paragraph breaks lines with children2 as its pending
     * list, and each child's block area is then placed into one new LineArea that is added to this
     * block's own area.
     */
    private Size buildLines(int x, int y, int width, ParagraphLayout paragraph, Size size, Area area) {
        try {
            nestingDepth++;
            // Clearing the guard lets a layoutBlock call on this instance during breakLines get
            // past it; the finally block sets it back.
            isLayingOut = false;

            paragraph.getLineState().setPendingItems(children2);

            BreakableSegment segment = paragraph.breakLines(x, y, width);

            paragraph.getLineState().setPendingItems(null);

            // The size changes only when the break used space. Example: width 100, free space 30,
            // excess 5 gives a 75 by 1 size. Otherwise the zero-width size passed in is returned.
            if ((segment.getFreeSpace() != width) || (segment.getExcess() != 0)) {
                size = new Size(width - segment.getFreeSpace() + segment.getExcess(), 1);
            }

            LineArea lineArea = new LineArea();
            int verticalOffset = 0;

            Iterator iterator = children2.iterator();
            try {
                while (iterator.hasNext()) {
                    BlockLayout child = ((InlineContentLayout) iterator.next()).getBlockLayout();

                    InlineArea inlineArea = new InlineBlockArea();
                    // For a viewport the first child area is used, and it must be a BlockArea;
                    // children without a block area are skipped.
                    BlockArea block = Operators.as(Operators.isInstanceOf(child.findHandlerSpec(), BlockViewport.class)
                            ? (Area) Operators.as(((BlockViewport) child.findHandlerSpec()).getChildAreas().get_Item(0), BlockArea.class)
                            : child.findHandlerSpec(), BlockArea.class);

                    if (block == null) {
                        continue;
                    }

                    int left = child.getLeftOffset();
                    // Indented children start left of their offset by their own lineHeight value,
                    // which holds their width.
                    if (child.isIndented()) {
                        left -= child.getLineHeight();
                    }

                    // Only the outermost pass adds inline spacing, space before and start indent.
                    // Example: inline width 10, space before 4, paragraph line height 20, line
                    // offset 3 gives top 14, minStart 14 - 10 - 3 = 1, and verticalOffset 24.
                    if (nestingDepth == 1) {
                        int inlineWidth = sumInlineWidths((InlineContentLayout) getParent(),
                                ((InlineContentLayout) child.getParent()).startLayout);

                        int[] spaceBefore = new int[]{0};
                        int[] startIndent = new int[]{0};
                        computeSpacing(((InlineContentLayout) getParent()).startLayout, spaceBefore, startIndent, paragraph.getLineState());
                        int before = spaceBefore[0];
                        left += startIndent[0];
                        int top = inlineWidth + before;

                        // A negative paragraph line height is replaced by 1.
                        inlineArea.height = (paragraph.getLineHeight() < 0) ? 1 : paragraph.getLineHeight();

                        clampExtents(child.findHandlerSpec(), (top - (paragraph.getLineHeight() / 2)) - paragraph.getLineOffset(), child.lineHeight);

                        verticalOffset = top + (paragraph.getLineHeight() / 2);

                        hasAdjustedLine = true;
                    } else {
                        // In deeper passes the child is clamped from 0 and verticalOffset stays 0.
                        clampExtents(child.findHandlerSpec(), 0, child.lineHeight);
                    }

                    block.setLeft(left, true, true);
                    block.setTop(child.getTopOffset() + verticalOffset, true, true);

                    // Break children, by char code 135 or 39, become positioned and take their own
                    // lineHeight value as width.
                    if (child.isLineBreak() || child.isSoftBreak()) {
                        block.setPositioned(true);
                        block.setWidth(child.getLineHeight());
                    }

                    inlineArea.addChild(child.findHandlerSpec());
                    lineArea.addChild(inlineArea);
                }
            } finally {
                if (Operators.is(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            // The line goes into the area passed in, or into that area's first block child when it
            // is a viewport.
            setContainerBox(area);

            Operators.as(Operators.isInstanceOf(findHandlerSpec(), BlockViewport.class)
                    ? (Area) Operators.as(((BlockViewport) findHandlerSpec()).getChildAreas().get_Item(0), BlockArea.class)
                    : findHandlerSpec(), BlockArea.class).addChild(lineArea);
            area.excludeLineInflows = true;
        } finally {
            // Restored in a finally block, so an exception leaves nestingDepth and the guard as
            // they were before the call.
            isLayingOut = true;
            nestingDepth--;
        }

        return size;
    }

    /**
     * Rebuilds the area with the last child of children2 as the restart point. That child is
     * marked restarted, removed from children2, put back under its parent, and its ancestor path
     * below this is given to generateWithStack after reset. The new size is returned through
     * sizes[0], and the rebuilt area is returned.
     */
    private Area relayoutLastLine(int width, LayoutContext context, int mode, Area area, Size[] sizes) {
        children2.get_Item(children2.size() - 1).setRestarted(true);

        InlineContentLayout last = children2.get_Item(children2.size() - 1);
        children2.removeAt(children2.size() - 1);

        Area rebuilt = null;
        try {
            LayoutSession.getInstance().setBuilding(true);
            Stack stack = new Stack();
            pushAncestors(stack, last.getParent());
            // pushAncestors may already have added it back to a parent left with no children; it
            // is added here in any case.
            last.getParent().addChild(last);

            reset();

            List<LayoutItem> elements = generateWithStack(new LayoutContext(context), mode, stack, null,
                    last);

            LayoutSession.getInstance().setAdding(true);

            rebuilt = buildLine(elements);

        } finally {
            LayoutSession.getInstance().setAdding(false);
            LayoutSession.getInstance().setBuilding(false);
        }

        setContainerBox(rebuilt);
        rebuilt.setOwner(this);

        rebuilt.getSize(false).copyTo(sizes[0]);

        return rebuilt;
    }

    /**
     * Returns the nearest node, starting at node and going up, whose text is not null or empty, or
     * null when none has text.
     */
    private static BlockContainer findLastNonEmptyNode(LayoutManager node) {
        if (node == null) {
            return null;
        }
        if (!StringHelper.isNullOrEmpty(node.getNode().getText())) {
            return node.getNode();
        }
        return findLastNonEmptyNode(node.getParent());
    }

    private Object pendingResult = null;

    /**
     * Clears the guard and the scroll and usage counters so layoutBlock can run again. The pending
     * result becomes the cached value and the block is marked dirty.
     */
    public final void resetLayoutState() {
        isLayingOut = false;
        scrollOffset = 0;
        usedWidth = 0;
        setCachedValue(pendingResult);
        isDirty = true;
    }

    private Object cachedValue = null;
    private boolean isDirty = false;

    private Area containerBox = null;

    /**
     * The area from the latest layout; layoutBlock treats a non-null value as already laid out.
     */
    public final Area findHandlerSpec() {
        return containerBox;
    }

    public final void setContainerBox(Area value) {
        containerBox = value;
    }

    public final Object computeExitKind() {
        return this.pendingResult;
    }

    public final void setPendingResult(Object value) {
        this.pendingResult = value;
    }

    public final Object getCachedValue() {
        return cachedValue;
    }

    public final void setCachedValue(Object value) {
        this.cachedValue = value;
    }

    public final boolean isDirty() {
        return isDirty;
    }

    /**
     * Moves this block on to lineNumber when it still shows a part: the scroll grows by lineStep
     * per line passed, and usedWidth grows by the visible lines. Example: lineNumber 5, lineIndex
     * 2, lineStep 10, fragment bottom 25 gives 3 lines, ceiling(2.5) = 3 visible, scroll +30,
     * usedWidth +3. A limit other than -1 keeps only the excess over it, or 0.
     */
    public final void advanceLine(int lineNumber, int lineStep, int limit, LineState lineState) {
        if (computeFragment().getHeight() > 0) {
            PageSequenceLayout page = lineState.getPageContext();
            if ((page != null) && page.isFinished()) {
                // A finished page returns before the reset below, so lineIndex and contentWidth
                // keep their values.
                return;
            }

            int lines = lineNumber - lineIndex;
            // Measured before scrollOffset changes, so it uses the fragment as it was before this
            // advance.
            int visibleLines = Operators.convert(MathHelper.ceiling((float) computeFragment().getBottom() / lineStep), 14);
            scrollOffset = scrollOffset + (lines * lineStep);
            visibleLines = (visibleLines > lines) ? lines : visibleLines;

            usedWidth += visibleLines;
            if (limit != -1) {
                usedWidth = (usedWidth > limit) ? (usedWidth - limit) : 0;
            }
        }
        // Reached whenever the page check did not return early, including when no part was
        // visible.
        lineIndex = -1;
        this.setContentWidth(0);
    }

    public final int getMarginValue() {
        return marginValue;
    }

    public final void createCatchJump(int value) {
        marginValue = value;
    }

    private boolean firstLine = false;

    public final boolean isIndented() {
        return firstLine;
    }

    public final void setIndented(boolean value) {
        this.firstLine = value;
    }

    public final boolean isLineBreak() {
        // Compared with the same codes that emit maps to the break class.
        return this.getCharCode() == 135;
    }

    public final boolean isSoftBreak() {
        return this.getCharCode() == 39;
    }

    /**
     * Classes the area by the block's char code: 13 gives the return class, 39 and 135 give the
     * break class, and any other code gives the normal class. The area is then passed to the
     * parent.
     */
    @Override
    public void emit(Area area) {
        FlowBlock characterElement = (FlowBlock) this.getNode();
        switch (characterElement.getCharCode()) {
            case 13:
                area.setAreaClass(Area.CLASS_RETURN);
                break;
            case 39:
            case 135:
                area.setAreaClass(Area.CLASS_BREAK);
                break;
            default:
                area.setAreaClass(Area.CLASS_NORMAL);
                break;
        }

        getParent().emit(area);
    }

    /**
     * The areas of the content are handed on to the parent as they come, so they go in the
     * parent's area.
     */
    @Override
    public Area createCode(Area child) {
        return getParent().createCode(child);
    }

    public final int getCharCode() {
        return ((FlowBlock) getNode()).getCharCode();
    }
}
