/*
 * Holds one integer side for an effect; a new holder starts at 0, the left side.
 */
package com.aspose.slides;

/**
 * The side an effect starts from: 0 left, 1 up, 2 right, 3 down.
 */
public class SideDirectionTransition {
    private int direction;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int value) {
        direction = value;
    }
}
