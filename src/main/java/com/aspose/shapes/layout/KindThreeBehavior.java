package com.aspose.shapes.layout;

public class KindThreeBehavior extends LayoutBehavior {

    public KindThreeBehavior(LayoutElement node) {
        super(node);
    }
}
