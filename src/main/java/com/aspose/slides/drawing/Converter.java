/*
 * Static conversions between int and floating-point measures.
 */
package com.aspose.slides.drawing;

/**
 * Converts measures between whole and fractional numbers.
 */
public final class Converter {

    private Converter() {
    }

    public static double toDouble(int value) {
        return value;
    }

    /** Rounds to the nearest whole number, halves to even. */
    public static int toInt(float value) {
        // rint rounds halves to the even neighbour: 2.5 gives 2, 3.5 gives 4, and -0.5 gives 0.
        return (int) Math.rint(value);
    }
}
