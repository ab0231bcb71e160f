/*
 * Renders a block-level node into a single BlockArea. generate clears the edge state, builds the
 * items and shifts them by the node's start and end margins. build collects the nested child
 * positions, builds each child in order with first and last flags, adds border and padding data,
 * and then flushes. The area is created lazily by createCode on first use and set to null after
 * the flush, so children that call emit during build add into the same area. The RenderState
 * callbacks setBorder, markBorderSet and markBorderCleared fill the edge fields that createCode
 * and the end of build read.
 */
package com.aspose.p7cce53cf.p43baa676.layout.renderers;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.SimpleListCursor;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.flow.BlockLevelNode;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.CodeBlock;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.NestedPosition;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.layout.RelativeSide;
import com.aspose.p7cce53cf.layout.RenderState;
import com.aspose.p7cce53cf.layout.SegmentUtils;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;

public class BlockRenderer extends CodeBlock implements RenderState {
    /**
     * Area being filled; it is null outside build, and emit does nothing then.
     */
    private BlockArea code;
    /**
     * Edge flags read by createCode; markBorderSet and markBorderCleared set them, and
     * createThrowBranch clears them.
     */
    private boolean hasTop;
    private boolean hasBottom;
    private boolean hasLeft;
    private boolean hasRight;
    /**
     * Edges passed to emitThrowWhile at the end of build; BEFORE goes to leftBorder and every
     * other side to rightBorder.
     */
    private SpaceRange leftBorder;
    private SpaceRange rightBorder;

    public BlockRenderer(BlockLevelNode container) {
        super(container);
    }

    protected final BlockLevelNode getBlockElement() {
        return (BlockLevelNode) node;
    }

    @Override
    public void initialize() {
        // Leading and trailing spacing are resolved against this renderer into the inherited slot
        // fields.
        constSlots = getBlockElement().getSpacing().leading.resolve(this);
        finalSlots = getBlockElement().getSpacing().trailing.resolve(this);
    }

    /**
     * Resets every edge flag and edge range so state from one pass does not carry into the next.
     */
    private void createThrowBranch() {
        hasBottom = false;
        hasTop = false;
        hasLeft = false;
        hasRight = false;

        leftBorder = null;
        rightBorder = null;
    }

    @Override
    public List<LayoutItem> generate(LayoutContext style, int offset) {
        // State is cleared before the superclass generates the items.
        createThrowBranch();

        List<LayoutItem> result = super.generate(style, offset);
        
        int shift = getBlockElement().getStartMargin().intValue();
        // A zero margin leaves the items as they are; start and end margins are applied
        // independently.
        if (shift != 0) {
            SegmentUtils.shiftStart(result, shift);
        }
        shift = getBlockElement().getEndMargin().intValue();
        if (shift != 0) {
            SegmentUtils.shiftEnd(result, shift);
        }
        return result;
    }

