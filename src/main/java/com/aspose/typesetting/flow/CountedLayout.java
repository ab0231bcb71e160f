/*
 * A block layout manager that reports how many lines it has laid out so far.
 */
package com.aspose.typesetting.flow;

import com.aspose.p7cce53cf.layout.LayoutManager;

/**
 * A block layout that counts the lines laid out in it so far.
 */
public interface CountedLayout extends LayoutManager
{
    int getLineCount();
}
