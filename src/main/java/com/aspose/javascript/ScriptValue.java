/*
 * The base of all script values, giving each a class name and its string and number conversions.
 */
package com.aspose.javascript;

/**
 * A value of the script language. toString and toNumber give the value's string and number as
 * the language converts them.
 */
public abstract class ScriptValue
{
    /**
     * The value's class as scripts see it, such as "String", "Number", "Array" or "RegExp".
     */
    public abstract String getClassName();

    public abstract double toNumber();

    /**
     * The host object a value stands for; null for the language's own values.
     */
    public Object getNativeObject()
    {
        // The default null means a value stands for no host object.
        return null;
    }

    @Override
    public abstract String toString();
}
