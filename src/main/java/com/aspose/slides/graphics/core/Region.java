/*
 * Keeps the given rectangles without copying them; nothing merges or checks overlapping parts.
 */
package com.aspose.slides.graphics.core;

import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * An area of a plane made of rectangles.
 */
public class Region {
    private final RectangleF[] rectangles;

    public Region(RectangleF... rectangles) {
        this.rectangles = rectangles;
    }

    public boolean isEmpty() {
        // A rectangle counts only with positive width and height; a region with no rectangles at
        // all is empty.
        for (RectangleF rect : rectangles) {
            if (rect.getWidth() > 0f && rect.getHeight() > 0f) {
                return false;
            }
        }
        return true;
    }

    /** The bounds of the part of the rectangle inside the region; empty when none is. */
    public RectangleF clip(RectangleF rect) {
        RectangleF bounds = null;
        for (RectangleF part : rectangles) {
            RectangleF inside = RectangleF.intersect(part, rect);
            if (inside.getWidth() > 0f && inside.getHeight() > 0f) {
                // The union is a bounding box, so it can cover gaps between parts: parts
                // (0,0,10,10) and (20,0,10,10) clipping (5,0,20,10) give (5,0,5,10) and
                // (20,0,5,10), and their union (5,0,20,10).
                bounds = bounds == null ? inside : RectangleF.union(bounds, inside);
            }
        }
        return bounds == null ? new RectangleF() : bounds;
    }
}
