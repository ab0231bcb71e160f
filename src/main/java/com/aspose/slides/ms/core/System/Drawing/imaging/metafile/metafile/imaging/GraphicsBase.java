/*
 * Base for a metafile drawing device: it keeps an object table indexed by insertion order, the
 * indices of the selected objects, a current position and a recording flag. Subclasses supply the
 * actual drawing, clipping, selection and transform calls. polyQuadraticBezier is the only drawing
 * call built here; it reads the current position and passes the converted points to the subclass's
 * polyBezier.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.metafile.imaging;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.FontDescriptor;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.FontObject;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.GraphicsObject;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.Pen;
import com.aspose.slides.ms.system.drawing.Brush;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * The drawing calls of a metafile device, with the state they share: the current position, the
 * object table and the selected objects.
 */
public abstract class GraphicsBase {
    /**
     * An entry of the object table.
     */
    public static class ObjectEntry {
        /**
         * The stored object is held as given, so any later change to it shows through the table
         * entry.
         */
        public final Object value;

        public ObjectEntry(Object value) {
            this.value = value;
        }
    }

    /**
     * An object's index is its position in this list; entries are only appended, so indices handed
     * out earlier remain valid.
     */
    protected final ArrayList<ObjectEntry> objects = new ArrayList<ObjectEntry>();
    /**
     * -1 means that no object of that kind has been selected yet.
     */
    protected int selectedPenOrBrushIndex = -1;
    protected int selectedFontObjectIndex = -1;
    protected int selectedPenObjectIndex = -1;
    private int currentX;
    private int currentY;
    private boolean recording;

    /**
     * Adds a pen, brush, font object or logical font to the object table; returns its index.
     */
    public int addObject(Object value) {
        // Nothing is compared or merged: adding the same object twice gives two entries with
        // different indices.
        objects.add(new ObjectEntry(value));
        return objects.size() - 1;
    }

    public ObjectEntry getObjectEntry(int index) {
        // An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the list.
        return objects.get(index);
    }

    public int getCurrentX() {
        return currentX;
    }

    public int getCurrentY() {
        return currentY;
    }

    protected void setCurrentPosition(int x, int y) {
        currentX = x;
        currentY = y;
    }

    protected void setCurrentPoint(Point point) {
        // A null point throws NullPointerException here.
        setCurrentPosition(point.x, point.y);
    }

    public boolean isRecording() {
        return recording;
    }

    public void beginRecording() {
        // Nothing in this class ever sets the flag back to false.
        recording = true;
    }

    /**
     * Tells whether the device records the EMF+ record type.
     */
    public boolean supportsRecord(int id) {
        // The range is inclusive at both ends, so 0x4001 and 0x403A both count as supported.
        return id >= 0x4001 && id <= 0x403A;
    }

    /**
     * Quadratic curves, given as control and end point pairs from the current position, drawn as the
     * equal cubic curves.
     */
    public void polyQuadraticBezier(Point[] points) {
        // Each control and end pair becomes three cubic points. An odd trailing point is dropped
        // by both the integer division here and the loop test, so five points give two curves and
        // six cubic points.
        Point[] cubic = new Point[points.length / 2 * 3];
        // The first curve starts at the current position; this method does not change that
        // position itself.
        Point start = new Point(currentX, currentY);
        for (int i = 0; i + 1 < points.length; i += 2) {
            Point control = points[i];
            Point end = points[i + 1];
            // The first cubic control lies two thirds of the way from the start toward the
            // quadratic control. Example: start (0, 0), control (3, 3) and end (6, 0) give (2, 2)
            // here, (4, 2) as the second control and (6, 0) as the end.
            cubic[i / 2 * 3] = new Point(start.x + Math.round(2f * (control.x - start.x) / 3),
                    start.y + Math.round(2f * (control.y - start.y) / 3));
            cubic[i / 2 * 3 + 1] = new Point(end.x + Math.round(2f * (control.x - end.x) / 3),
                    end.y + Math.round(2f * (control.y - end.y) / 3));
            // The end Point is stored without copying, so the cubic array shares that object with
            // the caller's array.
            cubic[i / 2 * 3 + 2] = end;
            // Each later curve starts where the previous one ended.
            start = end;
        }
        // An empty input gives an empty array, which is still passed on to polyBezier.
        polyBezier(cubic);
    }

    /**
     * Each concrete device implements the calls below.
     */
    public abstract void moveTo(int x, int y);

    public abstract void appendPath(Shape path);

    public abstract void lineTo(int x, int y);

    public abstract void closePath(int x, int y);

    public abstract void setWindowOrigin(int x, int y);

    public abstract void setWindowExtent(int x, int y);

    public abstract void addMoveRecord(int x, int y);

    public abstract void addLineRecord(int x, int y);

    public abstract void polyline(Point[] points);

    public abstract void polygon(Point[] points);

    public abstract void polyPolygon(Point[][] points);

    public abstract void fillPolygon(Point[] points);

    public abstract void fillPolyPolygon(Point[][] points);

    public abstract void polyBezier(Point[] points);

    public abstract void clipToBounds();

    public abstract void setClipRegion(GraphicsObject region, int combineMode);

    public abstract void resetClip();

    public abstract void setClipRect(Rectangle rect, int combineMode);

    public abstract void drawRectangle(Rectangle rect);

    public abstract void fillRectangle(Rectangle rect);

    public abstract void drawStrings(String[] s, Point[] p, FontRenderContext frc);

    public abstract void drawString(String s, Point p, FontRenderContext frc);

    public abstract void drawImage(BufferedImage image, Rectangle dst, Rectangle src);

    public abstract void drawGradientTriangles(Point[] points, Color[] colors, int[] triangles);

    public abstract void setFont(GraphicsObject fontObject);

    public abstract void setTextAlign();

    public abstract void selectNullBrush();

    public abstract void selectObject(int objectIndex);

    public abstract void setTextColor(int value);

    public abstract void setWorldTransform(AffineTransform matrix);

    public abstract void selectPen(Pen pen, int updateType);

    public abstract void selectBrush(Brush brush, int updateType);

    public abstract void selectFontObject(FontObject font, int updateType);

    public abstract void selectPenObject(FontDescriptor descriptor, int updateType);

    public abstract void setBkMode(int mode);

    public abstract void setPolyFillMode(int mode);

    public abstract void setColor(Color color);

    public abstract int getRecordCount();

    public abstract void transformAll(int[] points);

    public abstract void insertStateRecord(int offset, int state);
}
