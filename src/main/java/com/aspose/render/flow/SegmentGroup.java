/*
 * A SegmentRun that reports itself as inline; its finish appends a closing break and then runs the
 * base finish.
 */
package com.aspose.render.flow;

import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.typesetting.flow.SegmentRun;

/**
 * A run of inline content of a paragraph, broken into lines. Finishing it ends its last line with
 * a forced break.
 */
public class SegmentGroup extends SegmentRun
{
    @Override
    public boolean isInlineRun()
    {
        return true;
    }

    @Override
    public void finish()
    {
        if (!isFinished())
        {
            // A penalty of minus infinity forces a break, so the last line is always ended; the
            // isFinished check stops a second finish call from adding another break.
            addItem(new PenaltyElement(0, -LayoutElement.INFINITY, false, null, false));
        }

        super.finish();
    }
}
