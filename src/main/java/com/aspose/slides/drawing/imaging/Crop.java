/*
 * Holds four fixed edge amounts as doubles. The constructor takes them as left, right, top,
 * bottom, not in clockwise order, so arguments must follow that sequence.
 */
package com.aspose.slides.drawing.imaging;

/**
 * The parts cut off an image at its four edges.
 */
public class Crop {

    private final double left;
    private final double right;
    private final double top;
    private final double bottom;

    public Crop(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public double getLeft() {
        return left;
    }

    public double getRight() {
        return right;
    }

    public double getTop() {
        return top;
    }

    public double getBottom() {
        return bottom;
    }
}
