/*
 * Carries a variable's name, its value and an optional script; name and script are fixed when
 * built, while the value can be replaced.
 */
package com.aspose.javascript.system;

/**
 * A global variable of the scripts an engine runs, under its name. Without a script, scripts see
 * the value (a host object's public methods and properties included), and after each run the
 * value is what the variable holds then. With a script, scripts see the object holding the
 * functions and variables that script declares, and the value stays the one given.
 */
public class ScriptVariable
{
    private final String name;
    /**
     * Not final, because setValue writes the value the variable holds after a run back into this
     * object.
     */
    private Object value;
    private final String script;

    public ScriptVariable(String name, Object value)
    {
        // A null script makes this a variable of the value itself.
        this(name, value, null);
    }

    public ScriptVariable(String name, Object value, String script)
    {
        this.name = name;
        this.value = value;
        this.script = script;
    }

    public String getName()
    {
        return name;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    public String getScript()
    {
        return script;
    }
}
