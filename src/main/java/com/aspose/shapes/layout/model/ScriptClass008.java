/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass008 extends ScriptVariable {

    public ScriptClass008() {
        super("ScriptClass008", null);
    }
}
