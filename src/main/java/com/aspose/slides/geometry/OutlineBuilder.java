/*
 * Turns a polygon into a stroked outline made of triangles and hands them to a painter. rebuild
 * clears the shared point list and runs buildOutline. buildOutline drops repeated vertices, trims
 * and decorates both ends of an open path by its head and tail line ends, and transforms the
 * outline and adds caps. Then, for each compound band of the stroke width, it emits a quad per
 * edge and a round, bevel or miter join between neighbouring edges. Only addTriangle writes the
 * list, three points at a time. render later walks it in groups of three, maps each point through
 * getGradientStopsSegment and sends the vertices to the painter, so rebuild must run before render
 * for anything to be drawn.
 */
package com.aspose.slides.geometry;

import com.aspose.slides.Collections.Generic.List;

import java.util.Iterator;

final class OutlineBuilder extends PathBuilderBase {
    /**
     * Key of the renderer's shape, fixed at construction; render checks it again to skip drawing
     * for paint hints.
     */
    private final GeometryKey shapeKey;
    private final StrokeStyle style;
    /**
     * Flat triangle list: entries 3i, 3i+1 and 3i+2 form triangle i. Cleared by rebuild and filled
     * only through addTriangle.
     */
    private final List<Point2D> points = new List<Point2D>();
    /**
     * Stays null when the key is only a PaintHint; render returns before it would be used in that
     * case.
     */
    private ShapeSource source;

    public OutlineBuilder(PathContext pathContext) {
        super(pathContext);

        shapeKey = pathContext.getRenderer().getShape().getKey();

        // The key must be a ShapeProvider or a PaintHint; any other kind makes construction throw
        // NotSupportedException.
        final ShapeProvider prov = com.aspose.slides.ms.lang.Operators.as(shapeKey, ShapeProvider.class);
        if (null != prov) {
            source = prov.getSource();
        } else if (null != (PaintHint)com.aspose.slides.ms.lang.Operators.as(shapeKey, PaintHint.class))
            ; // do nothing
        else
            throw new com.aspose.slides.ms.system.NotSupportedException();

        // The stroke style is read once here; every width, end, join and cap decision below comes
        // from it.
        style = pathContext.getRenderer().getStrokeStyle();
    }

    public void rebuild(Polygon shape) {
        // Clearing first keeps triangles from an earlier rebuild from being drawn twice.
        points.clear();
        buildOutline(shape);
    }

    @Override
    public void render(Painter painter) {
        // Integer division; addTriangle always appends in threes, so no points are left over.
        // Example: 12 points give 4 triangles.
        final int triangleCount = points.size() / 3;

        // PaintHint keys draw nothing, and begin and end are not called for them.
        if (com.aspose.slides.ms.lang.Operators.is(shapeKey, PaintHint.class))
            return;

        painter.begin();
        try {
            // Any key reaching here went through the ShapeProvider branch of the constructor, so
            // source holds its getSource result.
            painter.setSource(source);

            for (int i = 0; i < triangleCount; i++) {
                final int pointIndex = i * 3;
                final Point2D point1 = points.get_Item(pointIndex + 0).copy();
                final Point2D point2 = points.get_Item(pointIndex + 1).copy();
                final Point2D point3 = points.get_Item(pointIndex + 2).copy();

                // getGradientStopsSegment from the base class turns each 2D point into the x, y
                // and z the painter takes.
                final Segment segment1 = getGradientStopsSegment(point1.copy());
                final Segment segment2 = getGradientStopsSegment(point2.copy());
                final Segment segment3 = getGradientStopsSegment(point3.copy());

                painter.addVertex(segment1.getX(), segment1.getY(), segment1.getZ());
                painter.addVertex(segment2.getX(), segment2.getY(), segment2.getZ());
                painter.addVertex(segment3.getX(), segment3.getY(), segment3.getZ());
            }
        } finally {
            // end runs in finally so the painter is closed even when mapping a point throws.
            painter.end();
        }
    }

    /**
     * Returns how far to pull an open path back from its end before drawing the line end, as a
     * negative multiple of the stroke width that processSegments negates. Type 1 uses 2, 5 or 3
     * widths for length 0, 2 or anything else; type 2 uses 1, 3 or 2; types 3 and 4 use 1, 2.5 or
     * 1.5; other types return 0, so no trimming happens. Example: type 1, length 1, width 2 gives
     * -6.
     */
    private double getEndInset(LineEnd end, StrokeStyle style) {
        switch (end.getType()) {
            case 1:
                switch (end.getLength()) {
                    case 0:
                        return -style.getWidth() * 2;
                    case 2:
                        return -style.getWidth() * 5;
                    default:
                        return -style.getWidth() * 3;
                }
            case 2:
                switch (end.getLength()) {
                    case 0:
                        return -style.getWidth();
                    case 2:
                        return -style.getWidth() * 3;
                    default:
                        return -style.getWidth() * 2;
                }
            case 3:
            case 4:
                switch (end.getLength()) {
                    case 0:
                        return -style.getWidth();
                    case 2:
                        return -style.getWidth() * 2.5;
                    default:
                        return -style.getWidth() * 1.5;
                }
            default:
                return 0;
        }
    }

