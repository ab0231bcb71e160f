/*
 * Immutable; PathBuilderBase.getGradientStopsSegment makes these with z 0, from only the point's x
 * and y.
 */
package com.aspose.slides.geometry;

/**
 * A vertex as a painter receives it.
 */
public class Segment {
    private final double x;
    private final double y;
    private final double z;

    public Segment(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
