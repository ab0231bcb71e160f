/*
 * Delegates class name, number and string to the wrapped value, so a wrapper reports the same
 * class as what it wraps.
 */
package com.aspose.javascript;

/**
 * An object that wraps a plain value, such as a String object around a string; it converts as
 * the value does.
 */
public class ScriptWrapper extends ThisValue
{
    private final ScriptValue value;

    public ScriptWrapper(ScriptValue value)
    {
        // There is no null check, so a null value makes every later call throw.
        this.value = value;
    }

    @Override
    public String getClassName()
    {
        return value.getClassName();
    }

    @Override
    public double toNumber()
    {
        return value.toNumber();
    }

    @Override
    public String toString()
    {
        return value.toString();
    }
}
