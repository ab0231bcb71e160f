package com.aspose.typesetting.flow.area;

import com.aspose.p7cce53cf.layout.LayoutManager;

/**
 * The layout of a block container, which anchors the floats within it.
 */
public interface ContainerLayout extends LayoutManager
{
    /** 0 for a container that stands in no other container. */
    int getNestingLevel();
}
