/*
 * build gathers the positions it is given and creates the viewport and reference area through
 * createCode. It then has each child layout build its own positions into the reference area, adds
 * that area to the viewport and flushes. emit is how children's blocks reach the reference area,
 * and initialize evaluates the start and end margins into constSlots and finalSlots.
 */
package com.aspose.p7cce53cf.p43baa676;

import com.aspose.fo.SimpleListCursor;
import com.aspose.fo.tree.flow.BinaryOperatorNode;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.BlockViewport;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.CodeBlock;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.NestedPosition;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;

/**
 * Lays out a block container: its children are stacked in a reference area, held by a viewport
 * that carries the container's id, borders, padding and margins.
 */
public class i extends CodeBlock {
    /**
     * Set by createCode and cleared at the end of build, so each build makes new areas.
     */
    private BlockViewport viewport;
    private BlockArea reference;

    public i(BinaryOperatorNode container) {
        super(container);
    }

    private BinaryOperatorNode getContainer() {
        return (BinaryOperatorNode) node;
    }

    @Override
    public void initialize() {
        constSlots = getContainer().getMargins().start.evaluate(this);
        finalSlots = getContainer().getMargins().end.evaluate(this);
    }

    @Override
    public <T> void build(PositionIterator<T> iterator, LayoutContext style) {
        // Creates the areas first, so the children's emit calls find a reference area.
        createCode(null);
        beginBlock();

        List<LayoutPosition> chain = new List<LayoutPosition>();
        LayoutPosition head = null;
        LayoutPosition tail = null;
        while (iterator.hasNext()) {
            LayoutPosition node = iterator.next();
            // Positions with a negative index are left out of the bounds; head is the first
            // counted position, tail the last.
            if (node.getIndex() >= 0) {
                if (head == null) {
                    head = node;
                }
                tail = node;
            }
            // Only nested positions whose inner position belongs to another layout go to the
            // children.
            if (Operators.isInstance(node, NestedPosition.class) && node.getInnerPosition() != null
                    && node.getInnerPosition().getLayout() != this) {
                chain.addItem(node.getInnerPosition());
            }
        }
        // Bounds are marked before and after the children, with the same first and last tests.
        markBounds(true, isFirst(head), isLast(tail));

        PositionIterator subIt = new PositionIterator<>(new SimpleListCursor<>(chain));
        LayoutManager child;
        // Each child is handed the same iterator, with a fresh context copying the mode and break
        // limit.
        while ((child = subIt.nextLayout()) != null) {
            LayoutContext spec = new LayoutContext(0);
            spec.setMode(style.getMode());
            spec.setBreakLimit(style.getBreakLimit());
            child.build(subIt, spec);
        }
        markBounds(false, isFirst(head), isLast(tail));

        // The viewport grows by the reference area only once the children are in it.
        viewport.addBlock(reference);
        flush();
        // Cleared so the next build, and its createCode, starts new areas.
        viewport = null;
        reference = null;
        finishAt(tail);
    }

    /**
     * The reference area the children are added to; the viewport holding it is made with it.
     */
    @Override
    public Area createCode(Area register) {
        // Only the first call builds the areas; later calls return the same reference area and
        // ignore register.
        if (viewport == null) {
            viewport = new BlockViewport();
            // The parent layout receives the viewport before its borders, width and reference area
            // are set.
            parentLayout.createCode(viewport);

            BytecodeEmitter.emitTryName(viewport, getContainer().getBaseStyle());
            BytecodeEmitter.emitSkippableLabels(viewport, getContainer().getBorderAndPadding(),
                                                false, false, false, false, this);
            BytecodeEmitter.emitClassFlags(viewport, getContainer().getBorderAndPadding(),
                                                false, false, false, false, this);
            BytecodeEmitter.emitJumpFromOffsets(viewport, getContainer().getBorderAndPadding(), getContainer().getMargins(), this);
            // The width is stackHeight less getTotalSlots, and the reference area takes the same
            // width.
            viewport.setWidth(stackHeight - getTotalSlots());

            reference = new BlockArea();
            reference.setWidth(viewport.getWidth());
            setHeadNode(viewport);
        }
        return reference;
    }

    @Override
    public void emit(Area register) {
        // Areas arriving outside a build, when no reference area exists, are dropped.
        if (reference != null) {
            reference.addBlock((BlockArea) register);
        }
    }

    @Override
    public KeepProperty getPackageAccess() {
        return getContainer().getPackageProperties();
    }

    @Override
    public KeepProperty getPrivateAccess() {
        return getContainer().getPrivateProperties();
    }

    @Override
    public KeepProperty getAbstractAccess() {
        return getContainer().getAbstractProperties();
    }
}
