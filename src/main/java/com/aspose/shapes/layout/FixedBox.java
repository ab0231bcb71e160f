/*
 * A BoxInfo that overrides only width and height, from the size given at construction; every other
 * property keeps its default.
 */
package com.aspose.shapes.layout;

import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A box of fixed size at the origin, without margins or limits.
 */
public class FixedBox implements BoxInfo {

    private final SizeF size;

    public FixedBox(SizeF size) {
        this.size = size.copy();
    }

    public float getWidth() {
        return size.getWidth();
    }

    public float getHeight() {
        return size.getHeight();
    }
}
