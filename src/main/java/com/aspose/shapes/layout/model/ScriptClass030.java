/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass030 extends ScriptVariable {

    public ScriptClass030() {
        super("ScriptClass030", null);
    }
}