    /**
     * Intersects the line through a and b with the circle of the given radius centred at c and
     * returns the hit nearer to both a and b, judged by the sum of squared distances. When the
     * line misses the circle, c itself is returned.
     */
    private Point2D computeArcPoint(Point2D a, Point2D b, Point2D c, double radius) {
        Point2D[] intersections = new Point2D[2];
        // A vertical line has no slope, so x is fixed at a.x and both y values come straight from
        // the circle equation.
        if (a.getX() - b.getX() == 0) {
            if (com.aspose.slides.ms.system.MathHelper.abs(a.getX() - c.getX()) > radius) {
                return c;
            }

            double delta = com.aspose.slides.ms.system.MathHelper.sqrt(radius * radius - (a.getX() - c.getX()) * (a.getX() - c.getX()));
            intersections[0] = new Point2D(a.getX(), c.getY() - delta);
            intersections[1] = new Point2D(a.getX(), c.getY() + delta);
        } else {
            // Otherwise the line is y = k*x + _b; substituting into (x-cx)^2 + (y-cy)^2 = r^2
            // gives a quadratic with A = 1 + k^2, and D below is its discriminant written with 4A
            // = 4 + 4k^2.
            double k = (a.getY() - b.getY()) / (a.getX() - b.getX());
            double _b = a.getY() - k * a.getX();

            double D = com.aspose.slides.ms.system.MathHelper.pow(2 * k * _b - 2 * c.getX() - 2 * c.getY() * k, 2) -
                    (4 + 4 * k * k) * (_b * _b - radius * radius + c.getX() * c.getX() + c.getY() * c.getY() - 2 * c.getY() * _b);

            // A negative discriminant means no intersection.
            if (D < 0)
                return c;

            double p = com.aspose.slides.ms.system.MathHelper.sqrt(D);

            double x1 = (-(2 * k * _b - 2 * c.getX() - 2 * c.getY() * k) + p) / (2 + 2 * k * k);
            double y1 = k * x1 + _b;

            // A zero root means the line only touches the circle, so that single point is returned
            // directly.
            if (p == 0) {
                return new Point2D(x1, y1);
            }
            intersections[0] = new Point2D(x1, y1);

            double x2 = (-(2 * k * _b - 2 * c.getX() - 2 * c.getY() * k) - p) / (2 + 2 * k * k);
            double y2 = k * x2 + _b;
            intersections[1] = new Point2D(x2, y2);
        }

        // return the intersection that is closer to a and b
        if (com.aspose.slides.ms.system.MathHelper.pow(intersections[0].getX() - a.getX(), 2) + com.aspose.slides.ms.system.MathHelper.pow(intersections[0].getY() - a.getY(), 2) +
                com.aspose.slides.ms.system.MathHelper.pow(intersections[0].getX() - b.getX(), 2) + com.aspose.slides.ms.system.MathHelper.pow(intersections[0].getY() - b.getY(), 2) <
                com.aspose.slides.ms.system.MathHelper.pow(intersections[1].getX() - a.getX(), 2) + com.aspose.slides.ms.system.MathHelper.pow(intersections[1].getY() - a.getY(), 2) +
                        com.aspose.slides.ms.system.MathHelper.pow(intersections[1].getX() - b.getX(), 2) + com.aspose.slides.ms.system.MathHelper.pow(intersections[1].getY() - b.getY(), 2)) {
            // Example: a = (0,0), b = (0,10), c = (0,0), radius 3 gives (0,-3) and (0,3) with sums
            // 9+169 = 178 and 9+49 = 58, so (0,3) is returned.
            return intersections[0];
        }

        return intersections[1];
    }

    // f trims from the end of the path, otherwise from its start
    private void trimSegments(List<Point2D>[] segments, double distance, boolean f) {
        // Only segments[0] is used. The endpoint at the chosen end is kept, and the vertices
        // nearer to it than distance are replaced by one new vertex exactly distance away, on the
        // segment that crosses that circle, so the final segment is as long as the inset.
        int size = segments[0].size();
        if (size < 2)
            return;

        if (distance <= 0)
            return;

        // Squared lengths are compared so no square root is needed per vertex.
        double squaredDistance = distance * distance;

        Point2D pi = new Point2D();
        Point2D pk = new Point2D();
        Point2D p1 = new Point2D();

        if (f) {
            // Walk back from the last vertex until one lies farther than distance from it.
            int k = size - 1;
            segments[0].get_Item(k).copyTo(p1);
            while (k > 0) {
                k--;
                segments[0].get_Item(k).copyTo(pk);
                double dist = com.aspose.slides.ms.system.MathHelper.pow(pk.getX() - p1.getX(), 2) + com.aspose.slides.ms.system.MathHelper.pow((pk.getY() - p1.getY()), 2);
                if (dist > squaredDistance) {
                    // The crossing lies on the segment from pk to its successor, which straddles
                    // the circle.
                    computeArcPoint(pk.copy(), segments[0].get_Item(k + 1).copy(), p1.copy(), distance).copyTo(pi);

                    // removeRange(k + 1, size - 2 - k) drops indices k+1 through size-2,
                    // everything between pk and the endpoint, then pi goes just before the
                    // endpoint. Example: 5 points with k = 1 removes indices 2 and 3 and leaves
                    // [p0, p1, pi, p4].
                    if (k + 2 < segments[0].size())
                        segments[0].removeRange(k + 1, segments[0].size() - 2 - k);
                    segments[0].insertItem(segments[0].size() - 1, pi.copy());
                    return;
                }
                // A vertex exactly at the distance becomes the endpoint's new neighbour and
                // nothing is inserted.
                if (dist == squaredDistance) {
                    if (k + 2 < segments[0].size())
                        segments[0].removeRange(k + 1, segments[0].size() - 2 - k);
                    return;
                }
            }
        } else {
            int k = 0;
            segments[0].get_Item(k).copyTo(p1);
            // Mirror of the branch above, walking forward from the first vertex.
            while (k < size - 1) {
                k++;
                segments[0].get_Item(k).copyTo(pk);
                double dist = com.aspose.slides.ms.system.MathHelper.pow(pk.getX() - p1.getX(), 2) + com.aspose.slides.ms.system.MathHelper.pow((pk.getY() - p1.getY()), 2);
                if (dist > squaredDistance) {
                    computeArcPoint(pk.copy(), segments[0].get_Item(k - 1).copy(), p1.copy(), distance).copyTo(pi);
                    // removeRange(1, k - 1) drops indices 1 through k-1, so pi lands at index 1
                    // followed by pk. Example: k = 3 removes indices 1 and 2.
                    if (k > 1)
                        segments[0].removeRange(1, k - 1);
                    segments[0].insertItem(1, pi.copy());
                    return;
                }
                if (dist == squaredDistance) {
                    if (k > 1)
                        segments[0].removeRange(1, k - 1);
                    return;
                }
            }
        }

        // Reached when every vertex lies within distance of the chosen endpoint: only the first
        // and last vertices remain.
        segments[0].removeRange(1, segments[0].size() - 2);
    }

