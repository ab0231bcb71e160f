/*
 * Maps the layout keyword index to the kind of layout behaviour, through a fixed table.
 */
package com.aspose.shapes.layout;

/**
 * An element that lays out its children: its layout keyword index (position, lr-tb, rl-row,
 * rl-tb, row, table, tb) and the layout behaviour kind that ElementFactory builds for it.
 */
public interface LayoutElement extends BoxInfo {

    int getLayout();

    /**
     * 0 positioned, 1 left-to-right flow, 2 right-to-left flow, 3 row (row and rl-row), 4 table,
     * 5 top-to-bottom.
     */
    default int getKind() {
        // E.g. layout 2 (rl-row) and layout 4 (row) both give kind 3; an index outside 0..6 throws
        // ArrayIndexOutOfBoundsException.
        return new int[] {0, 1, 3, 2, 3, 4, 5}[getLayout()];
    }
}
