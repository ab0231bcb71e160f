/*
 * A function object whose base call does nothing and yields undefined.
 */
package com.aspose.javascript;

/**
 * A function. Called as it is, without a body of its own, it gives undefined.
 */
public class ScriptFunction extends ThisValue
{
    protected String functionName;

    /**
     * The prototype becomes the function's "prototype" property.
     */
    public ScriptFunction(ScriptArray prototype)
    {
        // A null prototype leaves the property unset instead of storing null.
        if (prototype != null)
        {
            put("prototype", prototype);
        }
    }

    public String getName()
    {
        return functionName;
    }

    public void setName(String value)
    {
        functionName = value;
    }

    @Override
    public String getClassName()
    {
        return "Function";
    }

    public ScriptValue callFunction(CallContext context, ThisValue thisValue, ScriptValue[] arguments)
    {
        // Both writes matter: Invoker reads the result from the context, while direct callers use
        // the return value.
        context.setResult(Undefined.INSTANCE);
        return Undefined.INSTANCE;
    }

    @Override
    public String toString()
    {
        // With no name set this prints "function null() {}".
        return "function " + functionName + "() {}";
    }
}
