/*
 * Holds one rectangle and whether its outline is closed.
 */
package com.aspose.slides.drawing.swf.model;

import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A rectangular figure of a path, open or closed.
 */
public class PathFigure {
    /**
     * Starts as an empty rectangle. The rectangle is copied on set and on get, so callers never
     * share the stored instance.
     */
    private RectangleF bounds = RectangleF.EMPTY.copy();
    private boolean closed;

    public RectangleF getBounds() {
        return bounds.copy();
    }

    public void setBounds(RectangleF value) {
        bounds = value.copy();
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }
}
