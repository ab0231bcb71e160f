/*
 * Changes only through copyTo on a target; the no-argument constructor gives (0, 0).
 */
package com.aspose.slides.geometry;

/**
 * A point in the plane, copied by value.
 */
public class Point2D {
    private double x;
    private double y;

    public Point2D() {
    }

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public Point2D copy() {
        return new Point2D(x, y);
    }

    public void copyTo(Point2D target) {
        target.x = x;
        target.y = y;
    }

    public boolean isEqual(Point2D other) {
        // Exact comparison with no tolerance, so 0.1 + 0.2 and 0.3 differ.
        return x == other.x && y == other.y;
    }

    /**
     * The vector from b to a.
     */
    public static Vector2D difference(Point2D a, Point2D b) {
        // Example: a (3,4) and b (1,1) give (2,3).
        return Vector2D.between(b, a);
    }
}
