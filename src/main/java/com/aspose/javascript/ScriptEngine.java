/*
 * Runs JavaScript through Rhino over a single scope made once by initStandardObjects. Variables
 * are registered into that scope before scripts run. After each execute, variables without a
 * script have their values copied back from the scope. Every public method enters a Rhino Context
 * and exits it in finally, so no context is left open on the thread.
 */
package com.aspose.javascript;

import com.aspose.javascript.system.ScriptVariable;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.util.ArrayList;

/**
 * Runs JavaScript over the registered variables. The scripts share one global scope, so what a
 * script declares there stays for the later ones. Any error in a script throws ScriptException.
 */
public class ScriptEngine
{
    private final ArrayList<ScriptVariable> variables = new ArrayList<ScriptVariable>();
    private final ScriptableObject scope;

    public ScriptEngine()
    {
        Context context = enter();
        try
        {
            scope = context.initStandardObjects();
        }
        finally
        {
            Context.exit();
        }
    }

    /**
     * Makes the variable a global of the scripts, running its script first when it has one.
     */
    public void register(ScriptVariable variable)
    {
        Context context = enter();
        try
        {
            Object value;
            // The variable's script runs with a new object as its scope, so what it declares at
            // top level lands on that object. The object then becomes the global named after the
            // variable.
            if (variable.getScript() != null)
            {
                Scriptable object = context.newObject(scope);
                context.evaluateString(object, variable.getScript(), variable.getName(), 1, null);
                value = object;
            }
            else
            {
                value = Context.javaToJS(variable.getValue(), scope);
            }
            ScriptableObject.putProperty(scope, variable.getName(), value);
            // The variable is added only after putProperty succeeds, so a failing script leaves it
            // unregistered.
            variables.add(variable);
        }
        catch (RhinoException e)
        {
            // Only RhinoException is wrapped, and only its message is kept, not the cause.
            throw new ScriptException(e.getMessage());
        }
        finally
        {
            Context.exit();
        }
    }

    /**
     * Runs the script, then gives each registered variable without a script the value it holds.
     */
    public void execute(String script)
    {
        Context context = enter();
        try
        {
            context.evaluateString(scope, script, "script", 1, null);
            for (ScriptVariable variable : variables)
            {
                if (variable.getScript() == null)
                {
                    variable.setValue(Context.jsToJava(ScriptableObject.getProperty(scope, variable.getName()), Object.class));
                }
            }
        }
        catch (RhinoException e)
        {
            throw new ScriptException(e.getMessage());
        }
        finally
        {
            Context.exit();
        }
    }

    private static Context enter()
    {
        Context context = Context.enter();
        // Set on every entry so that each evaluation uses the ES6 language level.
        context.setLanguageVersion(Context.VERSION_ES6);
        return context;
    }
}
