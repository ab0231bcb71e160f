/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass007 extends ScriptVariable {

    public ScriptClass007() {
        super("ScriptClass007", null);
    }
}
