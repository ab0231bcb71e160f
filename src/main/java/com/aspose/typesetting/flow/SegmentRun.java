package com.aspose.typesetting.flow;

import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.slides.Collections.Generic.List;

/**
 * A sequence of elements that is broken as one: the boxes, glue and penalties of a paragraph, or
 * the elements of blocks standing among the lines.
 */
public abstract class SegmentRun extends List<LayoutElement>
{
    /** The widest a line of this run may be; -1 when the available width applies. */
    public int lineWidthLimit = -1;

    /**
     * True for a run of inline content, which is broken into lines.
     */
    public abstract boolean isInlineRun();
}
