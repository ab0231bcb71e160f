/*
 * Wraps one immutable resolution as a double; writeFrame stores it as a rational over 1000.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.multiframe;

/**
 * A resolution in dots per inch.
 */
public class ResolutionValue {
    private final double value;

    public ResolutionValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
