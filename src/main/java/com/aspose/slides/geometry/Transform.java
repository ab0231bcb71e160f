/*
 * Uses row vectors, so m21 and m22 are the factors applied to y; immutable once built.
 */
package com.aspose.slides.geometry;

/**
 * An affine map of points: x' = x * m11 + y * m21 + dx, y' = x * m12 + y * m22 + dy.
 */
public class Transform {
    private final double m11;
    private final double m12;
    private final double m21;
    private final double m22;
    private final double dx;
    private final double dy;

    /**
     * The identity.
     */
    public Transform() {
        this(1, 0, 0, 1, 0, 0);
    }

    public Transform(double m11, double m12, double m21, double m22, double dx, double dy) {
        this.m11 = m11;
        this.m12 = m12;
        this.m21 = m21;
        this.m22 = m22;
        this.dx = dx;
        this.dy = dy;
    }

    /**
     * Example: m11 0, m12 1, m21 -1 and m22 0 turn (1,0) into (0,1), a quarter turn.
     */
    public Point2D transformPoint(Point2D p) {
        return new Point2D(p.getX() * m11 + p.getY() * m21 + dx, p.getX() * m12 + p.getY() * m22 + dy);
    }
}
