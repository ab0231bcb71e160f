/*
 * Places each visible child at its own x and y, shifted by the anchor fractions so that the point
 * its anchor names lands there. The content size reaches the farthest right and bottom edge of any
 * child.
 */
package com.aspose.shapes.layout;

import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * Positioned layout: each child sits at its x and y inside the margins, taken at the point its
 * anchor names. The content reaches to the farthest child, rotated children by their rotated
 * bounds.
 */
public class KindZeroBehavior extends LayoutBehavior {

    // by anchor type: topLeft, bottomCenter, bottomLeft, bottomRight, middleCenter, middleLeft,
    // middleRight, topCenter, topRight
    private static final float[] ANCHOR_X = {0f, 0.5f, 0f, 1f, 0.5f, 0f, 1f, 0.5f, 1f};
    /**
     * Indexed by getAnchorType; a value outside 0..8 throws ArrayIndexOutOfBoundsException.
     */
    private static final float[] ANCHOR_Y = {0f, 1f, 1f, 1f, 0.5f, 0.5f, 0.5f, 0f, 0f};

    public KindZeroBehavior(LayoutElement node) {
        super(node);
    }

    @Override
    public void layout() {
        float width = 0f;
        float height = 0f;
        for (LayoutNode child : visibleChildren()) {
            BoxInfo box = child.getAttribute();
            SizeF size = child.getBoundsCopy();
            int anchor = box.getAnchorType();
            // E.g. anchor 4 (middleCenter) with x 100 and width 40 puts the left edge at 100 - 20
            // = 80.
            float x = box.getX() - size.getWidth() * ANCHOR_X[anchor];
            float y = box.getY() - size.getHeight() * ANCHOR_Y[anchor];
            child.applyOffset(new PointF(leftInset() + x, topInset() + y));
            PointF[] points = new PointF[] {new PointF(x, y)};
            SizeF[] sizes = new SizeF[] {size.copy()};
            // Rotation changes only the extent counted below, not the offset already applied.
            box.checkRotation(points, sizes);
            // Width and height start at 0, so children at negative positions never make the
            // content smaller than 0.
            width = MathHelper.max(width, points[0].getX() + sizes[0].getWidth());
            height = MathHelper.max(height, points[0].getY() + sizes[0].getHeight());
        }
        setContentSize(width, height);
    }
}
