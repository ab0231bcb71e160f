package com.aspose.shapes.layout;

import com.aspose.slides.render.scene.nodes.GroupNode;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A widget of a field's ui: it draws itself with the field's border group and value group at the
 * given place.
 */
public interface ContentElement {

    void draw(GroupNode container, GroupNode altContainer, Canvas canvas, PointF pos, SizeF size);
}
