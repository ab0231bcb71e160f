/*
 * Holds two integers for a split effect; both start at 0, so a new holder means a horizontal split
 * running inwards.
 */
package com.aspose.slides;

/**
 * A split effect: its orientation (0 horizontal, 1 vertical) and direction (0 in, 1 out).
 */
public class SplitTransition {
    private int orientation;
    private int direction;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int value) {
        orientation = value;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int value) {
        direction = value;
    }
}