    /**
     * Emits one triangle with its apex at p and a base of the given width centred on tip, which is
     * p moved by maxDistance along the unit p–next direction. The returned point, tip shifted by
     * 5% of the p–tip difference, replaces the path end in processSegments, so the line body ends
     * near the base instead of at the apex.
     */
    private Point2D addRoundCorner(Point2D p, Point2D next, double width, double maxDistance) {

        Vector2D direction = Vector2D.between(next.copy(), p.copy()).normalize().copy();
        // Half-width normal: the unit direction turned a quarter turn and scaled by width / 2, so
        // left and right end up width apart.
        Vector2D normal = Vector2D.scale(new Vector2D(-direction.getY(), direction.getX()), width / 2).copy();
        Point2D tip = Vector2D.translateBack(p, Vector2D.scale(direction, maxDistance)).copy();

        Point2D left = Vector2D.translate(tip, normal).copy();
        Point2D right = Vector2D.translateBack(tip, normal).copy();

        addTriangle(p.copy(), left.copy(), right.copy());

        return Vector2D.translate(tip, Vector2D.scale(Point2D.difference(p, tip), 0.05));
    }

    /**
     * Emits two triangles sharing the edge p–next, one to each base corner beside tip, giving a
     * four-sided head whose back vertex is next. The returned point, next shifted by 1% of the
     * p–next difference, becomes the path end, so the line body stops at that back vertex.
     */
    private Point2D addBevelCorner(Point2D p, Point2D next, double width, double maxDistance) {
        Vector2D direction = Vector2D.between(next.copy(), p.copy()).normalize().copy();
        Vector2D normal = Vector2D.scale(new Vector2D(-direction.getY(), direction.getX()), width / 2).copy();
        Point2D tip = Vector2D.translateBack(p, Vector2D.scale(direction, maxDistance)).copy();

        Point2D left = Vector2D.translate(tip, normal).copy();
        Point2D right = Vector2D.translateBack(tip, normal).copy();

        addTriangle(p.copy(), next.copy(), left.copy());
        addTriangle(p.copy(), next.copy(), right.copy());

        return Vector2D.translate(next, Vector2D.scale(Point2D.difference(p, next), 0.01));
    }

    /**
     * Emits a diamond centred on p, with corners width / 2 to either side across the line and
     * maxDistance / 2 ahead and behind along it. The return value is p unchanged and
     * processSegments ignores it, so the path end stays where it was.
     */
    private Point2D addMiterCorner(Point2D p, Point2D next, double width, double maxDistance) {

        Vector2D direction = Vector2D.between(next.copy(), p.copy()).normalize().copy();
        Vector2D normal = Vector2D.scale(new Vector2D(-direction.getY(), direction.getX()), width / 2).copy();

        // direction becomes half of the end length
        Vector2D.divide(Vector2D.scale(direction, maxDistance), 2).copyTo(direction);

        Point2D pLeft = Vector2D.translate(p, normal).copy();
        Point2D pFront = Vector2D.translate(p, direction).copy();
        Point2D pRight = Vector2D.translateBack(p, normal).copy();
        Point2D pBack = Vector2D.translateBack(p, direction).copy();

        addTriangle(pLeft.copy(), pFront.copy(), pRight.copy());
        addTriangle(pLeft.copy(), pBack.copy(), pRight.copy());

        return p;
    }

    /**
     * Fills an ellipse centred on p with 72 thin triangles, semi-axis maxDistance / 2 along the
     * p–next direction and width / 2 across it. cos and sin are the direction's components over
     * its length and rotate each ellipse point into place.
     */
    private void addRoundCap(Point2D p, Point2D next, double width, double maxDistance) {
        Vector2D direction = Vector2D.between(next.copy(), p.copy()).copy();
        double cos = direction.getX() / direction.getLength();
        double sin = direction.getY() / direction.getLength();

        // 180 / step is integer division giving 36, so each slice spans PI/36, five degrees, and
        // 72 slices close the loop.
        int step = 5;

        // the bound lies slightly above 2 * PI
        for (double i = Math.PI / (180 / step); i < 6.284185307179587; i += Math.PI / (180 / step)) {
            double prevX = com.aspose.slides.ms.system.MathHelper.cos(i - Math.PI / (180 / step)) * (maxDistance / 2);
            double prevY = com.aspose.slides.ms.system.MathHelper.sin(i - Math.PI / (180 / step)) * (width / 2);
            Point2D prev = new Point2D(prevX * cos - prevY * sin, prevX * sin + prevY * cos);

            double x = com.aspose.slides.ms.system.MathHelper.cos(i) * (maxDistance / 2);
            double y = com.aspose.slides.ms.system.MathHelper.sin(i) * (width / 2);
            Point2D rotatedPoint = new Point2D(x * cos - y * sin, x * sin + y * cos);
            addTriangle(p.copy(), new Point2D(p.getX() + prev.getX(), p.getY() + prev.getY()), new Point2D(p.getX() + rotatedPoint.getX(), p.getY() + rotatedPoint.getY()));
        }
    }

