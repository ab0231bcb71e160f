/*
 * Subclasses do all their work in render; the base constructor stores nothing from the given
 * context.
 */
package com.aspose.slides.geometry;

/**
 * Base of the builders that turn a path into triangles for a painter.
 */
public abstract class PathBuilderBase {
    protected PathBuilderBase(PathContext pathContext) {
    }

    public abstract void render(Painter painter);

    /**
     * The vertex for a point of the path, in the painter's plane (z 0).
     */
    protected Segment getGradientStopsSegment(Point2D point) {
        // Only x and y are taken from the point.
        return new Segment(point.getX(), point.getY(), 0);
    }
}
