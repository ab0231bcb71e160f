/*
 * Describes one segment by copies of its end points, so later changes to the given Point2D objects
 * leave the edge unchanged; Outline chains edges through link.
 */
package com.aspose.slides.geometry;

/**
 * A straight piece of an outline, from start to end, linked to the pieces before and after it.
 */
public class Edge {
    private final Point2D start;
    private final Point2D end;
    private Edge previous;
    private Edge next;

    public Edge(Point2D start, Point2D end) {
        this.start = start.copy();
        this.end = end.copy();
    }

    public Point2D getStart() {
        return start;
    }

    public Point2D getEnd() {
        return end;
    }

    public Edge getPrevious() {
        return previous;
    }

    public Edge getNext() {
        return next;
    }

    /**
     * The vector from start to end.
     */
    public Vector2D getDirection() {
        return Vector2D.between(start, end);
    }

    /**
     * Tells whether the lines through the two edges cross, that is whether they are not parallel.
     */
    public boolean intersects(Edge other) {
        // The cross product of unit directions is the sine of the angle between them; a
        // zero-length edge yields NaN, which fails the test, so it counts as parallel.
        return Math.abs(cross(getDirection().normalize(), other.getDirection().normalize())) > 1e-9;
    }

    /**
     * The point where the lines through the two edges cross; the edges themselves need not reach
     * it.
     */
    public Point2D intersection(Edge other) {
        Vector2D d1 = getDirection();
        Vector2D d2 = other.getDirection();
        // Solves start + t * d1 on the other line: (0,0)-(2,0) against (1,-1)-(1,1) gives t = 2 /
        // 4 = 0.5, which is the point (1,0). For parallel edges the divisor is 0.
        double t = cross(Vector2D.between(start, other.start), d2) / cross(d1, d2);
        return Vector2D.translate(start, Vector2D.scale(d1, t));
    }

    static void link(Edge previous, Edge next) {
        previous.next = next;
        next.previous = previous;
    }

    private static double cross(Vector2D a, Vector2D b) {
        return a.getX() * b.getY() - a.getY() * b.getX();
    }
}