    /**
     * Draws two strokes of the style's width from p1 and p2 to next, where p1 and p2 sit
     * maxDistance from next along the line and width / 2 across it on opposite sides. emitMiter
     * joins them at next and round caps finish p1 and p2. The return value, next shifted by 1% of
     * the p–next difference, becomes the new path end.
     */
    private Point2D addSquareCap(Point2D p, Point2D next, double width, double maxDistance) {
        Vector2D direction = Vector2D.between(next.copy(), p.copy()).normalize().copy();
        Vector2D side = Vector2D.scale(direction, maxDistance).copy(); // direction offset

        Vector2D normal = Vector2D.scale(new Vector2D(-direction.getY(), direction.getX()), width / 2).copy();

        Point2D p1 = Vector2D.translateBack(Vector2D.translateBack(next, side), normal).copy();
        Point2D p2 = Vector2D.translate(Vector2D.translateBack(next, side), normal).copy();

        emitQuad(p1.copy(), next.copy(), style.getWidth());
        emitQuad(p2.copy(), next.copy(), style.getWidth());
        emitMiter(p1.copy(), next.copy(), p2.copy(), style.getWidth());

        addRoundCap(p1.copy(), next.copy(), style.getWidth(), style.getWidth());
        addRoundCap(p2.copy(), next.copy(), style.getWidth(), style.getWidth());

        return Vector2D.translate(next, Vector2D.scale(Point2D.difference(p, next), 0.01));
    }

    /**
     * Moves p by distance / 2 along the unit p–next direction.
     */
    private Point2D offsetPoint(Point2D p, Point2D next, double distance) {
        return Vector2D.translate(p, Vector2D.divide(Vector2D.scale(Vector2D.between(next.copy(), p.copy()).normalize(), distance), 2).copy());
    }

    /**
     * Applies the head end and then the tail end to the open path held in segments[0]: each end is
     * first trimmed by its inset, then decorated with the shape for its type. Paths with fewer
     * than two vertices are left alone.
     */
    private void processSegments(final List<Point2D>[] segments, StrokeStyle style) {
        if (segments[0].size() < 2)
            return;

        Point2D start = new Point2D();

        // j == 0 handles the head end, j == 1 the tail end
        for (int j = 0; j < 2; j++) {
            final boolean last = j > 0;
            LineEnd lineEnd = last
                    ? style.getTailEnd() : style.getHeadEnd();

            // Stroke-width multipliers: size, minSize and maxSize pick endLength from the line-end
            // length (0, 2, anything else), while len, minLen and maxLen pick endWidth from the
            // line-end width. Type 5 uses 2, 3, 4.5 and 2.5, 3.5, 5 instead. Example: stroke width
            // 2, length 0 and width setting 2 give endLength 4 and endWidth 10.
            double size = 2;
            double minSize = 3;
            double maxSize = 5;

            double len = 2;
            double minLen = 3;
            double maxLen = 5;
            if (lineEnd.getType() == 5) {
                maxSize = 4.5;
                len = 2.5;
                minLen = 3.5;
            }

            double endLength;
            switch (lineEnd.getLength()) {
                case 0:
                    endLength = style.getWidth() * size;
                    break;
                case 2:
                    endLength = style.getWidth() * maxSize;
                    break;
                case 1:
                default:
                    endLength = style.getWidth() * minSize;
            }

            double endWidth;
            switch (lineEnd.getWidth()) {
                case 0:
                    endWidth = style.getWidth() * len;
                    break;
                case 2:
                    endWidth = style.getWidth() * maxLen;
                    break;
                case 1:
                default:
                    endWidth = style.getWidth() * minLen;
            }

            double dist;

            // For type 5 the inset is half the stroke width divided by r, the sine of the
            // half-angle of a head endLength long and endWidth wide. Example: stroke width 2 with
            // both settings 1 gives v = 6, w = 3.5, r ≈ 3.5 / 6.946 ≈ 0.504, so dist ≈ -1.98.
            if (lineEnd.getType() == 5) {

                double v = endLength;
                double w = endWidth / 2;

                double r = w / com.aspose.slides.ms.system.MathHelper.sqrt(com.aspose.slides.ms.system.MathHelper.pow(v, 2) + com.aspose.slides.ms.system.MathHelper.pow(w, 2));
                dist = -style.getWidth() / 2 / r;
            }
            else {
                dist = getEndInset(lineEnd, style);
            }

            // A zero inset skips trimming.
            if (dist < 0) {
                trimSegments(segments, -dist, last);
            }

            // Indices are taken after trimming because trimming changes the list length; the tail
            // end uses the last vertex and its neighbour.
            int startIndex;
            int nextIndex;
            if (last) {
                startIndex = segments[0].size() - 1;
                nextIndex = startIndex - 1;
            }
            else {
                startIndex = 0;
                nextIndex = startIndex + 1;
            }
            switch (lineEnd.getType()) {
                case 1:
                    // Types 1, 2 and 5 write their returned point back over the end vertex so the
                    // line body stops there; types 3 and 4 leave the vertex in place.
                    addRoundCorner(segments[0].get_Item(startIndex).copy(), segments[0].get_Item(nextIndex).copy(), endWidth, endLength).copyTo(start);
                    segments[0].set_Item(startIndex, start.copy());
                    break;
                case 2:
                    addBevelCorner(segments[0].get_Item(startIndex).copy(), segments[0].get_Item(nextIndex).copy(), endWidth, endLength).copyTo(start);
                    segments[0].set_Item(startIndex, start.copy());
                    break;
                case 3:
                    addMiterCorner(segments[0].get_Item(startIndex).copy(), segments[0].get_Item(nextIndex).copy(), endWidth, endLength);
                    break;
                case 4:
                    addRoundCap(segments[0].get_Item(startIndex).copy(), segments[0].get_Item(nextIndex).copy(), endWidth, endLength);
                    break;
                case 5:
                    addSquareCap(segments[0].get_Item(startIndex).copy(), segments[0].get_Item(nextIndex).copy(), endWidth, endLength).copyTo(start);
                    segments[0].set_Item(startIndex, start.copy());
                    break;
                // Any other type adds no triangles, and getEndInset gave it no inset either, so
                // the end is untouched.
                default:
                    break;
            }
        }
    }

