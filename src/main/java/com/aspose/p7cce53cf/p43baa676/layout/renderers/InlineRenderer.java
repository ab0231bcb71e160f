/*
 * Renders an inline text or field container into a BlockArea of kind 2 that is indented by the
 * value given to setStackDepth. build collects child positions, taking the inner position of each
 * NestedPosition and keeping each Wrapping.Inner position as it is. It builds each child with
 * first and last flags and with the mode and break limit copied from the caller, then flushes and
 * drops the area. The area's final width comes from the area the parent's createCode returns. Both
 * sync queries answer AUTO.
 */
package com.aspose.p7cce53cf.p43baa676.layout.renderers;

import com.aspose.render.layout.Wrapping;
import com.aspose.engine.model.common.FieldElement;
import com.aspose.engine.model.common.InlineContainer;
import com.aspose.engine.model.common.TextElement;
import com.aspose.fo.SimpleListCursor;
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
import com.aspose.p7cce53cf.layout.SyncKind;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;

public class InlineRenderer extends CodeBlock {
    private BlockArea code;
    /**
     * Indent passed to configure when the area is created; set it before build for it to apply.
     */
    private int indent;
    private int depth;

    public InlineRenderer(TextElement container) {
        super(container);
    }

    public InlineRenderer(FieldElement container) {
        super(container);
    }

    public final InlineContainer getInlineContainer() {
        return (InlineContainer) node;
    }

    public final void setStackDepth(int value) {
        indent = value;
    }

    @Override
    public <T> void build(PositionIterator<T> iterator, LayoutContext style) {
        createCode(null);

        beginBlock();

        LayoutContext spec = new LayoutContext(0);
        List<LayoutPosition> chain = new List<LayoutPosition>();
        LayoutPosition head = null;
        LayoutPosition foot = null;

        LayoutManager firstChild = null;
        LayoutManager lastChild = null;
        while (iterator.hasNext()) {
            LayoutPosition node = iterator.next();
            // Null positions are skipped before any index or type check.
            if (node == null) {
                continue;
            }
            if (node.getIndex() >= 0) {
                if (head == null) {
                    head = node;
                }
                foot = node;
            }
            if (Operators.isInstance(node, NestedPosition.class)) {
                // The inner position is added without checking which layout owns it.
                chain.addItem(node.getInnerPosition());
                // Only NestedPosition children can become firstChild or lastChild; Wrapping.Inner
                // positions set neither.
                lastChild = node.getInnerPosition().getLayout();
                if (firstChild == null) {
                    firstChild = lastChild;
                }
            } else if(Operators.isInstance(node, Wrapping.Inner.class)) {
                // A Wrapping.Inner position is built as its own child, without being unwrapped.
                chain.addItem(node);
            }
        }
        markBounds(true, isFirst(head), isLast(foot));

        PositionIterator subIt = new PositionIterator<>(new SimpleListCursor<>(chain));
        LayoutManager segment;
        while ((segment = subIt.nextLayout()) != null) {
            // Flag 0x20 marks the first child layout and 0x80 the last, as in the block renderer.
            spec.setFlag(0x20, segment == firstChild);
            spec.setFlag(0x80, segment == lastChild);
            spec.setMode(style.getMode());
            spec.setBreakLimit(style.getBreakLimit());
            segment.build(subIt, spec);
        }
        markBounds(false, isFirst(head), isLast(foot));

        flush();
        // After the flush the area is dropped, so emit ignores later areas until the next build.
        code = null;

        finishAt(foot);
    }

    @Override
    public Area createCode(Area register) {
        if(code == null) {
            code = new BlockArea();
            code.setKind(2);

            code.configure(indent, false, false);
            // A provisional width, replaced below by the width of the area the parent returns.
            code.setWidth(depth);

            BytecodeEmitter.emitTryName(code, getInlineContainer().getInlineStyle());
            
            // The parent registers the area and returns an area whose width becomes this area's
            // width.
            int lv = parentLayout.createCode(code).getWidth();
            code.setWidth(lv);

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
        return getInlineContainer().getProperties();
    }

    @Override
    public SyncKind getAbstractSync() {
        return SyncKind.AUTO;
    }

    @Override
    public SyncKind getPrivateSync() {
        return SyncKind.AUTO;
    }
}
