/*
 * A SegmentRun that reports itself as not inline. The list constructor appends the elements in
 * order, and every element must be a LayoutElement, or the cast fails.
 */
package com.aspose.render.flow;

import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.typesetting.flow.SegmentRun;

/**
 * A run of the elements of blocks standing among the lines; it is stacked, not broken into lines.
 */
public class SegmentBlock extends SegmentRun
{
    public SegmentBlock()
    {
    }

    public SegmentBlock(List<?> elements)
    {
        for (int i = 0; i < elements.size(); i++)
        {
            addItem((LayoutElement)elements.get_Item(i));
        }
    }

    @Override
    public boolean isInlineRun()
    {
        return false;
    }
}