    private void buildOutline(Polygon shape) {
        List<Point2D> points = collectVertices(shape);
        // Zero or one distinct vertex cannot form an edge, so nothing is emitted.
        if (points.size() <= 1)
            return;

        // open paths get their line ends
        if (!shape.isClosed()) {
            // processSegments edits the list in place through this one-slot array; reading the
            // slot back keeps points on the result.
            final List<Point2D>[] segments = new List[1];
            segments[0] = points;
            processSegments(segments, style);
            points = segments[0];
        }

        Outline outline = new Outline(points.toArray(new Point2D[0]), shape.isClosed());

        // Without a transform source a newly constructed Transform is used; a source that is not a
        // Transform is read as a StyleHolder and its transform taken.
        Transform hint = style.getTransformSource() != null ? com.aspose.slides.ms.lang.Operators.as(style.getTransformSource(), Transform.class) : new Transform();
        if (null == hint)
            hint = ((StyleHolder) style.getTransformSource()).getTransform();

        // The caps and bands below work on outline2, the transformed outline with the stroke width
        // passed along.
        Outline outline2 = outline.transform(hint, style.getWidth());

        // Cap style 0 prepares the ends for round caps and then draws half-discs; style 1 extends
        // them square, taking the head and tail end types into account; any other style leaves
        // them as they are.
        switch (style.getCapStyle()) {
            case 0:
                outline2 = outline2.prepareRoundCaps(style.getWidth());

                emitCaps(outline2);
                break;
            case 1:
                outline2 = outline2.applySquareCaps(style.getWidth(), style.getHeadEnd().getType(), style.getTailEnd().getType());
                break;
            default:
                break;
        }

        // Stops come in pairs, each pair a band of the stroke width given as fractions. Example:
        // compound type 1 with width 9 gives bands [0, 1/3] and [2/3, 1], each drawn with s = 3.
        final double[] stops = getGradientStops(style.getCompoundType());
        for (int i = 0; i < (stops.length / 2); i++) {
            final Outline gradientOutline = outline2.slice(style.getWidth(), stops[i * 2], stops[i * 2 + 1]);

            final double s = (stops[i * 2 + 1] - stops[i * 2]) * style.getWidth(); // stop diff
            Iterator iterator = gradientOutline.iterator();
            try {
                // Every edge gets its body quad, but only edges with a predecessor get a join, so
                // the first edge of an open outline has none at its start.
                while (iterator.hasNext()) {
                    Edge edge = (Edge) iterator.next();
                    emitJoins(edge, s);

                    if (edge.getPrevious() != null)
                        emitSegment(edge, s);
                }
            } finally {
                // The iterator is disposed in finally when it supports Disposable, even if
                // emitting fails.
                if (com.aspose.slides.ms.lang.Operators.instanceOf(iterator, com.aspose.slides.ms.system.Disposable.class)) {
                    ((com.aspose.slides.ms.system.Disposable) iterator).dispose();
                }
            }
        }
    }

    /**
     * Drops each vertex that equals its successor, so runs of repeated points collapse to their
     * last copy. For a closed polygon the last vertex is also compared with the first; for an open
     * one it is always kept.
     */
    private static List<Point2D> collectVertices(Polygon polygon) {
        int pointsCount = polygon.getCount();
        // a closed polygon also compares its last point with the first
        int endIndex = polygon.getCount() - 1;
        if (polygon.isClosed()) {
            endIndex++;
        }

        // The first pass only counts duplicates to size the list.
        for (int i = 0; i < endIndex; i++) {
            if (polygon.getPoint(i).copy().isEqual(polygon.getPoint((i + 1) % polygon.getCount()).copy().copy())) {
                pointsCount--;
            }
        }

        List<Point2D> list = new List<Point2D>(pointsCount);

        for (int i = 0; i < polygon.getCount(); i++) {
            Point2D p1 = polygon.getPoint(i).copy();
            Point2D p2 = polygon.getPoint((i + 1) % polygon.getCount()).copy();
            // i == endIndex happens only for an open polygon, where the last vertex would wrap to
            // the first, which is not a real neighbour, so it is kept. Example: open [A, A, B]
            // gives [A, B]; closed [A, B, A] gives [A, B].
            if ((endIndex != i || polygon.isClosed()) && p1.isEqual(p2.copy()))
                continue;

            list.addItem(p1.copy());
        }

        return list;
    }

    /**
     * Half-width normal of the segment p1–p2: the unit direction turned a quarter turn and scaled
     * by width / 2. Only alignment 0 is handled; any other alignment throws NotSupportedException,
     * and so does every emitter that calls this.
     */
    private Vector2D perpendicularVector(Point2D p1, Point2D p2, double width) {
        switch (style.getAlignment()) {
            case 0: {
                Vector2D direction = Vector2D.between(p2.copy(), p1.copy()).normalize().copy();
                return Vector2D.scale(new Vector2D(-direction.getY(), direction.getX()), width / 2);
            }
            default:
                throw new com.aspose.slides.ms.system.NotSupportedException();
        }
    }


    /**
     * Emits the body quad of one edge. Where a neighbour's intersection falls within the edge, the
     * matching end is pulled to it. The offset must exceed 1e-6, point along the edge direction
     * for the start or against it for the end, and be shorter than the edge.
     */
    private void emitJoins(Edge edge, double width) {
        Point2D p1 = edge.getStart().copy();
        Point2D p2 = edge.getEnd().copy();

        // move the start to the intersection with the previous edge when it lies on this edge
        if (edge.getPrevious() != null && edge.intersects(edge.getPrevious())) {
            Point2D adjacent = edge.intersection(edge.getPrevious()).copy();
            Vector2D edgeDirection = Vector2D.between(edge.getStart().copy(), adjacent.copy()).copy();

            if (edgeDirection.getLength() > 1e-6
                && com.aspose.slides.ms.system.MathHelper.abs(edge.getDirection().angleTo(edgeDirection.copy())) < 1e-6 // angle ~ 0
                && edge.getDirection().getLength() > edgeDirection.getLength()) {
                adjacent.copyTo(p1);
            }
        }

        // move the end to the intersection with the next edge when it lies on this edge
        if (edge.getNext() != null && edge.intersects(edge.getNext())) {
            Point2D adjacent = edge.intersection(edge.getNext()).copy();
            Vector2D edgeDirection = Vector2D.between(edge.getEnd().copy(), adjacent.copy()).copy();

            if (edgeDirection.getLength() > 1e-6
                && com.aspose.slides.ms.system.MathHelper.abs(edge.getDirection().angleTo(edgeDirection.copy()) - Math.PI) < 1e-6  // angle ~ PI
                && edge.getDirection().getLength() > edgeDirection.getLength()) {
                adjacent.copyTo(p2);
            }
        }

        emitQuad(p1.copy(), p2.copy(), width);
    }

