package com.aspose.shapes.layout;

public class KindTwoBehavior extends LayoutBehavior {

    public KindTwoBehavior(LayoutElement node) {
        super(node);
    }
}
