/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass056 extends ScriptVariable {

    public ScriptClass056() {
        super("ScriptClass056", null);
    }
}
