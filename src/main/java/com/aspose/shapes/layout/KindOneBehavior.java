package com.aspose.shapes.layout;

public class KindOneBehavior extends LayoutBehavior {

    public KindOneBehavior(LayoutElement node) {
        super(node);
    }
}
