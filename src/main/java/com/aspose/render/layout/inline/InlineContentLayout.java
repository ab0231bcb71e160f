/*
 * Lays out inline content that holds a block. While LayoutSession reports that element lists are
 * being built, generate defers content whose child block has no handler spec yet. It queues itself
 * in the pending list of the nearest enclosing BlockLayout, detaches from its parent and ends
 * finished with no elements. After setRestarted(true), generate lays it out normally and
 * needsRelayout reports true. When the layout has no style, emit collects the laid-out block's
 * areas into a private BlockArea, and getArea returns that block area or the context area.
 */
package com.aspose.render.layout.inline;

import com.aspose.fo.LayoutItem;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.p7cce53cf.layout.BlockLayout;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.Node;
import com.aspose.p7cce53cf.p43baa676.layout.ParagraphLayout;
import com.aspose.render.dom.core.ElementNode;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;

/**
 * The layout of inline content that holds a block placed in a line: the block's areas are added
 * to its area.
 */
public class InlineContentLayout extends ParagraphLayout
{
    /**
     * The layout the content's line starts in: the parent, once initialized.
     */
    public LayoutManager startLayout;
    private boolean restarted;
    private BlockArea blockArea;

    public InlineContentLayout(ElementNode source)
    {
        super(source);
    }

    @Override
    public void initialize()
    {
        super.initialize();
        // startLayout is set only here, so it stays null until initialize has run.
        startLayout = getParent();
    }

    /**
     * While the element list of a block set in a line is built, content whose block is not laid
     * out yet is taken out of its line and waits in the pending list of that block, whose line
     * breaking lays it out. Restarted content is laid out in its line.
     */
    @Override
    public List<LayoutItem> generate(LayoutContext context, int mode)
    {
        BlockLayout block = getBlock();
        // Deferring needs all four conditions: the build phase, not restarted, a child block
        // present, and that block lacking a handler spec.
        if (LayoutSession.getInstance().isBuilding() && !restarted && block != null && block.findHandlerSpec() == null)
        {
            LayoutManager enclosing = getParent();
            // Climbs the ancestors to the first BlockLayout. If there is none, the content falls
            // through to ordinary generation.
            while (enclosing != null && !(enclosing instanceof BlockLayout))
            {
                enclosing = enclosing.getParent();
            }

            if (enclosing != null)
            {
                List<InlineContentLayout> pending = ((BlockLayout)enclosing).createThrowBranch();
                // The check keeps the content from being queued twice when generate runs again
                // before it is laid out.
                if (!pending.containsItem(this))
                {
                    pending.addItem(this);
                }

                Node parent = Operators.asType(getParent(), Node.class);
                if (parent != null)
                {
                    // The content is detached only when its parent is a Node.
                    parent.detach(this);
                }

                setFinished(true);
                // The null result stands for no elements this pass, with the layout already marked
                // finished.
                return null;
            }
        }

        return super.generate(context, mode);
    }

    /**
     * The area the content's areas are added to: while the layout is not adding its own areas,
     * the areas of the block laid out in it go in a block area of their own, as wide as the
     * widest of them; empty while none is added.
     */
    public Area getArea()
    {
        // A block area is created here only when there is no context. Once created, it is returned
        // even if a context appears later.
        if (blockArea == null && getContext() == null)
        {
            blockArea = new BlockArea();
        }

        return (blockArea != null) ? blockArea : getContext();
    }

    @Override
    public void emit(Area target)
    {
        // A layout with a style adds its areas as the parent class does; only one without a style
        // collects them.
        if (getStyle() != null)
        {
            super.emit(target);
            return;
        }

        if (blockArea == null)
        {
            blockArea = new BlockArea();
        }
        blockArea.addChildArea(target);
        // The block area grows to the widest child. Example: children 120 and 80 wide leave it 120
        // wide.
        blockArea.setWidth(Math.max(blockArea.getWidth(), target.getWidth()));
    }

    /**
     * The block set in the content, laid out or not; null when it holds none.
     */
    public BlockLayout getBlock()
    {
        for (int i = 0; i < getChildren().size(); i++)
        {
            BlockLayout block = Operators.asType(getChildren().get_Item(i), BlockLayout.class);
            if (block != null)
            {
                return block;
            }
        }
        return null;
    }

    /**
     * The block laid out in the content: the first child block that has its area; null while
     * none has.
     */
    public BlockLayout getBlockLayout()
    {
        for (int i = 0; i < getChildren().size(); i++)
        {
            BlockLayout block = Operators.asType(getChildren().get_Item(i), BlockLayout.class);
            // Unlike getBlock, this skips a child block that has no handler spec yet.
            if (block != null && block.findHandlerSpec() != null)
            {
                return block;
            }
        }
        return null;
    }

    /**
     * True when the layout was restarted, so its line must be laid out again.
     */
    public boolean needsRelayout()
    {
        return restarted;
    }

    public void setRestarted(boolean restarted)
    {
        this.restarted = restarted;
    }
}
