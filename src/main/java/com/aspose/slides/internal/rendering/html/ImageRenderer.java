/*
 * Walks a page's element tree as an ElementVisitor and draws each element onto the Graphics that
 * render or do__16 stores. do__5 pushes a group's transform onto the graphics and if__5 pops it
 * through a stack of saved matrices, so the group's children draw in the accumulated coordinate
 * space. Paths and text become a GraphicsPath that paint fills and outlines, converting model
 * brushes to drawing brushes on the way. Images are decoded from their bytes and stretched into
 * their boxes. Every visit method uses the shared graphics field, so it must be set before any of
 * them runs.
 */
package com.aspose.slides.internal.rendering.html;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.drawing.convert.BrushConverter;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.ImageBrush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.MatrixConverter;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.ms.system.drawing.Bitmap;
import com.aspose.slides.ms.system.drawing.Graphics;
import com.aspose.slides.ms.system.drawing.drawing2d.GraphicsPath;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.GraphicElement;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ElementVisitor;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;

import java.awt.BasicStroke;
import java.awt.geom.Path2D;

/**
 * Draws a page on a GDI surface, one unit of the page to one pixel: groups through their
 * transforms, paths filled and stroked, text filled, images in their boxes.
 */
public class ImageRenderer extends ElementVisitor {
    private Graphics graphics;
    /**
     * Holds the transform the graphics had before each save. The top is what the next restore puts
     * back, so saves and restores must pair exactly.
     */
    private final Stack<com.aspose.slides.ms.system.drawing.drawing2d.Matrix> saved =
            new Stack<com.aspose.slides.ms.system.drawing.drawing2d.Matrix>();

    public void render(Page page, Graphics graphics) {
        this.graphics = graphics;
        page.accept(this);
    }

    /** Draws one element of a page. */
    public void do__16(GraphicElement element, Graphics graphics) {
        this.graphics = graphics;
        element.accept(this);
    }

    /**
     * Pushes the current transform, then composes the given one onto it. A null transform still
     * pushes, which keeps the matching restore balanced.
     */
    private void save(Matrix transform) {
        saved.push(graphics.getTransform());
        if (transform != null) {
            graphics.multiplyTransform(MatrixConverter.toMatrix(transform));
        }
    }

    /**
     * Replaces rather than composes: the graphics gets back exactly the transform saved last,
     * which undoes everything multiplied in since.
     */
    private void restore() {
        graphics.setTransform(saved.pop());
    }

    /**
     * An image brush has its stored bytes decoded into a new Bitmap on every call and keeps the
     * brush's own transform. Every other brush goes to BrushConverter.do__2.
     */
    private static com.aspose.slides.ms.system.drawing.Brush toBrush(Brush brush) {
        if (brush instanceof ImageBrush) {
            ImageBrush image = (ImageBrush) brush;
            com.aspose.slides.ms.system.drawing.ImageBrush result = new com.aspose.slides.ms.system.drawing.ImageBrush(
                    new Bitmap(new MemoryStream(image.getImageData())));
            if (image.getTransform() != null) {
                result.multiplyTransform(MatrixConverter.toMatrix(image.getTransform()));
            }
            return result;
        }
        return BrushConverter.do__2(brush);
    }

    private void paint(GraphicsPath path, Brush fill, Pen pen) {
        // A null fill skips filling; the outline below is handled independently.
        if (fill != null) {
            graphics.fillPath(toBrush(fill), path);
        }
        // An outline is drawn only for a pen that has a brush and a positive width. It is built as
        // the area a stroke of that width covers around the path, and that area is then filled
        // with the pen's brush over the fill.
        if (pen != null && pen.getBrush() != null && pen.getWidth() > 0f) {
            GraphicsPath outline = new GraphicsPath();
            outline.append(new BasicStroke(pen.getWidth()).createStrokedShape(path), false);
            graphics.fillPath(toBrush(pen.getBrush()), outline);
        }
    }

