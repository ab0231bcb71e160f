/*
 * Wraps a double and gives it script-style number text.
 */
package com.aspose.javascript;

/**
 * A number value.
 */
public class NumberValue extends ScriptValue
{
    private final double value;

    public NumberValue(double value)
    {
        this.value = value;
    }

    @Override
    public String getClassName()
    {
        return "Number";
    }

    @Override
    public double toNumber()
    {
        return value;
    }

    /**
     * Whole numbers are written without a fraction: 3, not 3.0.
     */
    @Override
    public String toString()
    {
        if (Double.isNaN(value))
        {
            return "NaN";
        }
        if (Double.isInfinite(value))
        {
            return value > 0 ? "Infinity" : "-Infinity";
        }
        // Values this test lets through print through long: 3.0 gives "3", and -0.0 gives "0".
        // Others fall to Double.toString, so 2.5 gives "2.5" and 1e21 gives "1.0E21".
        if (value == Math.rint(value) && Math.abs(value) < 1e21)
        {
            return Long.toString((long)value);
        }
        return Double.toString(value);
    }
}
