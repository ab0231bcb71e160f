package com.aspose.shapes.layout;

/**
 * An element that lays out its children: its layout keyword index (position, lr-tb, rl-row,
 * rl-tb, row, table, tb) and the layout behaviour kind that ElementFactory builds for it.
 */
public interface LayoutElement extends BoxInfo {

    int getLayout();

    default int getKind() {
        return getLayout();
    }
}
