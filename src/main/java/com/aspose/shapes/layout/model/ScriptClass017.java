/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass017 extends ScriptVariable {

    public ScriptClass017() {
        super("ScriptClass017", null);
    }
}
