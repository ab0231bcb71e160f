package com.aspose.p7cce53cf.p43baa676.layout.renderers;

import com.aspose.engine.PageLayoutWriter;
import com.aspose.engine.common.Box;
import com.aspose.engine.common.BoxList;
import com.aspose.p7cce53cf.layout.Alignment;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.CodeBlock;
import com.aspose.engine.layout.LayoutOptions;
import com.aspose.engine.layout.NestedPath;
import com.aspose.engine.layout.Paths;
import com.aspose.p7cce53cf.layout.Segment;
import com.aspose.engine.layout.SegmentPath;
import com.aspose.engine.layout.SegmentWalker;
import com.aspose.engine.model.common.FieldElement;
import com.aspose.engine.model.common.InlineContainer;
import com.aspose.engine.model.common.TextElement;
import com.aspose.engine.model.properties.PropertySet;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;

/**
 * Lays out inline content. Nested children are built with their inner paths, and terminal paths
 * are passed through as they are.
 */
public class InlineRenderer extends CodeBlock {
    private BoxList code;
    private int indent;
    private int depth;

    public InlineRenderer(TextElement container) {
        super(container);
    }

    public InlineRenderer(FieldElement container) {
        super(container);
    }

    public final InlineContainer getInlineContainer() {
        return (InlineContainer) container;
    }

    /**
     * Read by configure when createCode next builds the list, so it must be set first.
     */
    public final void setStackDepth(int value) {
        indent = value;
    }

    @Override
    public <T> void build(SegmentWalker<T> iterator, LayoutOptions style) {
        createCode(null);

        beginBlock();

        LayoutOptions spec = new LayoutOptions(0);
        List<SegmentPath> chain = new List<SegmentPath>();
        SegmentPath head = null;
        SegmentPath foot = null;

        Segment firstChild = null;
        Segment lastChild = null;
        while (iterator.hasMore()) {
            SegmentPath node = iterator.nextPath();
            // Null paths are skipped and do not affect head or foot.
            if (node == null) {
                continue;
            }
            if (node.getIndex() >= 0) {
                if (head == null) {
                    head = node;
                }
                foot = node;
            }
            if (Operators.isInstance(node, NestedPath.class)) {
                chain.addItem(node.getInner());
                lastChild = node.getInner().getOwner();
                if (firstChild == null) {
                    firstChild = lastChild;
                }
            } else if(Operators.isInstance(node, Paths.Terminal.class)) {
                chain.addItem(node);
            }
        }
        markBounds(true, startOf(head), endOf(foot));

        SegmentWalker subIt = new SegmentWalker<>(new PageLayoutWriter<>(chain));
        Segment segment;
        while ((segment = subIt.nextSegment()) != null) {
            // Flags are rewritten per child; they are true only for the first and last nested
            // owner.
            spec.setFlag(0x20, segment == firstChild);
            spec.setFlag(0x80, segment == lastChild);
            spec.setMode(style.getMode());
            spec.setOptions(style.getOptions());
            segment.build(subIt, spec);
        }
        markBounds(false, startOf(head), endOf(foot));

        endBlock();
        // Cleared so the next build starts a new list.
        code = null;

        finishAt(foot);
    }

    @Override
    public Box createCode(Box register) {
        if(code == null) {
            code = new BoxList();
            code.setKind(2);

            code.configure(indent, false, false);
            code.setOffset(depth);

            BytecodeEmitter.applyStyle(code, getInlineContainer().getInlineStyle());
            
            // The offset set from depth is replaced by the offset of the list the parent returns.
            int lv = parent.createCode(code).getOffset();
            code.setOffset(lv);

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
        return getInlineContainer().getProperties();
    }

    @Override
    public Alignment getSyncKind() {
        return Alignment.DEFAULT;
    }

    @Override
    public Alignment getPrivateSync() {
        return Alignment.DEFAULT;
    }
}
