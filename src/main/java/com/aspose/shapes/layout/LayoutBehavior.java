/*
 * Supplies the machinery shared by the container layouts. visibleChildren lays out nested groups
 * first and filters the children. setContentSize stores the covered extent and calls
 * updateMargins. flow does the row and wrapping placement that the kind classes use. flow sets
 * offsets in two passes: positions relative to the content first, then mirrored and shifted by the
 * insets.
 */
package com.aspose.shapes.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * The layout of one kind of container; ElementFactory.createBehavior picks the kind. A layout
 * first lays out its child groups, then places the visible children inside the margins and takes
 * the extent they cover as its content size. Hidden and inactive children take no space.
 */
public abstract class LayoutBehavior extends LayoutGroup {

    /**
     * The column widths a table hands to its rows; null when the container is no table row.
     */
    protected float[] columnWidths;

    protected LayoutBehavior(LayoutElement node) {
        super(node);
    }

    protected final float leftInset() {
        // A container without margins places its children at its own origin.
        return margins == null ? 0f : margins.getLeftInset();
    }

    protected final float topInset() {
        return margins == null ? 0f : margins.getTopInset();
    }

    protected final List<LayoutNode> visibleChildren() {
        List<LayoutNode> result = new List<LayoutNode>();
        for (LayoutNode child : children) {
            // Children for which hasPresence returns true are left out entirely: they are neither
            // laid out nor placed.
            if (child.hasPresence()) {
                continue;
            }
            LayoutGroup group = Operators.asType(child, LayoutGroup.class);
            if (group != null) {
                // Nested groups are laid out before their bounds are read, so the parent measures
                // final child sizes.
                group.layout();
            }
            result.addItem(child);
        }
        return result;
    }

    /**
     * The content size, to which the margin insets are added.
     */
    protected final void setContentSize(float width, float height) {
        horizontalMargin = width;
        verticalMargin = height;
        updateMargins();
    }

    /**
     * Places the children side by side. With wrap, a child that would pass the available width
     * starts a new line; without it, the children form one row whose cells take the column widths
     * when there are any and stretch to the row height. Right to left mirrors the places within
     * the width: the content's when the width grows with it, else the available one.
     */
    protected final void flow(boolean rightToLeft, boolean wrap) {
        // The width at which lines wrap, and the width used for mirroring when sizeFixedX is
        // false.
        float available = remainingWidth();
        float x = 0f;
        float y = 0f;
        float lineHeight = 0f;
        float width = 0f;
        int column = 0;
        List<LayoutNode> visible = visibleChildren();
        for (LayoutNode child : visible) {
            SizeF size = child.getBoundsCopy().copy();
            // Columns are used up in order; once they run out, the remaining children keep their
            // own width.
            if (columnWidths != null && column < columnWidths.length) {
                int span = child.getAttribute().getColumnSpan();
                // E.g. widths {50,30,20} at column 1 with span 5 give last = min(3, 6) = 3 and a
                // cell width of 30 + 20 = 50; a negative span always runs to the last column.
                int last = span < 0 ? columnWidths.length : MathHelper.min(columnWidths.length, column + span);
                float cellWidth = 0f;
                for (; column < last; column++) {
                    cellWidth += columnWidths[column];
                }
                size.setWidth(cellWidth);
                child.applyBounds(size);
            }
            // x > 0 keeps a child wider than the whole width on an empty line instead of opening
            // another; e.g. with available 100, children of width 60 and 50 go to two lines.
            if (wrap && x > 0 && x + size.getWidth() > available) {
                y += lineHeight;
                x = 0f;
                lineHeight = 0f;
            }
            child.applyOffset(new PointF(x, y));
            x += size.getWidth();
            // Tracks the longest line, not the last one.
            width = MathHelper.max(width, x);
            lineHeight = MathHelper.max(lineHeight, size.getHeight());
        }
        // E.g. a mirror width of 100 moves a child at x 10 with width 30 to x 100 - 10 - 30 = 60.
        float mirror = sizeFixedX ? width : available;
        for (LayoutNode child : visible) {
            // In a row, leaf children stretch to the tallest cell's height; groups keep their own
            // height.
            if (!wrap && !Operators.isType(child, LayoutGroup.class)) {
                child.applyBounds(new SizeF(child.getBoundsCopy().getWidth(), lineHeight));
            }
            float cx = child.getOffset().getX();
            if (rightToLeft) {
                cx = mirror - cx - child.getBoundsCopy().getWidth();
            }
            // Insets are added after mirroring, so the mirroring works in content coordinates.
            child.applyOffset(new PointF(leftInset() + cx, topInset() + child.getOffset().getY()));
        }
        // The height is the last line's top plus its height; with no visible children the content
        // is 0 by 0.
        setContentSize(width, y + lineHeight);
    }
}
