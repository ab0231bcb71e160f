/*
 * Marks a layout position with a second index beside the one held by the base class, for content
 * inside a run. Every instance reports itself valid.
 */
package com.aspose.typesetting.flow;

import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;

/**
 * A position that marks an element of its layout's content by index, or an element of one of its
 * runs by the run's index and the element's index in it.
 */
public class RunPosition extends LayoutPosition
{
    private final int itemIndex;

    public RunPosition(LayoutManager owner, int index)
    {
        // Passing the index twice makes the item index equal the base index, for a position that
        // marks the layout's own content directly.
        this(owner, index, index);
    }

    public RunPosition(LayoutManager owner, int index, int itemIndex)
    {
        super(owner, index);
        this.itemIndex = itemIndex;
    }

    public int getItemIndex()
    {
        return itemIndex;
    }

    @Override
    public boolean isValid()
    {
        return true;
    }
}