    @Override
    public <T> void build(PositionIterator<T> iterator, LayoutContext style) {
        // Makes sure the area exists before leading space is emitted; the argument is ignored.
        createCode(null);

        // Leading space is emitted only when it is positive.
        if (style.getLeading() > 0) {
            emitConstant(0.0, SpaceRange.of(style.getLeading()));
        }
        beginBlock();

        LayoutContext spec = new LayoutContext(0);

        List<LayoutPosition> chain = new List<LayoutPosition>();
        LayoutPosition head = null;
        LayoutPosition tail = null;

        LayoutManager firstChild = null;
        LayoutManager lastChild = null;
        while (iterator.hasNext()) {
            LayoutPosition node = iterator.next();
            // Only positions with a non-negative index count for head and tail, which decide
            // isFirst and isLast.
            if (node.getIndex() >= 0) {
                if (head == null) {
                    head = node;
                }
                tail = node;
            }
            // only nested children owned by another segment are laid out here
            if (Operators.isInstance(node, NestedPosition.class)) {
                // Inner positions that are missing or that point back at this renderer are not
                // built as children.
                if (node.getInnerPosition() != null && node.getInnerPosition().getLayout() != this) {
                    chain.addItem(node.getInnerPosition());
                    lastChild = node.getInnerPosition().getLayout();
                    if (firstChild == null) {
                        firstChild = lastChild;
                    }
                }
            }
        }
        markBounds(true, isFirst(head), isLast(tail));

        PositionIterator subIt = new PositionIterator<>(new SimpleListCursor<>(chain));
        LayoutManager segment;
        while ((segment = subIt.nextLayout()) != null) {
            spec.setMode(style.getMode());
            // Flag 0x20 is set only for the first child layout and 0x80 only for the last, in
            // chain order.
            spec.setFlag(0x20, segment == firstChild);
            spec.setFlag(0x80, segment == lastChild);
            spec.setBreakLimit(style.getBreakLimit());
            segment.build(subIt, spec);
        }
        markBounds(false, isFirst(head), isLast(tail));

        // Border and padding data and the collected edges are added only after all children have
        // been built.
        BytecodeEmitter.emitInstructionAtOffset(code, getBlockElement().getBorderAndPadding(), this);
        BytecodeEmitter.emitThrowWhile(code, style.getMode(), leftBorder, rightBorder);

        flush();
        // Clearing the area makes the next build create a new one and makes later emit calls do
        // nothing.
        code = null;

        createThrowBranch();
        finishAt(tail);
    }

    @Override
    public Area createCode(Area register) {
        // The new area is registered with the parent layout before the style, border and padding
        // data are added.
        if(code == null) {
            code = new BlockArea();
            parentLayout.createCode(code);

            BytecodeEmitter.emitTryName(code, getBlockElement().getBaseStyle());

            BytecodeEmitter.emitSkippableLabels(code, getBlockElement().getBorderAndPadding(),
                                                hasTop, hasBottom, false, false, this);
            BytecodeEmitter.emitClassFlags(code, getBlockElement().getBorderAndPadding(),
                                                hasLeft, hasRight, false, false, this);

            BytecodeEmitter.emitJumpFromOffsets(code, getBlockElement().getBorderAndPadding(), getBlockElement().getMargins(), this);
            BytecodeEmitter.emitNoop(code, getBlockElement().getPaddingStart(), getBlockElement().getPaddingEnd());

            // Width is the stack height minus the total slots, for example 500 minus 40 gives 460.
            int shift = stackHeight - getTotalSlots();
            code.setWidth(shift);

            setHeadNode(code);
        }
        return code;
    }

    @Override
    public void emit(Area register) {
        // Ignored when no list is open; register must be a BlockArea.
        if (code != null) {
            code.addBlock((BlockArea) register);
        }
    }

    @Override
    public KeepProperty getPackageAccess() {
        return getBlockElement().getPackageProperties();
    }

    @Override
    public KeepProperty getPrivateAccess() {
        return getBlockElement().getPrivateProperties();
    }

    @Override
    public KeepProperty getAbstractAccess() {
        return getBlockElement().getAbstractProperties();
    }

    @Override
    public final void setBorder(RelativeSide side, SpaceRange edge) {
        // Only BEFORE selects the left field; any other side, AFTER included, writes rightBorder.
        if (RelativeSide.BEFORE == side) {
            leftBorder = edge;
        } else {
            rightBorder = edge;
        }
    }

    @Override
    public final void markBorderSet(RelativeSide side, SpaceRange edge) {
        // A flag is set only when no edge is given; a non-null edge leaves the flags as they are.
        if (edge == null) {
            if (RelativeSide.BEFORE == side) {
                hasTop = true;
            } else {
                hasBottom = true;
            }
        }
    }

    @Override
    public final void markBorderCleared(RelativeSide side, SpaceRange edge) {
        if (edge == null) {
            if (RelativeSide.BEFORE == side) {
                hasLeft = true;
            } else {
                hasRight = true;
            }
        }
    }
}
