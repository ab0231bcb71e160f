/*
 * Right-to-left wrapping flow: flow with both mirroring and wrapping on.
 */
package com.aspose.shapes.layout;

/**
 * Flowed layout right to left (rl-tb): children in lines from the right edge, wrapped at the
 * available width.
 */
public class KindTwoBehavior extends LayoutBehavior {

    public KindTwoBehavior(LayoutElement node) {
        super(node);
    }

    @Override
    public void layout() {
        flow(true, true);
    }
}
