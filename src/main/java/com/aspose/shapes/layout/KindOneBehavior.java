/*
 * Left-to-right wrapping flow: flow with no mirroring and with wrapping on.
 */
package com.aspose.shapes.layout;

/**
 * Flowed layout left to right (lr-tb): children in lines, wrapped at the available width.
 */
public class KindOneBehavior extends LayoutBehavior {

    public KindOneBehavior(LayoutElement node) {
        super(node);
    }

    @Override
    public void layout() {
        flow(false, true);
    }
}
