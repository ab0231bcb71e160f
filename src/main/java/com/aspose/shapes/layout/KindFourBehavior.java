/*
 * Before the top-to-bottom stacking it inherits, hands every row child the table's column widths,
 * so each row's flow places its cells in those columns.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.SubformElement;
import com.aspose.slides.ms.lang.Operators;

/**
 * Table layout: the rows stacked top to bottom, each handed the table's column widths.
 */
public class KindFourBehavior extends KindFiveBehavior {

    public KindFourBehavior(LayoutElement node) {
        super(node);
    }

    @Override
    public void layout() {
        SubformElement table = Operators.asType(getAttribute(), SubformElement.class);
        // Without a SubformElement attribute the widths are null, and rows then size their cells
        // by their own bounds.
        float[] widths = table == null ? null : table.getColumnWidths();
        // Goes over every child, visible or not, but sets widths only on those that are
        // LayoutBehavior.
        for (LayoutNode child : children) {
            LayoutBehavior row = Operators.asType(child, LayoutBehavior.class);
            if (row != null) {
                row.columnWidths = widths;
            }
        }
        super.layout();
    }
}
