/*
 * Base for records with one point list and a bounds rectangle, both deep-copied on construction.
 * transform shifts them by the same offset.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A record of points with their bounds.
 */
public abstract class PointsRecord extends MetafileRecord {
    private final Point[] points;
    private final Rectangle bounds;

    protected PointsRecord(Point[] points, Rectangle bounds) {
        // Each Point is copied so that a later transform does not move the caller's points; a null
        // array, element or bounds throws NullPointerException.
        this.points = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            this.points[i] = new Point(points[i]);
        }
        this.bounds = new Rectangle(bounds);
    }

    public Point[] getPoints() {
        // The array is cloned, but the Point objects in it are the record's own.
        return points.clone();
    }

    public Rectangle getBounds() {
        return new Rectangle(bounds);
    }

    @Override
    public void transform(int[] offset) {
        for (Point point : points) {
            // Example: offset {5, -3} moves (1, 1) to (6, -2), and the bounds move by the same
            // amount.
            point.translate(offset[0], offset[1]);
        }
        bounds.translate(offset[0], offset[1]);
    }
}
