/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass067 extends ScriptVariable {

    public ScriptClass067() {
        super("ScriptClass067", null);
    }
}
