/*
 * Holds a string with an optional location point and bounds rectangle, and shifts both together
 * through translate. Either position may be null, and translate leaves a null one unchanged.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.imaging;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A string with its location and bounds.
 */
public class TextElement {
    private String text;
    private Point location;
    private Rectangle bounds;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point value) {
        // The point is copied so that a later translate moves only this element's location and
        // never the caller's Point.
        location = value == null ? null : new Point(value);
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle value) {
        bounds = value;
    }

    /**
     * Moves the location and the bounds.
     */
    public void translate(int dx, int dy) {
        if (location != null) {
            location.translate(dx, dy);
        }
        if (bounds != null) {
            // A new Rectangle replaces the stored bounds instead of translating it in place, so a
            // rectangle passed to setBounds keeps its position; for example bounds (10, 20, 30, 5)
            // moved by (3, -2) become (13, 18, 30, 5).
            bounds = new Rectangle(bounds.x + dx, bounds.y + dy, bounds.width, bounds.height);
        }
    }
}
