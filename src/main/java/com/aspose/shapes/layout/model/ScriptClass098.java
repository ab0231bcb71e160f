/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass098 extends ScriptVariable {

    public ScriptClass098() {
        super("ScriptClass098", null);
    }
}
