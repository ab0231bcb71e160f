package com.aspose.shapes.layout;

/**
 * The layout of one kind of container; ElementFactory.createBehavior picks the kind.
 */
public abstract class LayoutBehavior extends LayoutNode {

    protected LayoutBehavior(LayoutElement node) {
        super((BoxInfo) node);
    }
}
