package com.aspose.p7cce53cf.p43baa676.layout.renderers;

import com.aspose.engine.Entry;
import com.aspose.engine.PageLayoutWriter;
import com.aspose.engine.common.Box;
import com.aspose.engine.common.BoxList;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.CodeBlock;
import com.aspose.engine.layout.LayoutOptions;
import com.aspose.engine.layout.NestedPath;
import com.aspose.engine.layout.RenderState;
import com.aspose.p7cce53cf.layout.Segment;
import com.aspose.engine.layout.SegmentPath;
import com.aspose.p7cce53cf.layout.SegmentUtils;
import com.aspose.engine.layout.SegmentWalker;
import com.aspose.engine.layout.Side;
import com.aspose.engine.metrics.Spacing;
import com.aspose.engine.model.common.BlockElement;
import com.aspose.engine.model.properties.PropertySet;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;

/**
 * Lays out a block element. The edge flags and side borders are cleared before generating and
 * after each build, so nothing carries over between passes.
 */
public class BlockRenderer extends CodeBlock implements RenderState {
    private BoxList code;
    private boolean hasTop;
    private boolean hasBottom;
    private boolean hasLeft;
    private boolean hasRight;
    private Spacing leftBorder;
    private Spacing rightBorder;

    public BlockRenderer(BlockElement container) {
        super(container);
    }

    protected final BlockElement getBlockElement() {
        return (BlockElement) container;
    }

    @Override
    public void initialize() {
        constSlots = getBlockElement().getSpacing().leading.resolve(this);
        finalSlots = getBlockElement().getSpacing().trailing.resolve(this);
    }

    /**
     * Resets all four edge flags and both side borders.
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
    public List<Entry> generate(LayoutOptions style, int offset) {
        createThrowBranch();

        // Margins are applied after the base generation; a zero margin leaves the result
        // untouched.
        List<Entry> result = super.generate(style, offset);
        
        int shift = getBlockElement().getStartMargin().intValue();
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
    public <T> void build(SegmentWalker<T> iterator, LayoutOptions style) {
        // createCode reads the edge flags, so they must already be set when build starts.
        createCode(null);

        // Leading is emitted only when positive.
        if (style.getLeading() > 0) {
            emitConstant(0.0, Spacing.of(style.getLeading()));
        }
        beginBlock();

        LayoutOptions spec = new LayoutOptions(0);

        List<SegmentPath> chain = new List<SegmentPath>();
        SegmentPath head = null;
        SegmentPath tail = null;

        Segment firstChild = null;
        Segment lastChild = null;
        while (iterator.hasMore()) {
            SegmentPath node = iterator.nextPath();
            // head and tail are the first and last paths with a non-negative index; both stay null
            // if there are none.
            if (node.getIndex() >= 0) {
                if (head == null) {
                    head = node;
                }
                tail = node;
            }
            // only nested children owned by another segment are laid out here
            if (Operators.isInstance(node, NestedPath.class)) {
                // Only inner paths owned by another segment are laid out here.
                if (node.getInner() != null && node.getInner().getOwner() != this) {
                    chain.addItem(node.getInner());
                    lastChild = node.getInner().getOwner();
                    if (firstChild == null) {
                        firstChild = lastChild;
                    }
                }
            }
        }
        markBounds(true, startOf(head), endOf(tail));

        SegmentWalker subIt = new SegmentWalker<>(new PageLayoutWriter<>(chain));
        Segment segment;
        while ((segment = subIt.nextSegment()) != null) {
            spec.setMode(style.getMode());
            // spec is reused, so both flags are rewritten for every child; they are true only for
            // the first and last collected child.
            spec.setFlag(0x20, segment == firstChild);
            spec.setFlag(0x80, segment == lastChild);
            spec.setOptions(style.getOptions());
            segment.build(subIt, spec);
        }
        markBounds(false, startOf(head), endOf(tail));

        // Borders are emitted after the children and before the block closes.
        BytecodeEmitter.emitBorders(code, getBlockElement().getBorders(), this);
        BytecodeEmitter.emitSideBorders(code, style.getMode(), leftBorder, rightBorder);

        endBlock();
        // Cleared so the next createCode builds a fresh list.
        code = null;

        createThrowBranch();
        finishAt(tail);
    }

    @Override
    public Box createCode(Box register) {
        // Built lazily; repeated calls return the same list until build clears it.
        if(code == null) {
            code = new BoxList();
            parent.createCode(code);

            BytecodeEmitter.applyStyle(code, getBlockElement().getBaseStyle());

            BytecodeEmitter.emitVerticalEdges(code, getBlockElement().getBorders(),
                                                hasTop, hasBottom, false, false, this);
            BytecodeEmitter.emitHorizontalEdges(code, getBlockElement().getBorders(),
                                                hasLeft, hasRight, false, false, this);

            BytecodeEmitter.emitSpacing(code, getBlockElement().getBorders(), getBlockElement().getSpacing(), this);
            BytecodeEmitter.emitPadding(code, getBlockElement().getPaddingStart(), getBlockElement().getPaddingEnd());

            // Example: stackHeight 12 with 4 total slots gives offset 8.
            int shift = stackHeight - getTotalSlots();
            code.setOffset(shift);

            setHeadNode(code);
        }
        return code;
    }

    @Override
    public void emit(Box register) {
        // Ignored when no list is open; register must be a BoxList.
        if (code != null) {
            code.append((BoxList) register);
        }
    }

    @Override
    public PropertySet getPackageAccess() {
        return getBlockElement().getPackageProperties();
    }

    @Override
    public PropertySet getPrivateAccess() {
        return getBlockElement().getPrivateProperties();
    }

    @Override
    public PropertySet getAbstractAccess() {
        return getBlockElement().getAbstractProperties();
    }

    @Override
    public final void setBorder(Side side, Spacing edge) {
        // Any side other than LEFT sets the right border.
        if (Side.LEFT == side) {
            leftBorder = edge;
        } else {
            rightBorder = edge;
        }
    }

    @Override
    public final void markBorderSet(Side side, Spacing edge) {
        // Only a null edge sets a flag; non-null edges are ignored.
        if (edge == null) {
            if (Side.LEFT == side) {
                hasTop = true;
            } else {
                hasBottom = true;
            }
        }
    }

    @Override
    public final void markBorderCleared(Side side, Spacing edge) {
        if (edge == null) {
            if (Side.LEFT == side) {
                hasLeft = true;
            } else {
                hasRight = true;
            }
        }
    }
}
