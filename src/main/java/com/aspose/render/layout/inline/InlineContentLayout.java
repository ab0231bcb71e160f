package com.aspose.render.layout.inline;

import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.p7cce53cf.layout.BlockLayout;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.p43baa676.layout.ParagraphLayout;
import com.aspose.render.dom.core.ElementNode;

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
        startLayout = getParent();
    }

    /**
     * The area the content's areas are added to: while the layout is not adding its own areas,
     * the areas of the block laid out in it go in a block area of their own.
     */
    public Area getArea()
    {
        return (blockArea != null) ? blockArea : getContext();
    }

    @Override
    public void emit(Area target)
    {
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
    }

    /**
     * The block laid out in the content: the first child block that has its area; null while
     * none has.
     */
    public BlockLayout getBlockLayout()
    {
        for (int i = 0; i < getChildren().size(); i++)
        {
            BlockLayout block = com.aspose.slides.ms.lang.Operators.asType(getChildren().get_Item(i), BlockLayout.class);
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
