/*
 * Wraps a single child layout manager. Generating drains the child completely into one flat list
 * while totalling element widths. Building passes positions to the child with stretching switched
 * off and routes every child area into the fixed holder area. Depth and break target come from the
 * parent set in the constructor, and attach must supply the child before generate or build runs.
 */
package com.aspose.textengine.flow.layout;

import com.aspose.fo.LayoutItem;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.Node;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.slides.Collections.Generic.List;

/**
 * Lays out content outside any line, as the pattern of a leader: the child's elements are taken
 * whole and their widths summed, and its areas go into the area the box was made for.
 */
public class BoxNode extends Node {
    private final InlineArea holder;
    private LayoutManager child;
    /**
     * The summed width of every element collected. It only grows, so a second buildSegments call
     * adds to the earlier total.
     */
    private int width;

    public BoxNode(InlineArea holder, LayoutManager parent) {
        this.holder = holder;
        setParent(parent);
    }

    @Override
    public void attach(LayoutManager child) {
        this.child = child;
        super.attach(child);
    }

    /**
     * All the child's elements, one after the other; the box is finished afterwards.
     */
    public List<LayoutItem> buildSegments(LayoutContext context, int alignment) {
        List<LayoutItem> content = new List<>();
        // Keeps asking the child for elements until it reports finished. Lists are flattened one
        // level, and their members are added as they are.
        while (!this.child.isFinished()) {
            List<LayoutItem> returned = this.child.generate(context, alignment);
            if (returned != null) {
                for (LayoutItem item : returned) {
                    if (item.isList()) {
                        for (LayoutItem element : item.getList()) {
                            add(content, element);
                        }
                    } else {
                        add(content, item);
                    }
                }
            }
        }
        // The box is marked finished after a single call, since all the content was taken at once.
        setFinished(true);
        return content;
    }

    private void add(List<LayoutItem> content, LayoutItem item) {
        this.width += item.getElement().getWidth();
        content.addItem(item);
    }

    /**
     * The width of the content laid out.
     */
    public int getWidth() {
        return this.width;
    }

    @Override
    public List<LayoutItem> generate(LayoutContext context, int alignment) {
        return buildSegments(context, alignment);
    }

    @Override
    public List<LayoutItem> splitAt(List<LayoutItem> oldList, int alignment) {
        // Returns null, so the content is never split at a break.
        return null;
    }

    /**
     * Adds the child's areas; the width of the box's area stays as it was set, and the spaces in
     * the content are neither stretched nor shrunk.
     */
    public <T> void layoutSegments(PositionIterator<T> iterator, LayoutContext context) {
        // The holder's IPD is saved before the child builds and written back afterwards, undoing
        // any width change the child's areas made. Example: 50000 stays 50000.
        int width = this.holder.getIPD();
        LayoutContext childContext = new LayoutContext(context);
        // A zero ratio is passed to the child so spaces keep their natural width.
        childContext.setStretchRatio(0.0d);
        this.child.build(iterator, childContext);
        this.holder.setWidth(width);
    }

    @Override
    public <T> void build(PositionIterator<T> iterator, LayoutContext context) {
        layoutSegments(iterator, context);
    }

    @Override
    public Area createCode(Area child) {
        // Every child area gets the same holder, so all the content lands in one area.
        return this.holder;
    }

    @Override
    public void emit(Area area) {
        this.holder.addChildArea(area);
    }

    @Override
    public int getDepth() {
        // Depth and break target are taken from parentLayout, which setParent supplied in the
        // constructor.
        return this.parentLayout.getDepth();
    }

    @Override
    public int getBreakTarget() {
        return this.parentLayout.getBreakTarget();
    }
}
