/*
 * Adds the Array class name and comma-joined text to ArgumentList.
 */
package com.aspose.javascript;

/**
 * An array.
 */
public class ScriptArray extends ArgumentList
{
    @Override
    public String getClassName()
    {
        return "Array";
    }

    /**
     * The elements' strings joined by commas, with an empty string for each undefined element.
     */
    @Override
    public String toString()
    {
        StringBuilder text = new StringBuilder();
        // Runs to size(), so an empty array gives "". Elements 1, undefined and "x" give "1,,x".
        for (int i = 0; i < size(); i++)
        {
            if (i > 0)
            {
                text.append(',');
            }
            ScriptValue element = getProperty(Integer.toString(i));
            if (element != Undefined.INSTANCE)
            {
                text.append(element.toString());
            }
        }
        return text.toString();
    }
}
