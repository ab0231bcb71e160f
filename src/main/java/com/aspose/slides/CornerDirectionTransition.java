/*
 * Holds one corner code. setDirection stores any int without checking that it lies from 0 to 3.
 */
package com.aspose.slides;

/**
 * The corner an effect starts from: 0 left-up, 1 left-down, 2 right-up, 3 right-down.
 */
public class CornerDirectionTransition {
    private int direction;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int value) {
        direction = value;
    }
}
