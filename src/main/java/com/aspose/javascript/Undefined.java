/*
 * The single undefined value, shared by everyone through INSTANCE.
 */
package com.aspose.javascript;

/**
 * The undefined value.
 */
public final class Undefined extends ScriptValue
{
    public static final Undefined INSTANCE = new Undefined();

    /**
     * Private, so INSTANCE is the only instance and callers can test for undefined with ==.
     */
    private Undefined()
    {
    }

    @Override
    public String getClassName()
    {
        return "Undefined";
    }

    @Override
    public double toNumber()
    {
        return Double.NaN;
    }

    @Override
    public String toString()
    {
        return "undefined";
    }
}
