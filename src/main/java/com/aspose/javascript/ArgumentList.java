/*
 * Adds array-like length tracking to ThisValue by watching property names as they are stored.
 */
package com.aspose.javascript;

/**
 * An object whose elements are the properties named 0, 1, 2 and so on; its size is one more
 * than the highest such index.
 */
public class ArgumentList extends ThisValue
{
    private int size;

    @Override
    public String getClassName()
    {
        return "Arguments";
    }

    public int size()
    {
        return size;
    }

    /**
     * The element at the index the value converts to, or undefined.
     */
    public ScriptValue get(ScriptValue index)
    {
        return getProperty(index.toString());
    }

    @Override
    public void put(String name, ScriptValue value)
    {
        super.put(name, value);
        // Only names with no leading zero and at most nine digits count, so parseInt plus one
        // cannot overflow; "01", "-1" and "1.5" are ignored. Putting "4" into an empty list makes
        // the size 5. The size never shrinks.
        if (name.matches("0|[1-9]\\d{0,8}"))
        {
            size = Math.max(size, Integer.parseInt(name) + 1);
        }
    }
}
