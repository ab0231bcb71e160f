/*
 * Holds a box's inline-block flag together with mutable border and radius objects. The getters
 * return those live objects, so callers set widths and the radius through them. A Length prints
 * through CssFormat.toLength, and a Border prints as its width followed by a fixed style and
 * color, ready for a CSS border property.
 */
package com.aspose.render.io.lang;

import com.aspose.render.io.lang.lang.CssFormat;

/**
 * How a block box is drawn: inline-block or block, its four borders and its corner radius.
 */
public class BoxStyle {
    private final boolean inlineBlock;
    /**
     * Each side is its own Border, so setting one side's width leaves the other sides at 0.
     */
    private final Border left = new Border();
    private final Border top = new Border();
    private final Border right = new Border();
    private final Border bottom = new Border();
    private final Length radius = new Length();

    public BoxStyle(boolean inlineBlock) {
        this.inlineBlock = inlineBlock;
    }

    public boolean isInlineBlock() {
        return inlineBlock;
    }

    public Border getLeft() {
        return left;
    }

    public Border getTop() {
        return top;
    }

    public Border getRight() {
        return right;
    }

    public Border getBottom() {
        return bottom;
    }

    public Length getRadius() {
        return radius;
    }

    /** A length in points, written as a CSS length. */
    public static class Length {
        /**
         * Starts at 0 until setValue is called.
         */
        private float value;

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return CssFormat.toLength(value);
        }
    }

    /** A solid black border line, written as the value of a CSS border property. */
    public static class Border {
        private final Length width = new Length();

        public Length getWidth() {
            return width;
        }

        @Override
        public String toString() {
            // Only the width varies: a width of 2 prints as the formatted length of 2, then solid,
            // then the formatted color.
            return width + " solid " + CssFormat.toColor(0xFF000000);
        }
    }
}
