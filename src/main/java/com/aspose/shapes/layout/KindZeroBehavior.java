package com.aspose.shapes.layout;

public class KindZeroBehavior extends LayoutBehavior {

    public KindZeroBehavior(LayoutElement node) {
        super(node);
    }
}
