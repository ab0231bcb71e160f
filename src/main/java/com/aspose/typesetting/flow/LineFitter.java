package com.aspose.typesetting.flow;

import com.aspose.p7cce53cf.p43baa676.layout.LayoutEntry;
import com.aspose.slides.Collections.Generic.List;

/**
 * Gives the breaker the width of a line, narrowed by the floats that stand beside it.
 */
public class LineFitter
{
    private final RunLayoutBase breaker;

    public LineFitter(RunLayoutBase breaker)
    {
        this.breaker = breaker;
    }

    /**
     * The width of the line from the element after start to end: the target width, less the
     * widths of the floats anchored before the line that still narrow lines.
     */
    public FitResult fit(int start, int end, int targetWidth)
    {
        int reduction = 0;
        List<LayoutEntry> entries = breaker.getCursor().getEntries();
        if (entries != null)
        {
            for (int i = 0; i < entries.size(); i++)
            {
                FloatBlock block = entries.get_Item(i).getFloatBlock();
                if (block != null && block.isTracking() && block.getAnchorIndex() <= start)
                {
                    reduction += block.getWidth();
                }
            }
        }
        return new FitResult(targetWidth, reduction);
    }
}
