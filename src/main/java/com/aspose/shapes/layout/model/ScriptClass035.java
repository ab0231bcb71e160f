/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass035 extends ScriptVariable {

    public ScriptClass035() {
        super("ScriptClass035", null);
    }
}
