/*
 * Pairs a polygon with its stroke style; PathContext reads the polygon to build the stroke, and
 * both references are fixed once constructed.
 */
package com.aspose.slides.geometry;

/**
 * A shape to be drawn with the style of its stroke.
 */
public class ShapeRenderer {
    private final Polygon shape;
    private final StrokeStyle strokeStyle;

    public ShapeRenderer(Polygon shape, StrokeStyle strokeStyle) {
        this.shape = shape;
        this.strokeStyle = strokeStyle;
    }

    public Polygon getShape() {
        return shape;
    }

    public StrokeStyle getStrokeStyle() {
        return strokeStyle;
    }
}
