package com.aspose.engine.common.items;

import com.aspose.fop.area.inline.InlineArea;

/**
 * A fixed space in a line, such as an inline's start or end space.
 */
public class Kern extends InlineArea {
    private int level = -1;

    public void setAmount(int amount) {
        setWidth(amount);
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
