/*
 * An object value keeps its named properties in a map private to each object, read through
 * getProperty and written through put; its number comes from its text.
 */
package com.aspose.javascript;

import java.util.LinkedHashMap;

/**
 * An object: a value with named properties, which can be the this of a call.
 */
public abstract class ThisValue extends ScriptValue
{
    /**
     * Keeps insertion order; putting a name again replaces the value and keeps its place.
     */
    private final LinkedHashMap<String, ScriptValue> properties = new LinkedHashMap<String, ScriptValue>();

    /**
     * The property's value, or undefined when the object has no such property.
     */
    public ScriptValue getProperty(String name)
    {
        ScriptValue value = properties.get(name);
        // A property stored as null also reads as undefined.
        return value == null ? Undefined.INSTANCE : value;
    }

    public void put(String name, ScriptValue value)
    {
        properties.put(name, value);
    }

    @Override
    public double toNumber()
    {
        // With the default toString the text is "[object X]", which the StringValue rules read as
        // NaN.
        return new StringValue(toString()).toNumber();
    }

    @Override
    public String toString()
    {
        return "[object " + getClassName() + "]";
    }
}
