/*
 * Records drawing calls as an ordered list of metafile records instead of painting them, and turns
 * that list into a Metafile on build. The constructor always writes a header record first, then
 * map-mode and layout records; build later patches that header's object count and wraps the whole
 * list. Each override of the inherited drawing calls appends one or more records in call order.
 * Shape drawing is done through appendPath, which splits a Java2D path into move, line, polyline
 * and Bezier records between begin-path and end-path markers. Clipping calls read the bounds that
 * appendPath last stored, and drawString reads the object that selectObject last chose.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.metafile.imaging;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.Metafile;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.exceptions.BitmapException;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.FontDescriptor;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.FontObject;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.FontWrapper;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.GraphicsObject;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.Pen;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.objects.SelectBrushRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.objects.SelectFontObjectRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.objects.SelectPenObjectRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.objects.SelectPenRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.paths.BeginPathRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.paths.CloseFigureRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.paths.EndPathRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.LineToRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.MapModeRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.MoveToRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.SetPolyFillModeRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.SetBkModeRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.LayoutRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.SetColorRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.SetTextColorRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.SetWindowExtentRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state.SetWindowOriginRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.PolyPolygonShortRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.PolyPolygonLongRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.FillPolyPolygonShortRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.FillPolyPolygonLongRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.DrawStringsRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.DrawStringRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.ExtSelectClipRgnRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.PolygonShortRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.PolygonLongRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.FillPolygonShortRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.FillPolygonLongRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.PolylineShortRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.PolylineLongRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.FillRectangleRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.ResetClipRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.ClipToBoundsRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.PolyBezierShortRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing.PolyBezierLongRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.header.BeginRecordingRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.header.HeaderRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.imaging.DrawImageRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.records.SelectGraphicsObjectRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.records.SetTextAlignRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.selection.SelectObjectRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.selection.StateRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.transform.SetWorldTransformRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.imaging.BitmapImage;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.imaging.TextElement;
import com.aspose.slides.ms.system.drawing.Brush;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

public final class MetafileRecorder extends GraphicsBase {
    /**
     * Integer bounds of the last shape given to appendPath; clipToBounds and resetClip pass it
     * into their records, and it remains null until appendPath first runs.
     */
    private Rectangle bounds;
    /**
     * Records in emit order; index 0 must stay the HeaderRecord, because build casts that entry to
     * patch its object count.
     */
    private java.util.ArrayList records = new java.util.ArrayList();

    /**
     * The frame rectangle goes only into the header record and does not set the bounds field; the
     * header is added first so build can find it at index 0.
     */
    public MetafileRecorder(Rectangle bounds, java.awt.Dimension size, java.awt.Dimension resolution)
    {
        HeaderRecord record = new HeaderRecord();
        record.frame = bounds;
        record.referenceSize = size;
        record.deviceSize = resolution;

        addRecord(record);
        addRecord(new MapModeRecord(1)); //MM_TEXT
        addRecord(new LayoutRecord(24));
    }

    /**
     * Unlike addMoveRecord, this records the move without updating the inherited current position,
     * so later polyline or Bezier bounds still start from the old position.
     */
    @Override
    public void moveTo(int x, int y)
    {
        addRecord(new MoveToRecord(new java.awt.Point(x, y)));
    }

    /**
     * Consecutive segments of the same kind are buffered and written as one record once the kind
     * changes or the path ends. For example move, line, line, cubic gives a move record, a
     * polyline of the two line points when the cubic arrives, then one polyBezier of the cubic's
     * three points at the final flush. The path is wrapped in begin-path and end-path records, and
     * its bounds are saved afterwards for the clip calls.
     */
    @Override
    public void appendPath(Shape path)
    {
        // -1 matches no PathIterator segment constant, so the first segment never triggers a
        // flush.
        int pointType = -1;
        Point point;
        java.util.ArrayList points = new java.util.ArrayList();
        addRecord(new BeginPathRecord());
        // A null transform makes the iterator return the path's own coordinates; a fresh six-float
        // array is filled for each segment.
        for (PathIterator iterator = path.getPathIterator(null); !iterator.isDone(); iterator.next()) {
            float newPointType[] = new float[6];
            int curPoint = iterator.currentSegment(newPointType);
            // Flushing happens before the new segment is handled, so a close or move segment
            // writes out pending points before its own record.
            if (pointType != curPoint && points.size() > 0) {
                // flush points
                switch (pointType) {
                    case PathIterator.SEG_LINETO:
                        // A single buffered line point becomes a plain line-to record, which also
                        // moves the current position; two or more become one polyline.
                        if (points.size() == 1)
                        {
                            Point p = (Point)points.get(0);
                            addLineRecord(p.x, p.y);
                        }
                        else
                            polyline((Point[]) points.toArray(new Point[points.size()]));
                        break;
                    case PathIterator.SEG_QUADTO:
                        polyQuadraticBezier((Point[]) points.toArray(new Point[points.size()]));
                        break;
                    case PathIterator.SEG_CUBICTO:
                        polyBezier((Point[]) points.toArray(new Point[points.size()]));
                        break;
                }
                // Clearing here means each flushed run holds only points of one segment kind.
                points.clear();
            }

            // add new point
            switch (curPoint) {
                // Moves are never buffered and go straight out, updating the current position
                // through addMoveRecord.
                case PathIterator.SEG_MOVETO:
                    addMoveRecord(Math.round(newPointType[0]), (int) Math.round(newPointType[1]));
                    break;
                case PathIterator.SEG_LINETO:
                    point = new Point(Math.round(newPointType[0]), Math.round(newPointType[1]));
                    points.add(point);
                    break;
                case PathIterator.SEG_QUADTO:
                    point = new Point(Math.round(newPointType[0]), Math.round(newPointType[1]));
                    points.add(point);
                    point = new Point(Math.round(newPointType[2]), Math.round(newPointType[3]));
                    points.add(point);
                    break;
                case PathIterator.SEG_CUBICTO:
                    point = new Point(Math.round(newPointType[0]), Math.round(newPointType[1]));
                    points.add(point);
                    point = new Point(Math.round(newPointType[2]), Math.round(newPointType[3]));
                    points.add(point);
                    point = new Point(Math.round(newPointType[4]), Math.round(newPointType[5]));
                    points.add(point);
                    break;
                case PathIterator.SEG_CLOSE:
                    closeFigure();
                    break;
            }

            // Remembering the kind even for move and close segments lets a following line start a
            // new buffer; those kinds buffer no points, so their later flush writes nothing.
            pointType = curPoint;

        }
        // flush points
        if (points.size() > 0) {
            // Writes out the run still buffered when the iterator ends, for example the points of
            // a path that ends without a close segment.
            switch (pointType) {
                case PathIterator.SEG_LINETO:
                    if (points.size() == 1)
                    {
                        Point p = (Point)points.get(0);
                        addLineRecord(p.x, p.y);
                    }
                    else
                        polyline((Point[]) points.toArray(new Point[points.size()]));
                    break;
                case PathIterator.SEG_QUADTO:
                    polyQuadraticBezier((Point[]) points.toArray(new Point[points.size()]));
                    break;
                case PathIterator.SEG_CUBICTO:
                    polyBezier((Point[]) points.toArray(new Point[points.size()]));
                    break;
            }
        }

        // The end marker follows the last flushed points, so every segment record lies inside the
        // begin and end pair.
        addRecord(new EndPathRecord());
        // Saved after recording, so a clip call made inside this method would still see the
        // previous shape's bounds.
        bounds = path.getBounds();
    }

    @Override
    public void lineTo(int x, int y)
    {
        addRecord(new LineToRecord(x, y));
    }

    /**
     * The coordinates are not used; only a close-figure record is written.
     */
    @Override
    public void closePath(int x, int y)
    {
        addRecord(new CloseFigureRecord());
    }

    @Override
    public void setWindowOrigin(int x, int y)
    {
        addRecord(new SetWindowOriginRecord(x, y));
    }

    @Override
    public void setWindowExtent(int x, int y)
    {
        addRecord(new SetWindowExtentRecord(x, y));
    }

    /**
     * Keeps the inherited current position in step with the record, which the bounds of polyline
     * and polyBezier depend on.
     */
    @Override
    public void addMoveRecord(int x, int y) {
        addRecord(new MoveToRecord(x, y));
        setCurrentPosition(x, y);
    }

    @Override
    public void addLineRecord(int x, int y) {
        addRecord(new LineToRecord(x, y));
        setCurrentPosition(x, y);
    }

    /**
     * An empty array writes nothing and leaves the current position as it was.
     */
    @Override
    public void polyline(java.awt.Point[] points)
    {
        // calculate bounds
        if (points.length == 0)
            return;

        // Bounds are seeded from the current position, so the box covers where the pen stands
        // before the first point. Example: position (10,10) and points (5,20),(30,0) give x1=5,
        // x2=30, y1=0, y2=20, so the rectangle is (5,0,25,20).
        int x1 = getCurrentX(), y1 = getCurrentY(), x2 = x1, y2 = y1;
        for (int i = 0; i < points.length; i++)
        {
            if (x1 > points[i].x)
                x1 = points[i].x;
            else if (x2 < points[i].x)
                x2 = points[i].x;
            if (y1 > points[i].y)
                y1 = points[i].y;
            else if (y2 < points[i].y)
                y2 = points[i].y;
        }

        // The short form is chosen only when the whole box fits in 16-bit signed range, -32768 to
        // 32767; one coordinate of 40000 switches to the long record.
        if (Short.MIN_VALUE <= x1 && x2 <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= y1 && y2 <= Short.MAX_VALUE)
            addRecord(new PolylineShortRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));
        else
            addRecord(new PolylineLongRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));

        // The last point becomes the current position, so a following polyline or Bezier bounds
        // starts from there.
        setCurrentPoint(points[points.length - 1]);
    }

    @Override
    public void polygon(java.awt.Point[] points)
    {
        // calculate bounds
        if (points.length == 0)
            return;

        // Unlike polyline, bounds start from the first point rather than the current position, and
        // the current position is not changed afterwards.
        int x1 = points[0].x, y1 = points[0].y, x2 = x1, y2 = y1;
        for (int i = 0; i < points.length; i++)
        {
            if (x1 > points[i].x)
                x1 = points[i].x;
            else if (x2 < points[i].x)
                x2 = points[i].x;
            if (y1 > points[i].y)
                y1 = points[i].y;
            else if (y2 < points[i].y)
                y2 = points[i].y;
        }

        if (Short.MIN_VALUE <= x1 && x2 <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= y1 && y2 <= Short.MAX_VALUE)
            addRecord(new PolygonShortRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));
        else
            addRecord(new PolygonLongRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));
    }

    @Override
    public void polyPolygon(java.awt.Point[][] points)
    {
        // calculate bounds
        if (points.length == 0 || points[0].length == 0)
            return;

        // The early return only tests the first sub-array; later empty sub-arrays are simply
        // skipped by the inner loop, and a null one would throw.
        int x1 = points[0][0].x, y1 = points[0][0].y, x2 = x1, y2 = y1;
        for (int i = 0; i < points.length; i++)
            for (int j = 0; j < points[i].length; j++)
            {
                if (x1 > points[i][j].x)
                    x1 = points[i][j].x;
                else if (x2 < points[i][j].x)
                    x2 = points[i][j].x;
                if (y1 > points[i][j].y)
                    y1 = points[i][j].y;
                else if (y2 < points[i][j].y)
                    y2 = points[i][j].y;
            }

        if (Short.MIN_VALUE <= x1 && x2 <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= y1 && y2 <= Short.MAX_VALUE)
            addRecord(new PolyPolygonShortRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));
        else
            addRecord(new PolyPolygonLongRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));
    }

    @Override
    public void fillPolygon(java.awt.Point[] points)
    {
        // calculate bounds
        if (points.length == 0)
            return;

        // Same bounds and short-or-long choice as polygon, but the record describes a filled
        // shape.
        int x1 = points[0].x, y1 = points[0].y, x2 = x1, y2 = y1;
        for (int i = 0; i < points.length; i++)
        {
            if (x1 > points[i].x)
                x1 = points[i].x;
            else if (x2 < points[i].x)
                x2 = points[i].x;
            if (y1 > points[i].y)
                y1 = points[i].y;
            else if (y2 < points[i].y)
                y2 = points[i].y;
        }

        if (Short.MIN_VALUE <= x1 && x2 <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= y1 && y2 <= Short.MAX_VALUE)
            addRecord(new FillPolygonShortRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));
        else
            addRecord(new FillPolygonLongRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));
    }

    @Override
    public void fillPolyPolygon(java.awt.Point[][] points)
    {
        // calculate bounds
        if (points.length == 0 || points[0].length == 0)
            return;

        // Bounds span every point of every sub-polygon, seeded from the first point of the first
        // one.
        int x1 = points[0][0].x, y1 = points[0][0].y, x2 = x1, y2 = y1;
        for (int i = 0; i < points.length; i++)
            for (int j = 0; j < points[i].length; j++)
            {
                if (x1 > points[i][j].x)
                    x1 = points[i][j].x;
                else if (x2 < points[i][j].x)
                    x2 = points[i][j].x;
                if (y1 > points[i][j].y)
                    y1 = points[i][j].y;
                else if (y2 < points[i][j].y)
                    y2 = points[i][j].y;
            }

        if (Short.MIN_VALUE <= x1 && x2 <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= y1 && y2 <= Short.MAX_VALUE)
            addRecord(new FillPolyPolygonShortRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));
        else
            addRecord(new FillPolyPolygonLongRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));
    }

    @Override
    public void polyBezier(java.awt.Point[] points)
    {
        // calculate bounds
        if (points.length == 0)
            return;

        // Like polyline, bounds include the current position, where the curve starts; appendPath
        // passes the control and end points of each cubic, three per segment.
        int x1 = getCurrentX(), y1 = getCurrentY(), x2 = x1, y2 = y1;
        for (int i = 0; i < points.length; i++)
        {
            if (x1 > points[i].x)
                x1 = points[i].x;
            else if (x2 < points[i].x)
                x2 = points[i].x;
            if (y1 > points[i].y)
                y1 = points[i].y;
            else if (y2 < points[i].y)
                y2 = points[i].y;
        }

        if (Short.MIN_VALUE <= x1 && x2 <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= y1 && y2 <= Short.MAX_VALUE)
            addRecord(new PolyBezierShortRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));
        else
            addRecord(new PolyBezierLongRecord(points, new Rectangle(x1, y1, x2 - x1, y2 - y1)));

        // The last point, the end point of the final curve when called from appendPath, becomes
        // the current position.
        setCurrentPoint(points[points.length - 1]);
    }

    void closeFigure()
    {
        addRecord(new CloseFigureRecord());
    }

    @Override
    public void clipToBounds()
    {
        // Uses the bounds of the last appended path, so appendPath should have run first.
        addRecord(new ClipToBoundsRecord(bounds));
    }

    @Override
    public void setClipRegion(GraphicsObject region, int combineMode) {
        addRecord(new ExtSelectClipRgnRecord(region, combineMode));
    }

    @Override
    public void resetClip()
    {
        // Passes the same stored bounds as clipToBounds.
        addRecord(new ResetClipRecord(bounds));
    }

    /**
     * The rectangle is wrapped in a GraphicsObject, so it writes the same record type as
     * setClipRegion.
     */
    @Override
    public void setClipRect(Rectangle rect, int combineMode)
    {
        addRecord(new ExtSelectClipRgnRecord(new GraphicsObject(rect), combineMode));
    }

    @Override
    public void drawRectangle(Rectangle rect)
    {
        // Five corners, with the first repeated at the end to close the outline; rect (2,3,10,4)
        // gives (2,3),(12,3),(12,7),(2,7),(2,3).
        Point[] poly = new Point[]{ new Point(rect.x, rect.y), new Point(rect.x + rect.width, rect.y),new Point (rect.x + rect.width, rect.y + rect.height),
                new Point(rect.x, rect.y + rect.height), new Point(rect.x, rect.y)};

        // Always the long polyline form whatever the coordinate range, with the rectangle itself
        // used as the bounds.
        addRecord(new PolylineLongRecord(poly, rect));
    }

    @Override
    public void fillRectangle(Rectangle rect)
    {
        addRecord(new FillRectangleRecord(rect));
    }

    @Override
    public void drawStrings(String[] s, java.awt.Point[] p, FontRenderContext frc)
    {
        // The strings and points are parallel arrays; p needs at least as many entries as s, or
        // indexing throws.
        TextElement[] elements = new TextElement[s.length];
        for (int i = 0; i < s.length; i++)
        {
            elements[i] = new TextElement();
            elements[i].setText(s[i]);
            elements[i].setLocation(p[i]);
        }
        addRecord(new DrawStringsRecord(elements));
    }


    @Override
    public void drawString(String s, Point p, FontRenderContext frc)
    {
        TextElement element = new TextElement();
        element.setText(s);
        element.setLocation(p);

        // The font is the entry at selectedPenObjectIndex, which selectObject sets when it selects
        // a FontDescriptor; that object must be selected first, or the cast fails.
        FontDescriptor font = ((FontDescriptor)getObjectEntry(selectedPenObjectIndex).value);
        // The pixel bounds of the laid-out glyphs at p, under the given render context, become the
        // text element's bounds.
        Rectangle bounds = new FontWrapper(null, font).getFont().createGlyphVector(frc, s).getPixelBounds(frc, p.x, p.y);
        element.setBounds(bounds);

        addRecord(new DrawStringRecord(element, element.getBounds()));
    }

    @Override
    public void drawImage(java.awt.image.BufferedImage image, Rectangle dst, Rectangle src)
    {
        try {
            BitmapImage g = new BitmapImage(image, false, new int[1]);
            addRecord(new DrawImageRecord(g, dst, src));
        } catch (BitmapException e) {
        }
    }

    @Override
    public void drawGradientTriangles(java.awt.Point[] points, java.awt.Color[] colors, int[] triangles)
    {
        // unimplemented
    }

    @Override
    public void setFont(GraphicsObject fontObject)
    {
        addRecord(new SelectGraphicsObjectRecord(fontObject));
    }

    @Override
    public void setTextAlign()
    {
        addRecord(new SetTextAlignRecord(5));
    }

    @Override
    public void selectNullBrush()
    {
        addRecord(new SelectGraphicsObjectRecord(null));
    }

    /**
     * Pens and brushes share one tracked index, while FontObject and FontDescriptor entries each
     * have their own; a select record is written for every type, even one that updates no index.
     */
    @Override
    public void selectObject(int objectIndex)
    {
        GraphicsBase.ObjectEntry objectEntry = getObjectEntry(objectIndex);
        if (objectEntry.value instanceof Pen)
            selectedPenOrBrushIndex = objectIndex;
        else if (objectEntry.value instanceof Brush)
            selectedPenOrBrushIndex = objectIndex;
        else if (objectEntry.value instanceof FontObject)
            selectedFontObjectIndex = objectIndex;
        else if (objectEntry.value instanceof FontDescriptor)
            selectedPenObjectIndex = objectIndex;

        addRecord(new SelectObjectRecord(objectIndex));
    }

    @Override
    public void setTextColor(int value)
    {
        addRecord(new SetTextColorRecord(value));
    }

    @Override
    public void setWorldTransform(AffineTransform matrix)
    {
        // A null matrix is replaced by the identity transform, so the record always carries a
        // matrix.
        if (matrix == null)
            matrix = new AffineTransform();

        addRecord(new SetWorldTransformRecord(matrix));
    }

    @Override
    public void selectPen(Pen pen, int updateType) {
        addRecord(new SelectPenRecord(pen, updateType));
    }

    @Override
    public void selectBrush(Brush brush, int updateType) {
        addRecord(new SelectBrushRecord(brush, updateType));
    }

    @Override
    public void selectFontObject(FontObject font, int updateType) {
        addRecord(new SelectFontObjectRecord(font, updateType));
    }

    @Override
    public void selectPenObject(FontDescriptor descriptor, int updateType){
        addRecord(new SelectPenObjectRecord(descriptor, updateType));
    }

    @Override
    public void setBkMode(int mode)
    {
        addRecord(new SetBkModeRecord(mode));
    }

    @Override
    public void setPolyFillMode(int mode)
    {
        addRecord(new SetPolyFillModeRecord(mode));
    }

    @Override
    public void setColor(Color color)
    {
        addRecord(new SetColorRecord(color));
    }

    @Override
    public boolean supportsRecord(int id)
    {
        // Accepts ids 0 and 1 here and defers every other id to the inherited check.
        return id == 0 || id == 0x0001 || super.supportsRecord(id);
    }

    @Override
    public int getRecordCount()
    {
        return records.size();
    }

    /**
     * The same array is passed to every record's transform in list order, header included.
     */
    @Override
    public void transformAll(int[] points)
    {
        for (int i = 0; i < records.size(); i++)
            ((MetafileRecord)records.get(i)).transform(points);
    }

    /**
     * ArrayList throws for an offset below zero or above the record count; offset 0 would push the
     * header out of index 0, which build depends on.
     */
    @Override
    public void insertStateRecord(int offset, int state)
    {
        records.add(offset, new StateRecord(state));
    }

    private void addRecord(MetafileRecord record)
    {
        records.add(record);
    }

    /**
     * The marker record is appended before the inherited step runs.
     */
    @Override
    public void beginRecording()
    {
        addRecord(new BeginRecordingRecord());
        super.beginRecording();
    }

    /**
     * The header's object count is the inherited object collection's size plus one, narrowed to
     * short, so sizes above 32766 wrap. The list is then copied into an array for the Metafile.
     */
    public Metafile build()
    {
        ((HeaderRecord)(records.get(0))).objectCount = (short)(objects.size() + 1);
        return new Metafile((MetafileRecord[]) records.toArray(new MetafileRecord[records.size()]));
    }
}
