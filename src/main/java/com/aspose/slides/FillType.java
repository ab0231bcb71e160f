/*
 * Int constants for fill kinds; FillFormat starts out with NotDefined.
 */
package com.aspose.slides;

/**
 * How a shape or text is filled.
 */
public final class FillType {
    public static final int NotDefined = -1;
    public static final int NoFill = 0;
    public static final int Solid = 1;

    private FillType() {
    }
}
