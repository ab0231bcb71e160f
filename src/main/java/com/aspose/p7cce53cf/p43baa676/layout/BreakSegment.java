/*
 * A box element that also holds a SegmentState and at most one anchored layout. The label flag
 * decides whether that layout comes back from getLabel or from getMarker, and the other returns
 * null.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.p7cce53cf.layout.BoxElement;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;

/**
 * A box of inline content, with the alignment context it stands in. It may anchor a footnote
 * (a label) or a float (a marker), whose layout goes with the line that holds the box.
 */
public class BreakSegment extends BoxElement
{
    private final SegmentState state;
    private LayoutManager anchor;
    /**
     * Says which getter returns anchor; hasMarkers is true for either kind.
     */
    private boolean label;

    public BreakSegment(int width, SegmentState state, LayoutPosition position, boolean auxiliary)
    {
        super(width, position, auxiliary);
        this.state = state;
    }

    public SegmentState getState()
    {
        return state;
    }

    /**
     * Anchors the layout of a footnote (label true) or of a float in the box.
     */
    public void setAnchor(LayoutManager anchor, boolean label)
    {
        // A later call replaces the earlier anchor, and passing null clears hasMarkers.
        this.anchor = anchor;
        this.label = label;
    }

    public boolean hasMarkers()
    {
        return anchor != null;
    }

    public boolean isLabel()
    {
        return label;
    }

    public LayoutManager getLabel()
    {
        return label ? anchor : null;
    }

    public LayoutManager getMarker()
    {
        return label ? null : anchor;
    }
}
