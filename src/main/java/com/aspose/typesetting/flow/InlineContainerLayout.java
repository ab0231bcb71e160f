package com.aspose.typesetting.flow;

import com.aspose.p7cce53cf.layout.LayoutManager;

/**
 * The layout of an inline container: floats anchored in it are placed in the lines around it.
 */
public interface InlineContainerLayout extends LayoutManager
{
}
