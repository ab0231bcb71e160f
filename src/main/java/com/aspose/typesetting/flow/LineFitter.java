/*
 * Works out, for the line breaker, the width available to one line and how much of it tracked
 * floats take. It reads the breaker's measured state, which is the break starting the line. For
 * each float it walks the chain of breaks back from that state to count the lines already set
 * since the anchor, then asks the float how much width it takes.
 */
package com.aspose.typesetting.flow;

import com.aspose.p7cce53cf.p43baa676.layout.LayoutEntry;
import com.aspose.p7cce53cf.p43baa676.layout.RunState;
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
     * widths of the floats anchored before its end whose height the lines before it, from the
     * one holding the anchor, do not yet cover.
     */
    public FitResult fit(int start, int end, int targetWidth)
    {
        int reduction = 0;
        RunState measured = breaker.getMeasuredState();
        List<LayoutEntry> entries = breaker.getCursor().getEntries();
        if (entries != null)
        {
            for (int i = 0; i < entries.size(); i++)
            {
                FloatBlock block = entries.get_Item(i).getFloatBlock();
                // Only floats anchored at or before the end of this line count; several floats add
                // their widths together.
                if (block != null && block.isTracking() && block.getAnchorIndex() <= end)
                {
                    int linesBefore = 0;
                    // Example: anchor 10 with a chain of breaks at 22, 15, 5 and the initial break
                    // gives 2, since 22 and 15 count and 5 lies before the anchor. The first break
                    // of the chain, which has no previous, is never counted.
                    for (RunState line = measured; line != null && line.previous != null && line.position >= block.getAnchorIndex(); line = line.previous)
                    {
                        linesBefore++;
                    }
                    reduction += block.narrow(targetWidth, linesBefore);
                }
            }
        }
        // The width stays the full target; the reduction is reported beside it rather than taken
        // from it.
        return new FitResult(targetWidth, reduction);
    }
}
