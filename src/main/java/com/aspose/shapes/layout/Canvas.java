package com.aspose.shapes.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.forms.controls.FormControl;
import com.aspose.slides.drawing.graphics.elements.FormWidget;
import com.aspose.slides.drawing.graphics.elements.PathElement;
import com.aspose.slides.drawing.render.model.TextBox;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.render.scene.nodes.GroupNode;

/**
 * The output of drawing a page: scene groups, paths, text boxes, widgets and form controls in the
 * order they were drawn.
 */
public class Canvas {

    private final List<Object> items = new List<Object>();

    public final List<Object> getItems() {
        return items;
    }

    public void add(GroupNode node) {
        items.addItem(node);
    }

    public void addContainer(GroupNode container) {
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

    public void draw(PathElement path) {
        items.addItem(path);
    }

    public void drawRectangle(RectangleF rectangle) {
        items.addItem(rectangle.copy());
    }
}
