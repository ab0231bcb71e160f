package com.aspose.typesetting.flow;

import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;

/**
 * A position that marks an element of its layout's content by index.
 */
public class RunPosition extends LayoutPosition
{
    public RunPosition(LayoutManager owner, int index)
    {
        super(owner, index);
    }
}
