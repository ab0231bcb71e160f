/*
 * Carries the result of one function call back to the Invoker.
 */
package com.aspose.javascript;

/**
 * One call of a function; the function leaves its result here.
 */
public class CallContext
{
    /**
     * Starts as undefined, so a function that never sets a result yields undefined.
     */
    private ScriptValue result = Undefined.INSTANCE;

    public ScriptValue getResult()
    {
        return result;
    }

    public void setResult(ScriptValue value)
    {
        result = value;
    }
}