    /**
     * Covers the rectangle of the given width around p1–p2 with two triangles that share the
     * diagonal p1n–p2p.
     */
    private void emitQuad(Point2D p1, Point2D p2, double width) {
        Vector2D normal = perpendicularVector(p1.copy(), p2.copy(), width).copy();
        Point2D p1p = Vector2D.translate(p1, normal).copy();
        Point2D p1n = Vector2D.translateBack(p1, normal).copy();
        Point2D p2p = Vector2D.translate(p2, normal).copy();
        Point2D p2n = Vector2D.translateBack(p2, normal).copy();

        addTriangle(p1n.copy(), p1p.copy(), p2p.copy());
        addTriangle(p2p.copy(), p2n.copy(), p1n.copy());
    }

    /**
     * Points are appended three at a time, so the list always holds a whole number of triangles
     * for render.
     */
    private void addTriangle(Point2D p1, Point2D p2, Point2D p3) {
        points.addItem(p1.copy());
        points.addItem(p2.copy());
        points.addItem(p3.copy());
    }

    /**
     * Chooses the join drawn where this edge meets its predecessor: 0 round, 1 bevel, 2 miter; any
     * other join style throws NotSupportedException.
     */
    private void emitSegment(Edge edge, double width) {
        switch (style.getJoinStyle()) {
            case 0:
                emitArc(edge, width);
                break;
            case 1:
                emitBevel(edge, width);
                break;
            case 2:
                emitMiter(edge, width);
                break;
            default:
                throw new com.aspose.slides.ms.system.NotSupportedException();
        }
    }

    /**
     * Bevel join between the previous edge and this one, skipped when they do not intersect.
     */
    private void emitBevel(Edge edge, double width) {
        if (edge.getPrevious() == null || !edge.intersects(edge.getPrevious()))
            return;

        final Point2D adjacent = edge.intersection(edge.getPrevious()).copy();
        final Vector2D adjacentDirection = Vector2D.between(edge.getPrevious().getEnd().copy(), adjacent.copy()).copy();
        // If the previous edge already ends at the crossing, or the crossing lies behind its end,
        // one bevel at the crossing is enough; otherwise the gap from the previous end to this
        // start is bridged with a quad and beveled at both of its ends.
        if (adjacentDirection.getLength() < 1e-6 ||  // collinear
            com.aspose.slides.ms.system.MathHelper.abs(edge.getPrevious().getDirection().angleTo(adjacentDirection.copy()) - Math.PI) < 1e-6)   { // opposite

            emitBevel(edge.getPrevious().getStart().copy(), adjacent.copy(), edge.getEnd().copy(), width);
        } else {
            emitQuad(edge.getPrevious().getEnd().copy(), edge.getStart().copy(), width);
            emitBevel(edge.getPrevious().getStart().copy(), edge.getPrevious().getEnd().copy(), edge.getStart().copy(), width);
            emitBevel(edge.getPrevious().getEnd().copy(), edge.getStart().copy(), edge.getEnd().copy(), width);
        }
    }

    /**
     * Fills the wedge at p1 between the two offset points with one triangle, on the side the
     * normals point to. Clockwise input is reversed first so both normals are taken for the same
     * turning sense; a near-zero sum of normals means the segments double back and nothing is
     * drawn.
     */
    private void emitBevel(Point2D center, Point2D p1, Point2D p2, double width) {
        if (isClockwise(center.copy(), p1.copy(), p2.copy())) {
            emitBevel(p2.copy(), p1.copy(), center.copy(), width);
            return;
        }

        Vector2D normal1 = perpendicularVector(center.copy(), p1.copy(), width).copy();
        Vector2D normal2 = perpendicularVector(p1.copy(), p2.copy(), width).copy();
        Vector2D counterNormal = Vector2D.sum(normal1, normal2).copy();

        if (counterNormal.getLength() < 1e-6) { // collinear
            return;
        }

        Point2D startPoint = Vector2D.translate(p1, normal1).copy();
        Point2D endPoint = Vector2D.translate(p1, normal2).copy();
        addTriangle(startPoint.copy(), p1.copy(), endPoint.copy());
    }

    /**
     * Miter join between the previous edge and this one, skipped when they do not intersect.
     */
    private void emitMiter(Edge edge, double width) {
        if (edge.getPrevious() == null || !edge.intersects(edge.getPrevious())) {
            return;
        }
        final Point2D adjacent = edge.intersection(edge.getPrevious()).copy();
        // skip the extra quads when the edges nearly reverse (within one degree)
        if (com.aspose.slides.ms.system.MathHelper.abs(edge.getDirection().angleTo(edge.getPrevious().getDirection().copy())
                - Math.PI) > 0.017453292519943295) {
            // When the crossing lies ahead of the previous edge's end, within 0.001 radians, that
            // stretch is filled with a quad; the check below does the same for the stretch between
            // the crossing and this edge's start.
            Vector2D adjacentDirection = Vector2D.between(edge.getPrevious().getEnd().copy(), adjacent.copy()).copy();
            if (adjacentDirection.getLength() > 1e-6
                && com.aspose.slides.ms.system.MathHelper.abs(edge.getPrevious().getDirection().angleTo(adjacentDirection.copy())) < 0.001) {
                emitQuad(edge.getPrevious().getEnd().copy(), adjacent.copy(), width);
            }
            Vector2D.between(edge.getStart().copy(), adjacent.copy()).copyTo(adjacentDirection);
            if (adjacentDirection.getLength() > 1e-6
                && com.aspose.slides.ms.system.MathHelper.abs(edge.getDirection().angleTo(adjacentDirection.copy()) - Math.PI) < 0.001) {
                emitQuad(adjacent.copy(), edge.getStart().copy(), width);
            }
        }
        // The miter itself is built at the crossing, using the far ends of the two edges.
        emitMiter(edge.getPrevious().getStart().copy(), adjacent.copy(), edge.getEnd().copy(), width);
    }

