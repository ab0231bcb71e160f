/*
 * Builds vector shape groups that draw the look of form fields: text boxes, check boxes, list
 * boxes, radio buttons and combo boxes. Each create method starts a new ShapeGroup and adds shapes
 * in a fixed order: a filled rectangle from addOutline, then the field content, then a stroked
 * rectangle from addShadow. Text, list and combo groups also get a clip slightly larger than the
 * frame. Backgrounds and borders depend on the isDrawFrames setting of the shared TextElement,
 * while text, check marks and arrows are always added. Helpers receive rectangle copies because
 * addClipPath mutates its argument.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pafdec700;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.BezierSegment;
import com.aspose.slides.drawing.graphics.elements.CheckBoxWidget;
import com.aspose.slides.drawing.graphics.elements.ComboBoxWidget;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ListBoxField;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.drawing.graphics.elements.RadioButtonWidget;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.drawing.render.model.TextBox;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;

public class FormFieldRenderer {
    /**
     * Background fill for fields and for the outer radio circle.
     */
    private static final ObjectKey normalKey = ObjectKey.FIELD_BACKGROUND;
    /**
     * Background fill used only by the combo box.
     */
    private static final ObjectKey selectedKey = ObjectKey.COMBO_BACKGROUND;
    /**
     * Pen key for rectangle borders and for every circle outline.
     */
    private static final ObjectKey checkKey = ObjectKey.FIELD_BORDER;
    /**
     * Key for text, the list arrow, the check mark and the inner radio dot.
     */
    private static final ObjectKey textKey = ObjectKey.FIELD_TEXT;

    /**
     * Source of the settings whose isDrawFrames flag gates backgrounds and borders.
     */
    private TextElement textElement;

    public FormFieldRenderer(TextElement textElement) {
        this.textElement = textElement;
    }

    /**
     * A closed rectangle path with neither pen nor brush; callers set one.
     */
    private PathShape createBaseShape(RectangleF frame) {
        PathShape shape = new PathShape();
        PathFigure geometry = new PathFigure();
        geometry.addRectangle(frame.copy());
        geometry.setClosed(true);
        shape.addFigure(geometry);
        return shape;
    }

    /**
     * Strokes the frame with a checkKey pen and no fill; every caller adds it after the field
     * content.
     */
    private void addShadow(ShapeGroup shapes, RectangleF frame) {
        if (!this.textElement.getSettings().isDrawFrames())
            return;

        PathShape shape = createBaseShape(frame.copy());
        shape.setPen(new Pen(checkKey));

        shapes.add(shape);
    }

    /**
     * Fills the frame with the given key; callers add it first in the group.
     */
    private void addOutline(ShapeGroup shapes, RectangleF frame, ObjectKey key) {
        if (!this.textElement.getSettings().isDrawFrames())
            return;

        PathShape shape = createBaseShape(frame.copy());
        shape.setBrush(new SolidBrush(key));

        shapes.add(shape);
    }

    /**
     * A 4-by-4 downward triangle, filled and stroked, shifted so that its local point (2,2) lands
     * on position. Example: position (100,50) puts the corners at (98,48), (102,48) and (100,52).
     */
    private void addArrow(ShapeGroup shapes, PointF position) {
        PathShape shape = new PathShape(new Pen(textKey));
        shape.setBrush(new SolidBrush(textKey));

        PathFigure geometry = new PathFigure();
        geometry.addLines(new PointF[] { new PointF(0, 0), new PointF(4, 0), new PointF(2, 4) });
        geometry.setClosed(true);
        shape.addFigure(geometry);

        shape.setTransform(new Matrix(1, 0, 0, 1, (position.getX() - 2), (position.getY() - 2)));

        shapes.add(shape);
    }

    /**
     * An open three-point polyline, stroked only, with local points offset by position. Example:
     * position (10,20) gives (13,25), (14,28) and (19,21).
     */
    private void addMarker(ShapeGroup shapes, PointF position) {
        PathShape shape = new PathShape(new Pen(textKey));

        PathFigure geometry = new PathFigure();
        geometry.addLines(new PointF[] { new PointF(3, 5), new PointF(4, 8), new PointF(9, 1) });

        shape.addFigure(geometry);

        shape.setTransform(new Matrix(1, 0, 0, 1, position.getX(), position.getY()));

        shapes.add(shape);
    }

    private void addClipPath(ShapeGroup shapes, RectangleF frame) {
        // Grows the frame by 1 on each side, so strokes on the frame edge stay inside the clip.
        // This changes the caller's rectangle, so callers pass a copy.
        frame.inflate(1, 1);

        shapes.setClip(createBaseShape(frame.copy()));
    }

    /**
     * Draws a circle as four cubic Bézier quarter arcs around the origin and moves it to the
     * centre by a transform. 0.55228 is the usual control-point ratio for a quarter circle. Every
     * circle gets a 0.7-wide checkKey outline in addition to the given fill.
     */
    private static void addCircle(float centerX, float centerY, float radius, ShapeGroup shapes, Brush paint) {
        PathShape shape = new PathShape(new Pen(checkKey, 0.7f));
        shape.setTransform(new Matrix(1, 0, 0, 1, centerX, centerY));

        PathFigure geometry = new PathFigure();
        geometry.setClosed(true);
        shape.addFigure(geometry);

        final float bezierCoefficient = 0.55228f;

        // Four quarter arcs around the origin, each ending where the next starts.
        float startX = 0;
        float startY = radius;
        float endX = radius;
        float endY = 0;
        // First arc runs from (0,r) to (r,0). With r = 3.5, the control points are about
        // (1.93,3.5) and (3.5,1.93).
        geometry.addSegment(new BezierSegment(new PointF(startX, startY),
                        new PointF(startX + radius * bezierCoefficient, startY),
                        new PointF(endX, endY + radius * bezierCoefficient),
                        new PointF(endX, endY)));

        startX = endX;
        startY = endY;
        endX = 0;
        endY = -radius;
        geometry.addSegment(new BezierSegment(new PointF(startX, startY),
                        new PointF(startX, startY - radius * bezierCoefficient),
                        new PointF(endX + radius * bezierCoefficient, endY),
                        new PointF(endX, endY)));

        startX = endX;
        startY = endY;
        endX = -radius;
        endY = 0;
        geometry.addSegment(new BezierSegment(new PointF(startX, startY),
                        new PointF(startX - radius * bezierCoefficient, startY),
                        new PointF(endX, endY - radius * bezierCoefficient),
                        new PointF(endX, endY)));

        startX = endX;
        startY = endY;
        endX = 0;
        endY = radius;
        geometry.addSegment(new BezierSegment(new PointF(startX, startY),
                        new PointF(startX, startY + radius * bezierCoefficient),
                        new PointF(endX - radius * bezierCoefficient, endY),
                        new PointF(endX, endY)));

        shape.setBrush(paint);
        shapes.add(shape);
    }

    public final ShapeGroup createTextAppearance(TextBox textBox) {
        ShapeGroup shapes = new ShapeGroup();
        // The text frame is the box bounds inflated vertically by 2 and is shared by the fill,
        // border and clip.
        RectangleF frame = textBox.getBounds().copy();
        frame.inflate(0, 2);
        addOutline(shapes, frame.copy(), normalKey);

        if (!StringHelper.isNullOrEmpty(textBox.getText())) {
            if (textBox.isMultiline()) {
                String[] lines = StringHelper.split(textBox.getText(), '\r', '\n', '\u2029');
                float lineHeight = textBox.getFont().getAscent() + textBox.getFont().getDescent();
                // Line pitch is the explicit spacing when positive, otherwise ascent plus descent
                // plus 1.
                float lineSpacing = (textBox.getLineSpacing() > 0) ? textBox.getLineSpacing() : (lineHeight + 1);

                int lineIndex = 0;

                for (String line : lines) {
                    TextShape text = new TextShape(textBox.getFont(), textKey, textKey, new PointF(0, 0),
                            line, frame.getSize().getExtent(), 0);
                    // Line n (counted from 1 via the pre-increment) sits at top + pitch*n -
                    // descent. Example: top 100, pitch 12 and descent 3 give 109 and then 121,
                    // with x one unit in from the left.
                    text.setTransform(new Matrix(1, 0, 0, 1,
                            (frame.getLocation().getX() + 1), frame.getLocation().getY() + lineSpacing * ++lineIndex - textBox.getFont().getDescent()));
                    shapes.add(text);
                }
            } else {
                float lineHeight = (textBox.getFont().getAscent() + textBox.getFont().getDescent());
                TextShape text = new TextShape(textBox.getFont(), textKey, textKey, new PointF(0, 0),
                        textBox.getText(), frame.getSize().getExtent(), 0);
                // A single line sits at top + half the box height + half of ascent plus descent.
                // Example: top 100, height 20, ascent 9 and descent 3 give 116.
                text.setTransform(new Matrix(1, 0, 0, 1, frame.getLocation().getX() + 1,
                                frame.getLocation().getY() + textBox.getSize().getHeight() / 2.0f + lineHeight / 2.0f));
                shapes.add(text);
            }
        }

        addShadow(shapes, frame.copy());
        addClipPath(shapes, frame.copy());
        return shapes;
    }

    public final ShapeGroup createBoxAppearance(CheckBoxWidget model) {
        ShapeGroup shapes = new ShapeGroup();
        // The square is always 10 by 10 at the area origin whatever the field size, and no clip is
        // added.
        RectangleF frame = new RectangleF(model.getArea().getOrigin(), new SizeF(10.0f, 10.0f));
        addOutline(shapes, frame.copy(), normalKey);
        addShadow(shapes, frame.copy());

        if (model.isChecked()) {
            // The check mark is positioned from the widget bounds, not from the area origin used
            // for the square.
            RectangleF otherFrame = model.getBounds().copy();
            addMarker(shapes, new PointF(otherFrame.getLeft(), otherFrame.getTop()));
        }

        return shapes;
    }

    public final ShapeGroup createListAppearance(ListBoxField listModel) {
        ShapeGroup shapes = new ShapeGroup();
        RectangleF frame = listModel.getBounds().copy();
        frame.inflate(0, 2);
        addOutline(shapes, frame.copy(), normalKey);

        // Only the selected item is drawn; an index of -1 or one at or beyond the item count draws
        // no text.
        if ((listModel.getSelectedIndex() > -1) && (listModel.getSelectedIndex() < listModel.getItems().size())) {
            TextShape text = new TextShape(listModel.getFont(), textKey, textKey, new PointF(0, 0),
                            (String) listModel.getItems().get_Item(listModel.getSelectedIndex()), frame.getSize().getExtent(), 0);
            text.setTransform(new Matrix(1, 0, 0, 1, (frame.getLocation().getX() + 1), frame.getLocation().getY() + listModel.getSize().getHeight() / 2.0f + (listModel.getFont().getAscent() + listModel.getFont().getDescent()) / 2.0f));
            shapes.add(text);
        }

        addShadow(shapes, frame.copy());
        // Example: a frame spanning x 0 to 100 and y 10 to 30 puts the arrow centre at (92,20).
        addArrow(shapes, new PointF(frame.getRight() - 8.0f, frame.getTop() + frame.getHeight() / 2.0f));
        addClipPath(shapes, frame.copy());
        return shapes;
    }

    public final ShapeGroup createRadioAppearance(RadioButtonWidget radio) {
        ShapeGroup shapes = new ShapeGroup();

        // Both circles are centred 5 units right of and below the widget position.
        float outerRadius = 3.5f;
        // The outer ring, including its fill, is added only when frames are drawn; a checked radio
        // still gets its inner dot.
        if (this.textElement.getSettings().isDrawFrames())
            addCircle(radio.getPosition().getX() + 5, radio.getPosition().getY() + 5, outerRadius, shapes, new SolidBrush(normalKey));

        if (radio.isChecked()) {
            final float innerRadius = 1.5f;
            addCircle(radio.getPosition().getX() + 5, radio.getPosition().getY() + 5, innerRadius, shapes, new SolidBrush(textKey));
        }

        return shapes;
    }

    public final ShapeGroup createComboAppearance(ComboBoxWidget combo) {
        ShapeGroup shapes = new ShapeGroup();
        RectangleF frame = combo.getBounds().copy();
        // Unlike the text and list fields, the combo frame is used without inflation.
        addOutline(shapes, frame.copy(), selectedKey);

        if (!StringHelper.isNullOrEmpty(combo.getText())) {
            TextShape text = new TextShape(combo.getFont(), textKey, textKey, new PointF(0, 0), combo.getText(), frame.getSize().getExtent(), 0);
            // Centres the text from its measured size, using the combo size rather than the frame
            // size.
            SizeF glyphSize = combo.getFont().measureString(combo.getText()).getSize();
            PointF halfSize = new PointF(glyphSize.getWidth() / 2.0f, glyphSize.getHeight() / 2.0f);
            PointF center = new PointF(frame.getX() + combo.getSize().getWidth() / 2.0f, frame.getY() + combo.getSize().getHeight() / 2.0f);

            // Example: frame x 0, combo width 100 and text width 40 start the text at x 30. The y
            // value adds half the text height to the centre.
            text.setTransform(new Matrix(1, 0, 0, 1, center.getX() - halfSize.getX(), center.getY() + halfSize.getY()));
            shapes.add(text);
        }

        addShadow(shapes, frame.copy());
        addClipPath(shapes, frame.copy());

        return shapes;
    }
}
