/*
 * Holds one integer direction for an effect, read and written through a plain getter and setter; a
 * new holder starts at 0.
 */
package com.aspose.slides;

/**
 * Whether an effect runs inwards (0) or outwards (1).
 */
public class InOutTransition {
    private int direction;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int value) {
        direction = value;
    }
}
