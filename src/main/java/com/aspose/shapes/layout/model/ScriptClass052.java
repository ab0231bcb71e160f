/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass052 extends ScriptVariable {

    public ScriptClass052() {
        super("ScriptClass052", null);
    }
}
