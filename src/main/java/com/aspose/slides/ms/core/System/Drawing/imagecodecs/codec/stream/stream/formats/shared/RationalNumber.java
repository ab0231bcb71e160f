package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.shared;

/**
 * A numerator over a denominator.
 */
public class RationalNumber {
    private final long numerator;
    private final long denominator;

    public RationalNumber(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getNumerator() {
        return numerator;
    }

    public long getDenominator() {
        return denominator;
    }

    public double toDouble() {
        // The numerator is cast first, so 1 over 3 gives about 0.333 rather than 0.
        return (double) numerator / denominator;
    }
}
