/*
 * Keeps the point array it is given without copying it, so later changes to that array show
 * through getPoint.
 */
package com.aspose.slides.geometry;

/**
 * The points of a shape's path, open or closed, with the key of the shape they belong to.
 */
public class Polygon {
    private final Point2D[] points;
    private final boolean closed;
    private final GeometryKey key;

    public Polygon(Point2D[] points, boolean closed, GeometryKey key) {
        this.points = points;
        this.closed = closed;
        this.key = key;
    }

    public int getCount() {
        return points.length;
    }

    public Point2D getPoint(int index) {
        // An index outside 0..getCount()-1 throws ArrayIndexOutOfBoundsException.
        return points[index];
    }

    public boolean isClosed() {
        return closed;
    }

    public GeometryKey getKey() {
        return key;
    }
}
