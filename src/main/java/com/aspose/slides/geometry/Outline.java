/*
 * Holds a fixed array of edges, built and linked once at construction. Every operation returns a
 * new Outline, or this one, and never moves existing edges. Each result keeps the closed flag, so
 * caps and slices can be applied one after another.
 */
package com.aspose.slides.geometry;

import java.util.Arrays;
import java.util.Iterator;

/**
 * The edges of a stroked path in order, each linked to its neighbours. In a closed outline the
 * last edge is followed by the first; in an open one the first edge has no previous edge and the
 * last no next one.
 */
public class Outline implements Iterable<Edge> {
    private final Edge[] edges;
    private final boolean closed;

    /**
     * Joins the points by edges, the last point back to the first when closed.
     */
    public Outline(Point2D[] points, boolean closed) {
        this(edgesOf(points, closed), closed);
    }

    private Outline(Edge[] edges, boolean closed) {
        this.edges = edges;
        this.closed = closed;
        // Links join consecutive edges; a lone closed edge stays unlinked because the wrap needs
        // at least two edges.
        for (int i = 1; i < edges.length; i++) {
            Edge.link(edges[i - 1], edges[i]);
        }
        if (closed && edges.length > 1) {
            Edge.link(edges[edges.length - 1], edges[0]);
        }
    }

    private static Edge[] edgesOf(Point2D[] points, boolean closed) {
        // Closed uses every point as a start, open uses all but the last: 3 points give edges 0-1,
        // 1-2 and 2-0 when closed, or 0-1 and 1-2 when open. An open path with no points asks for
        // size -1 and throws NegativeArraySizeException.
        Edge[] edges = new Edge[closed ? points.length : points.length - 1];
        for (int i = 0; i < edges.length; i++) {
            edges[i] = new Edge(points[i], points[(i + 1) % points.length]);
        }
        return edges;
    }

    /**
     * The outline with every point mapped by the transform. The stroke width stays in the units
     * it is given in.
     */
    public Outline transform(Transform transform, double width) {
        Edge[] result = new Edge[edges.length];
        for (int i = 0; i < edges.length; i++) {
            result[i] = new Edge(transform.transformPoint(edges[i].getStart()), transform.transformPoint(edges[i].getEnd()));
        }
        return new Outline(result, closed);
    }

    /**
     * Round caps are drawn as fans around the open ends of this outline, which stays as it is.
     */
    public Outline prepareRoundCaps(double width) {
        return this;
    }

    /**
     * The outline of an open path lengthened by half the width at each end that has no line end
     * (type 0), so that the stroke ends square beyond its points. A closed outline has no ends.
     */
    public Outline applySquareCaps(double width, int headType, int tailType) {
        if (closed || edges.length == 0) {
            return this;
        }
        // Only the first edge's start and the last edge's end move; inner edges are copied
        // unchanged.
        Edge[] result = new Edge[edges.length];
        for (int i = 0; i < edges.length; i++) {
            Point2D start = edges[i].getStart();
            Point2D end = edges[i].getEnd();
            // Example: edge (0,0)-(10,0) with width 4 and head type 0 moves the start to (-2,0); a
            // single-edge outline can have both ends extended.
            Vector2D extension = Vector2D.scale(edges[i].getDirection().normalize(), width / 2);
            if (i == 0 && headType == 0) {
                start = Vector2D.translateBack(start, extension);
            }
            if (i == edges.length - 1 && tailType == 0) {
                end = Vector2D.translate(end, extension);
            }
            result[i] = new Edge(start, end);
        }
        return new Outline(result, closed);
    }

    /**
     * The middle line of one band of the stroke: the band runs from the fraction 'from' to the
     * fraction 'to' of the width, counted from the left side of the path. Each edge is moved
     * sideways to the band's middle; where moved edges no longer meet, the joins close the gap.
     */
    public Outline slice(double width, double from, double to) {
        // The band's middle is (from + to) / 2 and 0.5 is the path itself: width 6 with band 0 to
        // 1/3 gives (0.5 - 1/6) * 6 = 2, and the full band 0 to 1 gives 0.
        double offset = (0.5 - (from + to) / 2) * width;
        Edge[] result = new Edge[edges.length];
        for (int i = 0; i < edges.length; i++) {
            // A positive offset moves along perpendicular(), a quarter turn left of the edge; a
            // zero-length edge gives NaN coordinates.
            Vector2D shift = Vector2D.scale(edges[i].getDirection().normalize().perpendicular(), offset);
            result[i] = new Edge(Vector2D.translate(edges[i].getStart(), shift), Vector2D.translate(edges[i].getEnd(), shift));
        }
        return new Outline(result, closed);
    }

    @Override
    public Iterator<Edge> iterator() {
        // Fixed-size list view over the array, so the iterator's remove throws
        // UnsupportedOperationException.
        return Arrays.asList(edges).iterator();
    }
}
