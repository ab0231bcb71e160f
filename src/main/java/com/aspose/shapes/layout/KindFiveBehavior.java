package com.aspose.shapes.layout;

public class KindFiveBehavior extends LayoutBehavior {

    public KindFiveBehavior(LayoutElement node) {
        super(node);
    }
}
