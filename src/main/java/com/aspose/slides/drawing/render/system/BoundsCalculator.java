/*
 * Walks a graphic element through the visitor callbacks and grows one box from every point it
 * reaches. Groups, paths and text runs push their transform on entry and pop it on exit, so each
 * point is mapped through all the enclosing transforms before it widens the box. measure resets
 * the state, so one instance can be reused for several elements, but not by two walks at once.
 */
package com.aspose.slides.drawing.render.system;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.GraphicElement;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ElementVisitor;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement;

/**
 * Measures the box that the drawn parts of an element take, with the transforms of the groups,
 * paths and text runs they sit in applied.
 */
public class BoundsCalculator extends ElementVisitor {
    /**
     * Stack of combined matrices; the top is the one applied to points at the current depth of the
     * walk.
     */
    private final List<Matrix> transforms = new List<>();
    /**
     * False until the first point arrives; while it is false, left, top, right and bottom hold
     * nothing meaningful.
     */
    private boolean found;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public BoundsCalculator measure(GraphicElement shape) {
        found = false;
        // Clearing drops anything a previous walk left behind, for instance a walk that threw
        // before its pops ran.
        transforms.clear();
        shape.accept(this);
        return this;
    }

    /** The bounds of the element and everything in it. */
    public RectangleF do__18(GraphicElement element) {
        return measure(element).getBounds();
    }

    /** The measured box, or an empty one when nothing was drawn. */
    public RectangleF getBounds() {
        return found ? RectangleF.fromLTRB(left, top, right, bottom) : new RectangleF();
    }

    public RectangleF if__8() {
        return getBounds();
    }

    private Matrix current() {
        // With nothing pushed, a new Matrix is used, so points at the top level pass through that
        // matrix alone.
        return transforms.size() > 0 ? transforms.get_Item(transforms.size() - 1) : new Matrix();
    }

    private void push(Matrix matrix) {
        // The new top is a copy of the current matrix combined with the given one, so a later pop
        // restores the outer matrix untouched. A null matrix still pushes a copy, which keeps
        // pushes and pops paired.
        Matrix current = current().copy();
        if (matrix != null) {
            current.multiply(matrix);
        }
        transforms.addItem(current);
    }

    private void pop() {
        transforms.removeAt(transforms.size() - 1);
    }

    private void addPoint(float x, float y) {
        PointF point = current().transformPoint(new PointF(x, y));
        // The first point sets all four edges and later points only widen them. For example, (2,
        // 5) then (-1, 8) give left -1, right 2, top 5 and bottom 8 when the current matrix leaves
        // them as they are.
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

    private void addBox(RectangleF box) {
        // All four corners are mapped because under rotation or skew any corner may end up
        // outermost; two opposite corners would not be enough.
        addPoint(box.getLeft(), box.getTop());
        addPoint(box.getRight(), box.getTop());
        addPoint(box.getLeft(), box.getBottom());
        addPoint(box.getRight(), box.getBottom());
    }

    @Override
    public void do__5(ShapeGroup group) {
        // Must be matched by if__5 for the same group, or every later point is also mapped through
        // this group's transform.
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
        // Every point that do__7 returns is added as given.
        for (PointF point : segment.do__7()) {
            addPoint(point.getX(), point.getY());
        }
    }

    @Override
    public void do__3(TextShape text) {
        // The text's own transform applies only to its box, so it is pushed and popped here rather
        // than across two callbacks.
        push(text.getTransform());
        addBox(text.final_());
        pop();
    }

    @Override
    public void if__4(ImageElement image) {
        // No transform of the image itself is pushed; its bounds go through the enclosing matrix
        // only.
        addBox(image.getBounds());
    }
}
