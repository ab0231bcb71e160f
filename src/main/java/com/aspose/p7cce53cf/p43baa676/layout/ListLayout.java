package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.p7cce53cf.layout.LayoutManager;

/**
 * The layout of a list item's label or body.
 */
public interface ListLayout extends LayoutManager
{
}
