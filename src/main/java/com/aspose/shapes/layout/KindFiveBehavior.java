/*
 * Stacks the visible children downward, each at the left inset and at the top inset plus the
 * height already used. The content takes the widest child's width and the sum of the heights.
 */
package com.aspose.shapes.layout;

import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * Top-to-bottom layout (tb): each child below the one before, at the left margin.
 */
public class KindFiveBehavior extends LayoutBehavior {

    public KindFiveBehavior(LayoutElement node) {
        super(node);
    }

    @Override
    public void layout() {
        float y = 0f;
        float width = 0f;
        for (LayoutNode child : visibleChildren()) {
            SizeF size = child.getBoundsCopy();
            child.applyOffset(new PointF(leftInset(), topInset() + y));
            // E.g. heights 20 and 30 put the second child at topInset+20 and give a content height
            // of 50.
            y += size.getHeight();
            width = MathHelper.max(width, size.getWidth());
        }
        setContentSize(width, y);
    }
}
