/*
 * Forms a chain of writers in which processNode hands a node to the parent first. Only the writer
 * with no parent ever handles a node itself. That root accepts LayoutState nodes, adds an
 * ImageEntry to the builder's current entry when their bounds are not empty, and returns true.
 * Every other node gives false. context and builder are the same PageContext.
 */
package com.aspose.pa5e0ff62.recognition;

import com.aspose.pageconvert.output.ImageEntry;
import com.aspose.pageconvert.output.LayoutEntry;
import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.LayoutState;

/**
 * A writer in a chain: what a writer does not take goes on to the one it was built on. At the end
 * of the chain the page's drawings become an image entry.
 */
class LayoutNode {
    private final LayoutNode parent;
    protected final PageContext context;
    protected final PageContext builder;

    LayoutNode(LayoutNode parent, PageContext context) {
        this.parent = parent;
        this.context = context;
        this.builder = context;
    }

    boolean processNode(AbstractTextItem node) {
        if (parent != null) {
            return parent.processNode(node);
        }
        LayoutState drawings = node instanceof LayoutState ? (LayoutState) node : null;
        if (drawings == null) {
            return false;
        }
        // A drawing with empty bounds is still reported as handled, even though no entry is added
        // for it.
        if (!drawings.getBounds().isEmpty()) {
            builder.getCurrent().addChild(new ImageEntry(drawings));
        }
        return true;
    }

    /**
     * The next block's gap is measured from the bottom of the item just written.
     */
    final void processTrailing(AbstractTextItem item, PageContext target) {
        target.setPosition(item.getBounds().getBottom());
    }

    final LayoutEntry createEmptyEntry() {
        return new LayoutEntry();
    }
}
