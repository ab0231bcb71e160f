/*
 * Holds the layers an area is drawn on as one immutable int bit mask, set once in the constructor.
 */
package com.aspose.engine.graphics;

/**
 * The layers an area is drawn on, as a bit mask.
 */
public class Mask {
    private final int value;

    public Mask(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
