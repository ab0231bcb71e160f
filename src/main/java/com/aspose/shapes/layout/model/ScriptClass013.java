/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass013 extends ScriptVariable {

    public ScriptClass013() {
        super("ScriptClass013", null);
    }
}