    /**
     * Appends a polyline or Bézier segment to the path. A new subpath starts at the segment's
     * first point only when the path has no current point. Other element kinds are ignored.
     */
    private static void addSegment(GraphicsPath path, GraphicElement segment) {
        if (segment instanceof Polyline) {
            float[] points = ((Polyline) segment).do__7();
            // Points arrive as flat x, y pairs, and a trailing odd value is skipped. On an empty
            // path, [0, 0, 10, 0, 10, 10] gives moveTo(0,0), lineTo(10,0) and lineTo(10,10).
            for (int i = 0; i + 1 < points.length; i += 2) {
                if (path.getCurrentPoint() == null) {
                    path.moveTo(points[i], points[i + 1]);
                } else {
                    path.lineTo(points[i], points[i + 1]);
                }
            }
        } else if (segment instanceof BezierSegment) {
            BezierSegment curve = (BezierSegment) segment;
            // Once the path has a current point, the curve starts from that point and its own
            // start point is not used.
            if (path.getCurrentPoint() == null) {
                path.moveTo(curve.getStartPoint().getX(), curve.getStartPoint().getY());
            }
            path.curveTo(curve.getFirstControlPoint().getX(), curve.getFirstControlPoint().getY(),
                    curve.getSecondControlPoint().getX(), curve.getSecondControlPoint().getY(),
                    curve.getEndPoint().getX(), curve.getEndPoint().getY());
        }
    }

    /**
     * Entering a group composes its transform onto the graphics; if__5 undoes this when the group
     * is left.
     */
    @Override
    public void do__5(ShapeGroup group) {
        save(group.getTransform());
    }

    @Override
    public void if__5(ShapeGroup group) {
        restore();
    }

    @Override
    public void do__4(PathShape shape) {
        GraphicsPath path = new GraphicsPath();
        // Fill mode 0 selects even-odd filling; any other value selects non-zero winding.
        path.setWindingRule(shape.getFillMode() == 0 ? Path2D.WIND_EVEN_ODD : Path2D.WIND_NON_ZERO);
        for (int i = 0; i < shape.getChildCount(); i++) {
            GraphicElement child = shape.getChild(i);
            if (child instanceof PathFigure) {
                PathFigure figure = (PathFigure) child;
                // Each figure is built in its own path and appended unconnected. It therefore
                // becomes a separate subpath, and closing it joins its own first point rather than
                // another figure's.
                GraphicsPath part = new GraphicsPath();
                for (int j = 0; j < figure.getChildCount(); j++) {
                    addSegment(part, figure.getChild(j));
                }
                // A figure with no segments that add points has no current point, so it is not
                // closed.
                if (figure.isClosed() && part.getCurrentPoint() != null) {
                    part.closePath();
                }
                path.append(part, false);
            } else {
                // Segments placed directly in the shape extend the main path's current subpath.
                addSegment(path, child);
            }
        }
        // The shape's transform applies only while painting; the path itself keeps the shape's own
        // coordinates.
        save(shape.getTransform());
        paint(path, shape.getFill(), shape.getPen());
        restore();
    }

    @Override
    public void do__3(TextShape text) {
        GraphicsPath path = new GraphicsPath();
        // The glyph outline comes from the font file at the font size. It is then shifted by the
        // text's position through a pure translation matrix, before the text's own transform is
        // applied.
        path.append(text.getFont().getFontFile().getOutline(text.getText(), text.getFont().getSize()), false);
        path.transform(new com.aspose.slides.ms.system.drawing.drawing2d.Matrix(1f, 0f, 0f, 1f,
                text.getPosition().getX(), text.getPosition().getY()));
        save(text.getTransform());
        // Text is filled with a solid brush of its fill color and never stroked. With no fill,
        // paint receives nulls and draws nothing.
        paint(path, text.getFill() == null ? null : new SolidBrush(text.getFill()), null);
        restore();
    }

    @Override
    public void if__4(ImageElement image) {
        // The bytes are decoded again on every draw and stretched into the location and size box.
        // The bitmap is disposed even if drawing throws.
        Bitmap bitmap = new Bitmap(new MemoryStream(image.getData()));
        try {
            graphics.drawImage(bitmap, image.getLocation().getX(), image.getLocation().getY(),
                    image.getSize().getWidth(), image.getSize().getHeight());
        } finally {
            bitmap.dispose();
        }
    }
}
