/*
 * Lays the cells in one row through flow, without wrapping, and mirrors them only when the layout
 * index is rl-row. Column widths come from KindFourBehavior when the row is in a table.
 */
package com.aspose.shapes.layout;

/**
 * A table row (row, or rl-row from the right): cells side by side, in the table's column widths
 * when it has any.
 */
public class KindThreeBehavior extends LayoutBehavior {

    // rl-row in the layout keywords
    private static final int RIGHT_TO_LEFT_ROW = 2;

    public KindThreeBehavior(LayoutElement node) {
        super(node);
    }

    @Override
    public void layout() {
        flow(getLayoutType() == RIGHT_TO_LEFT_ROW, false);
    }
}