    /**
     * Miter join at p1 between center–p1 and p1–p2, oriented like the bevel version. The miter
     * runs along the normalized bisector of the two normals with length half-width / diff, where
     * diff is the cosine between normal1 and the bisector. Example: a right-angle turn with width
     * 2 gives diff ≈ 0.707 and a miter about 1.414 long.
     */
    private void emitMiter(Point2D center, Point2D p1, Point2D p2, double width) {

        if (isClockwise(center.copy(), p1.copy(), p2.copy())) {
            emitMiter(p2.copy(), p1.copy(), center.copy(), width);
        }
        else {
            Vector2D normal1 = perpendicularVector(center.copy(), p1.copy(), width).copy();
            Vector2D normal2 = perpendicularVector(p1.copy(), p2.copy(), width).copy();
            Vector2D counterNormal = Vector2D.sum(normal1, normal2).copy();
            if (com.aspose.slides.ms.system.MathHelper.abs(counterNormal.getLength()) < 1e-6) { // collinear
                return;
            }

            counterNormal.normalize().copyTo(counterNormal);
            double diff = Vector2D.dot(normal1.normalize(), counterNormal);

            if (com.aspose.slides.ms.system.MathHelper.abs(diff) < 1e-6) { // collinear
                return;
            }

            Vector2D miter = Vector2D.scale(counterNormal, normal1.getLength() / diff).copy();
            Point2D startPoint = Vector2D.translate(p1, normal1).copy();
            Point2D endPoint = Vector2D.translate(p1, normal2).copy();

            // emit a bevel when the miter limit is small
            if (style.getMiterLimit() <= 100000) {
                // A limit of 100000 or less yields only this triangle; above it, the limit length
                // below always exceeds width / 2, so its square root stays real.
                addTriangle(startPoint.copy(), endPoint.copy(), p1.copy());
            }
            else {
                Point2D miterPoint = Vector2D.translate(p1, miter).copy();

                // longest miter allowed for this width
                double innerMiterLength = style.getMiterLimit() * width / 200000.0;
                // A miter longer than the limit is cut: the offset points move distance along
                // their segments and three triangles form the flattened corner. Example: limit
                // 300000 and width 4 give a cap of 6 and distance sqrt(36 - 4) ≈ 5.66.
                if (miter.getLength() > innerMiterLength) {
                    double distance = com.aspose.slides.ms.system.MathHelper.sqrt(com.aspose.slides.ms.system.MathHelper.pow(innerMiterLength, 2) - com.aspose.slides.ms.system.MathHelper.pow(width / 2, 2));
                    Vector2D centerToP1 = Vector2D.between(center.copy(), p1.copy()).copy();
                    Vector2D centerToP2 = Vector2D.between(p2.copy(), p1.copy()).copy();

                    Vector2D.scale(centerToP1, distance / centerToP1.getLength()).copyTo(centerToP1);
                    Vector2D.scale(centerToP2, distance / centerToP2.getLength()).copyTo(centerToP2);

                    Point2D limitCenterP1 = Vector2D.translate(startPoint, centerToP1).copy();
                    Point2D limitCenterP2 = Vector2D.translate(endPoint, centerToP2).copy();

                    addTriangle(startPoint.copy(), limitCenterP1.copy(), p1.copy());
                    addTriangle(p1.copy(), limitCenterP1.copy(), limitCenterP2.copy());
                    addTriangle(p1.copy(), limitCenterP2.copy(), endPoint.copy());
                } else {
                    // Within the limit, two triangles reach out to the full miter point.
                    addTriangle(startPoint.copy(), miterPoint.copy(), p1.copy());
                    addTriangle(endPoint.copy(), miterPoint.copy(), p1.copy());
                }
            }
        }
    }

    /**
     * Round join between the previous edge and this one, skipped when they do not intersect.
     */
    private void emitArc(Edge edge, double width) {
        if (edge.getPrevious() == null || !edge.intersects(edge.getPrevious())) {
            return;
        }
        final Point2D p1 = edge.intersection(edge.getPrevious()).copy();

        Edge e1 = edge.getPrevious();
        Edge e2 = edge;

        // ensure clockwise orientation
        if (!isClockwise(e1.getStart().copy(), p1.copy(), e2.getEnd().copy())) {
            // Otherwise both edges are reversed and swapped, so e1 is this edge backwards and e2
            // is the previous one backwards.
            e1 = new Edge(edge.getEnd().copy(), edge.getStart().copy());
            e2 = new Edge(edge.getPrevious().getEnd().copy(), edge.getPrevious().getStart().copy());
        }

        Vector2D v1 = e1.getDirection().perpendicular().copy();
        Vector2D v2 = e2.getDirection().perpendicular().copy();

        // Angles of the two perpendiculars, folded into [0, 2*PI).
        double a1 = com.aspose.slides.ms.system.MathHelper.atan2(v1.getY(), v1.getX());
        a1 = (a1 < 0) ? a1 + 2 * Math.PI : a1;
        double a2 = com.aspose.slides.ms.system.MathHelper.atan2(v2.getY(), v2.getX());
        a2 = (a2 < 0) ? a2 + 2 * Math.PI : a2;

        // a1 is raised by a full turn when it is below a2, so the fan from a2 to a3 never runs
        // backwards. Example: a1 = 0.5 and a2 = 1.0 give a3 ≈ 6.78, a sweep of about 5.78.
        double a3 = (a1 < a2) ? a1 + 2 * Math.PI : a1;

        final Vector2D v3 = Vector2D.between(e1.getEnd().copy(), p1.copy()).copy();
        if (v3.getLength() < 1e-6 || // collinear
            com.aspose.slides.ms.system.MathHelper.abs(e1.getDirection().angleTo(v3.copy()) - Math.PI) < 1e-6) {  // opposite
            // When the edges meet at the crossing, the join is a pie of radius width / 2 around
            // it.
            emitFan(p1.copy(), a2, a3, 0.0, width / 2);
        }
        else {
            // Otherwise the centre is where the perpendiculars raised at the end of e1 and the
            // start of e2 cross, and the fan is a ring of the band's width around the distance
            // from there to this edge's start.
            Point2D p1a = new Edge(e1.getEnd().copy(), Vector2D.translate(e1.getEnd(), v1).copy()).
                    intersection(new Edge(e2.getStart().copy(), Vector2D.translate(e2.getStart(), v2).copy())).copy();

            Vector2D centerToVertex = Vector2D.between(p1a.copy(), edge.getStart().copy()).copy();
            double r1 = centerToVertex.getLength() - width / 2;
            double r2 = centerToVertex.getLength() + width / 2;

            emitFan(p1a.copy(), a2, a3, r1, r2);
        }
    }

