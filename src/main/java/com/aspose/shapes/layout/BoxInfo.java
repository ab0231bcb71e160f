/*
 * Gives every laid-out element the same set of geometry queries, so an implementer overrides only
 * the properties it has. Each getter it leaves alone falls back to an empty box at the origin,
 * with no margin, anchor 0, one column and order 0.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.MarginElement;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * The box of a placed form element: position, size and its limits, margins, and drawing. A
 * width or height of 0 means the box grows with its content between the min and max limits. An
 * element without geometry of its own, such as a page area, keeps the defaults: an empty box at
 * the origin.
 */
public interface BoxInfo {

    default float getX() {
        return 0f;
    }

    default float getY() {
        return 0f;
    }

    default float getWidth() {
        return 0f;
    }

    default float getHeight() {
        return 0f;
    }

    default float getMinWidth() {
        return 0f;
    }

    default float getMaxWidth() {
        return 0f;
    }

    default float getMinHeight() {
        return 0f;
    }

    default float getMaxHeight() {
        return 0f;
    }

    default MarginElement getMargin() {
        return null;
    }

    default int getAnchorType() {
        // Indexes KindZeroBehavior's anchor tables; 0 is topLeft, where x and y are the box's own
        // corner.
        return 0;
    }

    default int getColumnSpan() {
        // Used by flow in a table row: one column unless overridden, and a negative span takes
        // every column that is left.
        return 1;
    }

    default SizeF getSize() {
        // Rebuilt from getWidth and getHeight on each call, so overriding those two is enough;
        // setSize does nothing unless an implementer overrides it.
        return new SizeF(getWidth(), getHeight());
    }

    default void setSize(SizeF size) {
    }

    default int getOrder() {
        return 0;
    }

    /**
     * Draws the box at location with the given size; by default a box draws nothing.
     */
    default void render(Canvas sink, PointF location, SizeF size) {
    }

    /**
     * Replaces the first point and size with the bounds of the rotated box; false when the box is
     * not rotated.
     */
    default boolean checkRotation(PointF[] points, SizeF[] sizes) {
        // Leaving both arrays untouched makes KindZeroBehavior count the unrotated position and
        // size.
        return false;
    }
}
