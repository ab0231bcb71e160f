package com.aspose.render.layout.inline;

import com.aspose.fop.area.Area;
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
     * The area the content's areas are added to.
     */
    public Area getArea()
    {
        return getContext();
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
