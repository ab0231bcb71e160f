/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass044 extends ScriptVariable {

    public ScriptClass044() {
        super("ScriptClass044", null);
    }
}
