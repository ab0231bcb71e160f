/*
 * Stores the space amount as the area's width, so setAmount and setWidth act alike.
 */
package com.aspose.engine.common.items;

import com.aspose.fop.area.inline.InlineArea;

/**
 * A fixed space in a line, such as an inline's start or end space.
 */
public class Kern extends InlineArea {
    public void setAmount(int amount) {
        setWidth(amount);
    }
}
