/*
 * Holds a method name and prints it.
 */
package com.aspose.javascript;

/**
 * A method that a symbiont offers to scripts, known by its name.
 */
public class ScriptMethod
{
    private final String name;

    public ScriptMethod(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
