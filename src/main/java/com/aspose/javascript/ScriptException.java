/*
 * An unchecked exception, so script calls need no throws clauses.
 */
package com.aspose.javascript;

/**
 * An error raised while reading or running script.
 */
public class ScriptException extends RuntimeException
{
    public ScriptException(String message)
    {
        super(message);
    }
}
