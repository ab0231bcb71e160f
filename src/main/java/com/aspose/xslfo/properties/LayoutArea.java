/*
 * A mutable pair of dimensions, set through the constructor and open to change through its public
 * fields.
 */
package com.aspose.xslfo.properties;

/**
 * The width and height of a page area, in millipoints.
 */
public class LayoutArea {
    public int width;
    public int height;

    public LayoutArea(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
