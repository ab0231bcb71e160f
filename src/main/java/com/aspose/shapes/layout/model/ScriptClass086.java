/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass086 extends ScriptVariable {

    public ScriptClass086() {
        super("ScriptClass086", null);
    }
}
