/*
 * States the contract of a field's ui widget: it draws itself from two shape groups, the canvas
 * and its place and size.
 */
package com.aspose.shapes.layout;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A widget of a field's ui: it draws itself with the field's border group and value group at the
 * given place.
 */
public interface ContentElement {

    void draw(ShapeGroup container, ShapeGroup altContainer, Canvas canvas, PointF pos, SizeF size);
}
