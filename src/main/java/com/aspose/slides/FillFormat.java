/*
 * Pairs a fill type, which starts as NotDefined, with a solid color object created once and never
 * replaced. Callers can write into that color directly, as CssFormatHelper does when it reads a
 * CSS color.
 */
package com.aspose.slides;

/**
 * The fill of text: its type and, for a solid fill, its color.
 */
public class FillFormat {
    private int fillType = FillType.NotDefined;
    private final ColorFormat solidFillColor = new ColorFormat();

    public int getFillType() {
        return fillType;
    }

    public void setFillType(int value) {
        fillType = value;
    }

    public ColorFormat getSolidFillColor() {
        return solidFillColor;
    }

    /**
     * Copies into the existing color object rather than sharing the other one, so the two fills
     * stay independent.
     */
    void copyFrom(FillFormat other) {
        fillType = other.fillType;
        solidFillColor.copyFrom(other.solidFillColor);
    }
}
