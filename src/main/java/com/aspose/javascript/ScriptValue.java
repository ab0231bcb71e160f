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

    @Override
    public abstract String toString();
}
