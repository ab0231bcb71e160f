/*
 * Holds one byte direction for an effect; a new holder starts at 0, the horizontal case.
 */
package com.aspose.slides;

/**
 * The direction of an effect that runs horizontally (0) or vertically (1).
 */
public class OrientationTransition {
    private byte direction;

    public byte getDirection() {
        return direction;
    }

    public void setDirection(byte value) {
        direction = value;
    }
}
