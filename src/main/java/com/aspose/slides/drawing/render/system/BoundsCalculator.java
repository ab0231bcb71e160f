package com.aspose.slides.drawing.render.system;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ElementVisitor;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;

/**
 * Measures the box that the drawn parts of an element take, with the transforms of the groups and
 * paths they sit in applied.
 */
public class BoundsCalculator extends ElementVisitor {
    private final List<Matrix> transforms = new List<>();
    private boolean found;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public BoundsCalculator measure(ShapeGroup shape) {
        found = false;
        transforms.clear();
        transforms.addItem(new Matrix());
        shape.accept(this);
        return this;
    }

    /** The measured box, or an empty one when nothing was drawn. */
    public RectangleF getBounds() {
        return found ? RectangleF.fromLTRB(left, top, right, bottom) : new RectangleF();
    }

    private void push(Matrix matrix) {
        Matrix current = transforms.get_Item(transforms.size() - 1).copy();
        if (matrix != null) {
            current.multiply(matrix);
        }
        transforms.addItem(current);
    }

    private void pop() {
        transforms.removeAt(transforms.size() - 1);
    }

    private void addPoint(float x, float y) {
        PointF point = transforms.get_Item(transforms.size() - 1).transformPoint(new PointF(x, y));
        if (!found) {
            left = right = point.getX();
            top = bottom = point.getY();
            found = true;
            return;
        }
        left = Math.min(left, point.getX());
        right = Math.max(right, point.getX());
        top = Math.min(top, point.getY());
        bottom = Math.max(bottom, point.getY());
    }

    private void addBox(PointF location, float width, float height) {
        addPoint(location.getX(), location.getY());
        addPoint(location.getX() + width, location.getY());
        addPoint(location.getX(), location.getY() + height);
        addPoint(location.getX() + width, location.getY() + height);
    }

    @Override
    public void do__5(ShapeGroup group) {
        push(group.getTransform());
    }

    @Override
    public void if__5(ShapeGroup group) {
        pop();
    }

    @Override
    public void do__4(PathShape shape) {
        push(shape.getTransform());
    }

    @Override
    public void if__6(PathShape shape) {
        pop();
    }

    @Override
    public void do__15(Polyline segment) {
        for (PointF point : segment.getPoints()) {
            addPoint(point.getX(), point.getY());
        }
    }

    @Override
    public void do__2(BezierSegment segment) {
        for (PointF point : segment.do__7()) {
            addPoint(point.getX(), point.getY());
        }
    }

    @Override
    public void do__3(TextShape text) {
        addBox(text.char_(), text.long_().getWidth(), text.long_().getHeight());
    }

    @Override
    public void if__4(ImageElement image) {
        addBox(image.getLocation(), image.getSize().getWidth(), image.getSize().getHeight());
    }
}
