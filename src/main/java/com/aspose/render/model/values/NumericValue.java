/*
 * Holds a number and an int unit code, both fixed at construction; only the number is read back,
 * through getValue.
 */
package com.aspose.render.model.values;

/**
 * A number with the code of its unit.
 */
public class NumericValue
{
    private final double value;
    private final int unit;

    public NumericValue(double value, int unit)
    {
        this.value = value;
        this.unit = unit;
    }

    public double getValue()
    {
        return value;
    }
}
