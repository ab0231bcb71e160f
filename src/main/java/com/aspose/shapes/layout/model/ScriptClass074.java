/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass074 extends ScriptVariable {

    public ScriptClass074() {
        super("ScriptClass074", null);
    }
}
