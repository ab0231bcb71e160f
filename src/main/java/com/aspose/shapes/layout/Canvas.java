/*
 * Collects draw output page by page. beginPage opens a fresh item list and records the page size,
 * and every add and draw call appends to the current list in call order. pushTransform and
 * popTransform must be called in matched pairs while drawing. endPage resets the transform stack,
 * so each page starts from the identity transform.
 */
package com.aspose.shapes.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.drawing.forms.controls.FormControl;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.elements.FormWidget;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.drawing.render.model.TextBox;
import com.aspose.slides.drawing.rendering.system.Transform;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;

/**
 * The output of drawing a page: scene groups, paths, text boxes, widgets and form controls in the
 * order they were drawn. Each beginPage starts a new page that collects what follows; the
 * transforms pushed while drawing compose into the current transform.
 */
public class Canvas {

    /**
     * Before the first beginPage this list is not in pages, so anything drawn then is reachable
     * only through getItems.
     */
    private List<Object> items = new List<Object>();
    private final List<List<Object>> pages = new List<List<Object>>();
    private final List<SizeF> pageSizes = new List<SizeF>();
    private final Stack<Matrix> transforms = new Stack<Matrix>();
    /**
     * Starts as the identity matrix; pushTransform changes it in place.
     */
    private Matrix transform = new Matrix();

    /**
     * What was drawn on the current page.
     */
    public final List<Object> getItems() {
        // beginPage replaces this list rather than clearing it, so a reference taken earlier still
        // points at the previous page's items.
        return items;
    }

    public final List<List<Object>> getPages() {
        return pages;
    }

    public final List<SizeF> getPageSizes() {
        return pageSizes;
    }

    public final Matrix getTransform() {
        return transform.copy();
    }

    public void beginPage(SizeF size) {
        items = new List<Object>();
        pages.addItem(items);
        pageSizes.addItem(size.copy());
    }

    public void endPage() {
        // Discards any pushes left unpopped, so stack imbalance on one page does not carry over to
        // the next.
        transforms.clear();
        transform = new Matrix();
    }

    /**
     * The transform applies before the ones already pushed, as a child's offset within its parent.
     */
    public void pushTransform(Transform value) {
        // Saves the current matrix before multiply changes it in place, so the matching
        // popTransform restores exactly this state.
        transforms.push(transform.copy());
        transform.multiply(value.getMatrix());
    }

    public void popTransform() {
        transform = transforms.pop();
    }

    public void add(ShapeGroup node) {
        items.addItem(node);
    }

    public void addContainer(ShapeGroup container) {
        items.addItem(container);
    }

    public void addBox(TextBox box) {
        items.addItem(box);
    }

    public void addWidget(FormWidget widget) {
        items.addItem(widget);
    }

    public void addControl(FormControl control) {
        items.addItem(control);
    }

    public void draw(PathShape path) {
        items.addItem(path);
    }

    public void drawRectangle(RectangleF rectangle) {
        items.addItem(rectangle.copy());
    }
}
