/*
 * Lays out a list item as a block that is never split. generateChild runs once per child: it
 * stores the label's elements, and on the body it returns one box as tall as the taller list.
 * build then draws label and body in turn into one BlockArea made by createCode. emit attaches
 * each child area to it and grows it to the tallest. The label must be the first child and be
 * generated before the body, or its height counts as 0.
 */
package com.aspose.p7cce53cf.p43baa676.pf4dd765c;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.tree.flow.UnaryHandler;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.p7cce53cf.layout.BoxElement;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.CodeBlock;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.layout.SegmentUtils;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;

/**
 * Lays out a list item: its label and body side by side, the item as high as the higher of the
 * two. The item is not broken.
 */
public class c extends CodeBlock {
    /**
     * The item's area while build runs. It is set by createCode and cleared at the end of build,
     * so the next build makes a fresh one.
     */
    private BlockArea code;
    /**
     * Elements kept from the latest generation of each child, read again by build.
     */
    private List<LayoutItem> label;
    private List<LayoutItem> body;

    public c(UnaryHandler item) {
        super(item);
    }

    private UnaryHandler getListItem() {
        return (UnaryHandler) node;
    }

    @Override
    public void initialize() {
        // Margins are resolved against this layout once, before any elements are generated.
        constSlots = getListItem().getMargins().start.evaluate(this);
        finalSlots = getListItem().getMargins().end.evaluate(this);
    }

    /**
     * The label's elements are kept back; with the body's they give one box as high as the
     * higher of the two.
     */
    @Override
    protected List<LayoutItem> generateChild(LayoutManager child, LayoutContext context, LayoutContext childContext, int alignment, Stack stack, LayoutPosition restartPosition, LayoutManager restartAt) {
        List<LayoutItem> items = super.generateChild(child, context, childContext, alignment, stack, restartPosition, restartAt);
        // Returning null adds nothing to the parent's list; the label's elements wait here until
        // the body arrives.
        if (child == childLayouts.get_Item(0)) {
            label = items;
            return null;
        }
        body = items;
        List<LayoutItem> result = new List<LayoutItem>();
        // Label and body stand side by side, so the box takes the larger total. Label elements
        // summing to 12000 against body elements summing to 30000 give one box of 30000.
        result.addItem(new BoxElement(Math.max(getHeight(label), getHeight(body)), registerPosition(new LayoutPosition(this)), false));
        return result;
    }

    private static int getHeight(List<LayoutItem> items) {
        // A child that produced no list counts as height 0.
        return items == null ? 0 : SegmentUtils.sumWidths(items);
    }

    @Override
    public <T> void build(PositionIterator<T> iterator, LayoutContext style) {
        // Made first so the area exists, and is registered with the parent, before any child asks
        // for it.
        createCode(null);
        beginBlock();

        LayoutPosition head = null;
        LayoutPosition tail = null;
        while (iterator.hasNext()) {
            LayoutPosition node = iterator.next();
            // Only positions with a non-negative index bound the item: head is the first such
            // position and tail the last.
            if (node.getIndex() >= 0) {
                if (head == null) {
                    head = node;
                }
                tail = node;
            }
        }
        // The same markers are set before and after both children, flagged by whether head and
        // tail are the first and last of this item.
        markBounds(true, isFirst(head), isLast(tail));
        // The label is built before the body; both draw into the same area through emit.
        buildChild(label);
        buildChild(body);
        markBounds(false, isFirst(head), isLast(tail));

        flush();
        // Cleared before finishAt, so a later call to createCode starts a new area.
        code = null;
        finishAt(tail);
    }

    private void buildChild(List<LayoutItem> items) {
        if (items == null) {
            return;
        }
        PositionIterator<LayoutItem> positions = new PositionIterator<LayoutItem>(items.iterator());
        LayoutManager child;
        while ((child = positions.nextLayout()) != null) {
            // Each child takes its own run of positions from the shared iterator and gets a fresh
            // context.
            child.build(positions, new LayoutContext(0));
        }
    }

    @Override
    public Area createCode(Area register) {
        // Only the first call in a build makes the area. Later calls return it and ignore their
        // argument.
        if (code == null) {
            code = new BlockArea();
            // The new area is registered with the parent layout before it is styled.
            parentLayout.createCode(code);

            BytecodeEmitter.emitTryName(code, getListItem().getBaseStyle());
            BytecodeEmitter.emitSkippableLabels(code, getListItem().getBorderAndPadding(),
                                                false, false, false, false, this);
            BytecodeEmitter.emitClassFlags(code, getListItem().getBorderAndPadding(),
                                                false, false, false, false, this);
            BytecodeEmitter.emitJumpFromOffsets(code, getListItem().getBorderAndPadding(), getListItem().getMargins(), this);
            // The content width is the stack height less the item's total slots.
            code.setWidth(stackHeight - getTotalSlots());

            setHeadNode(code);
        }
        return code;
    }

    /**
     * The label and the body lie over each other; the item takes the height of the higher.
     */
    @Override
    public void emit(Area register) {
        if (code != null) {
            // Does nothing when no build is running. The register must be a BlockArea.
            code.attach((BlockArea) register);
            // E.g. an area 20000 high with a child area 35000 high grows to 35000; a shorter child
            // leaves it as it is.
            code.setBlockSize(Math.max(code.getHeight(), ((BlockArea) register).getHeight()));
        }
    }

    @Override
    public KeepProperty getPackageAccess() {
        return getListItem().getPackageProperties();
    }

    @Override
    public KeepProperty getPrivateAccess() {
        return getListItem().getPrivateProperties();
    }

    @Override
    public KeepProperty getAbstractAccess() {
        return getListItem().getAbstractProperties();
    }
}
