/*
 * Only copyTo changes a vector, and then only its target; Edge and Outline build directions,
 * shifts and extensions from these helpers.
 */
package com.aspose.slides.geometry;

/**
 * A vector in the plane, copied by value. The operations return new vectors and leave their
 * arguments as they are.
 */
public class Vector2D {
    private double x;
    private double y;

    public Vector2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getLength() {
        return Math.sqrt(x * x + y * y);
    }

    public Vector2D copy() {
        return new Vector2D(x, y);
    }

    public void copyTo(Vector2D target) {
        target.x = x;
        target.y = y;
    }

    /**
     * The vector of length 1 in this direction.
     */
    public Vector2D normalize() {
        double length = getLength();
        // A zero vector has length 0 and yields NaN components.
        return new Vector2D(x / length, y / length);
    }

    /**
     * This vector turned a quarter to the left: (-y, x).
     */
    public Vector2D perpendicular() {
        // Example: (1,0) becomes (0,1).
        return new Vector2D(-y, x);
    }

    /**
     * The angle between the two directions, from 0 (same direction) to PI (opposite).
     */
    public double angleTo(Vector2D other) {
        // Uses the absolute cross product and the dot product, so the inputs need no normalising:
        // (1,0) and (0,1) give atan2(1, 0) = PI/2, and (1,0) and (-1,0) give PI; the direction of
        // the turn is lost.
        return Math.atan2(Math.abs(x * other.y - y * other.x), x * other.x + y * other.y);
    }

    /**
     * The vector from a to b.
     */
    public static Vector2D between(Point2D a, Point2D b) {
        // Example: a (1,1) and b (4,5) give (3,4), of length 5.
        return new Vector2D(b.getX() - a.getX(), b.getY() - a.getY());
    }

    public static Vector2D scale(Vector2D v, double factor) {
        return new Vector2D(v.x * factor, v.y * factor);
    }

    public static Vector2D divide(Vector2D v, double divisor) {
        // A divisor of 0 gives infinite or NaN components.
        return new Vector2D(v.x / divisor, v.y / divisor);
    }

    public static Vector2D sum(Vector2D a, Vector2D b) {
        return new Vector2D(a.x + b.x, a.y + b.y);
    }

    public static double dot(Vector2D a, Vector2D b) {
        return a.x * b.x + a.y * b.y;
    }

    /**
     * The point p moved by v.
     */
    public static Point2D translate(Point2D p, Vector2D v) {
        return new Point2D(p.getX() + v.x, p.getY() + v.y);
    }

    /**
     * The point p moved by the opposite of v.
     */
    public static Point2D translateBack(Point2D p, Vector2D v) {
        return new Point2D(p.getX() - v.x, p.getY() - v.y);
    }
}
