package com.aspose.shapes.layout;

public class KindFourBehavior extends LayoutBehavior {

    public KindFourBehavior(LayoutElement node) {
        super(node);
    }
}
