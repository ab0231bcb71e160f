package com.aspose.engine.common;

import com.aspose.fop.area.Area;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.slides.Collections.Generic.List;

/**
 * An inline area that holds the areas of an inline's content; it grows by the width of each
 * area added.
 */
public class Box extends InlineArea {
    private final List<Area> children = new List<Area>();
    private int level = -1;

    /**
     * The bidi level of the content, -1 when none is set.
     */
    public int getLevel() {
        return level;
    }

    public void add(Area child) {
        children.addItem(child);
        child.setParentArea(this);
        setWidth(getWidth() + child.getWidth());
    }
}
