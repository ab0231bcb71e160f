/*
 * Holds a wheel effect's spoke count, which starts at 4 rather than 0.
 */
package com.aspose.slides;

/**
 * The number of spokes of a wheel effect.
 */
public class WheelTransition {
    private long spokes = 4;

    public long getSpokes() {
        return spokes;
    }

    public void setSpokes(long value) {
        spokes = value;
    }
}
