/*
 * Immutable triple of codes; nothing checks their ranges, and Outline.applySquareCaps only asks
 * whether a type is 0 before extending that end.
 */
package com.aspose.slides.geometry;

/**
 * The decoration at one end of an open stroke. Types: 0 none, 1 triangle, 2 stealth, 3 diamond,
 * 4 oval, 5 arrow. Width and length: 0 small, 1 medium, 2 large.
 */
public class LineEnd {
    private final int type;
    private final int width;
    private final int length;

    public LineEnd(int type, int width, int length) {
        this.type = type;
        this.width = width;
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getLength() {
        return length;
    }
}