    /**
     * Fills the annular sector between radii r1 and r2 and angles a1 to a2 in 36 steps of two
     * triangles each; r1 = 0 makes it a pie. The loop stops once less than half a step is left,
     * which absorbs rounding in the running angle, and it does not run at all when a2 is not above
     * a1.
     */
    private void emitFan(Point2D center, double a1, double a2, double r1, double r2) {
        final int ANGULAR_SEGMENT_COUNT = 36;
        double angleStep = (a2 - a1) / ANGULAR_SEGMENT_COUNT;

        double i = a1;
        while (a2 - i > angleStep / 2) {
            double cosA1 = com.aspose.slides.ms.system.MathHelper.cos(i);
            double sinA1 = com.aspose.slides.ms.system.MathHelper.sin(i);
            double cosA2 = com.aspose.slides.ms.system.MathHelper.cos(i + angleStep);
            double sinA2 = com.aspose.slides.ms.system.MathHelper.sin(i + angleStep);

            double x1 = cosA1 * r1;
            double y1 = sinA1 * r1;
            double x2 = cosA1 * r2;
            double y2 = sinA1 * r2;
            double x3 = cosA2 * r1;
            double y3 = sinA2 * r1;
            double x4 = cosA2 * r2;
            double y4 = sinA2 * r2;

            addTriangle(new Point2D(center.getX() + x1, center.getY() + y1), new Point2D(center.getX() + x2, center.getY() + y2), new Point2D(center.getX() + x3, center.getY() + y3));
            addTriangle(new Point2D(center.getX() + x3, center.getY() + y3), new Point2D(center.getX() + x4, center.getY() + y4), new Point2D(center.getX() + x2, center.getY() + y2));

            i += angleStep;
        }
    }

    // half-disc caps at the open ends of the outline
    private void emitCaps(Outline outline) {
        Iterator iterator = outline.iterator();
        try {
            while (iterator.hasNext()) {
                Edge edge = (Edge) iterator.next();
                Vector2D dir = edge.getDirection().copy();
                // Edge direction angle folded into [0, 2*PI).
                double rad = com.aspose.slides.ms.system.MathHelper.atan2(dir.getY(), dir.getX());
                rad = (rad < 0) ? Math.PI * 2 + rad : rad;
                // A start with no previous edge gets the half-disc from rad + PI/2 to rad +
                // 3*PI/2; an end with no next edge gets the other half, 3*PI/2 to 5*PI/2 past rad.
                // Both use radius width / 2 and 36 slices.
                if (edge.getPrevious() == null) {
                    emitFan(edge.getStart().copy(), rad + Math.PI / 2, rad + 4.71238898038469, 0, style.getWidth() / 2);
                }

                if (edge.getNext() == null) {
                    emitFan(edge.getEnd().copy(), rad + 4.71238898038469, rad + 7.853981633974483, 0, style.getWidth() / 2);
                }
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.instanceOf(iterator, com.aspose.slides.ms.system.Disposable.class)) {
                ((com.aspose.slides.ms.system.Disposable) iterator).dispose();
            }
        }
    }

    /**
     * True when the z component of (b - a) x (c - b) is negative; collinear points give false.
     * Example: (0,0), (1,0), (1,-1) gives 1*(-1) - 0 = -1, so true.
     */
    private static boolean isClockwise(Point2D a, Point2D b, Point2D c) {
        return (b.getX() - a.getX()) * (c.getY() - b.getY()) -
               (b.getY() - a.getY()) * (c.getX() - b.getX()) < 0;
    }

    /**
     * Returns band boundaries in pairs, as fractions across the stroke width. Types -1 and 0 give
     * one full band; 1 gives [0, 1/3] and [2/3, 1]; 2 gives [0, 0.6] and [0.8, 1]; 3 gives about
     * [0, 0.2] and [0.4, 1]; 4 gives about [0, 1/6], [1/3, 2/3] and [5/6, 1]; anything else throws
     * NotSupportedException.
     */
    private static double[] getGradientStops(int derivative) {
        switch (derivative) {
            case -1:
            case 0:
                return new double[]{0, 1};
            case 1:
                return new double[]{0, 1.0 / 3.0, 2.0 / 3.0, 1};
            case 2:
                return new double[]{0, 0.6, 0.8, 1};
            case 3:
                return new double[]{0, 0.20000000298023224, 0.4000000059604645, 1};
            case 4:
                return new double[]{0, 0.16666666666666666, 0.3333333432674408, 0.6666666865348816,
                        0.8333333134651184, 1};
            default:
                throw new com.aspose.slides.ms.system.NotSupportedException();
        }
    }
}
