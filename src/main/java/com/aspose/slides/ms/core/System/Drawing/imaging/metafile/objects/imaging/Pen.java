/*
 * Immutable pen value holding a Color and a float width, which selectPen receives. The width is
 * stored as given, with no range check.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging;

import java.awt.Color;

/**
 * A pen: color and width.
 */
public class Pen {
    private final Color color;
    private final float width;

    public Pen(Color color, float width) {
        this.color = color;
        this.width = width;
    }

    public Color getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
