/*
 * Finds the float entries among a layout manager's children; LineFitter walks them, through the
 * breaker's cursor, to learn which floats narrow a line.
 */
package com.aspose.typesetting.flow;

import com.aspose.p7cce53cf.p43baa676.layout.LayoutEntry;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.slides.Collections.Generic.List;

/**
 * Keeps the floats anchored among a line layout's children.
 */
public class LayoutTracker
{
    private final LayoutManager owner;

    public LayoutTracker(LayoutManager owner)
    {
        this.owner = owner;
    }

    /**
     * The float entries among the owner's children, in order; null when it has none.
     */
    public List<LayoutEntry> getEntries()
    {
        // The list is created only when the first entry is found, so an owner whose children hold
        // no entries also gives null. A fresh list is built on every call.
        List<LayoutEntry> entries = null;
        List<LayoutManager> children = owner.getChildren();
        if (children == null)
        {
            return null;
        }
        for (int i = 0; i < children.size(); i++)
        {
            LayoutManager child = children.get_Item(i);
            if (child instanceof LayoutEntry)
            {
                if (entries == null)
                {
                    entries = new List<LayoutEntry>();
                }
                entries.addItem((LayoutEntry)child);
            }
        }
        return entries;
    }
}
