/*
 * Holds one direction code. setDirection stores any int without checking it against the 0 to 7
 * range.
 */
package com.aspose.slides;

/**
 * The side or corner an effect starts from: 0 to 3 the corners, 4 to 7 the sides.
 */
public class EightDirectionTransition {
    private int direction;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int value) {
        direction = value;
    }
}
