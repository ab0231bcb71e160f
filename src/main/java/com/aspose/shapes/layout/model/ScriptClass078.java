/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass078 extends ScriptVariable {

    public ScriptClass078() {
        super("ScriptClass078", null);
    }
}
