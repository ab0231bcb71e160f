/*
 * Base for records with several point lists that share one bounds rectangle, all copied on
 * construction. transform moves every point and the bounds by the same offset.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A record of several point lists (polygons) with the bounds of all of them.
 */
public abstract class PolyPointsRecord extends MetafileRecord {
    private final Point[][] points;
    private final Rectangle bounds;

    protected PolyPointsRecord(Point[][] points, Rectangle bounds) {
        // Each inner list gets a new array of new Points, so no caller array or Point is shared.
        // An empty outer array gives a record with no lists, and a null inner list throws
        // NullPointerException.
        this.points = new Point[points.length][];
        for (int i = 0; i < points.length; i++) {
            this.points[i] = new Point[points[i].length];
            for (int j = 0; j < points[i].length; j++) {
                this.points[i][j] = new Point(points[i][j]);
            }
        }
        this.bounds = new Rectangle(bounds);
    }

    public Point[][] getPoints() {
        // Only the outer array is cloned; the inner arrays and their Points are still the record's
        // own.
        return points.clone();
    }

    public Rectangle getBounds() {
        return new Rectangle(bounds);
    }

    @Override
    public void transform(int[] offset) {
        for (Point[] list : points) {
            for (Point point : list) {
                // Example: with offset {2, 4}, the lists {(0, 0), (1, 0)} and {(3, 3)} become {(2,
                // 4), (3, 4)} and {(5, 7)}.
                point.translate(offset[0], offset[1]);
            }
        }
        // The bounds get the same shift, so they still enclose every moved point.
        bounds.translate(offset[0], offset[1]);
    }
}
