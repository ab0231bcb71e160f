/*
 * Immutable value for a rule between columns, holding style, width and colour as plain ints, where
 * the colour packs ARGB into a single int.
 */
package com.aspose.engine.graphics;

/**
 * A rule drawn between columns: style, width in millipoints and ARGB colour.
 */
public class SeparatorLine {
    private final int style;
    private final int width;
    private final int color;

    public SeparatorLine(int style, int width, int color) {
        this.style = style;
        this.width = width;
        this.color = color;
    }

    public int getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
