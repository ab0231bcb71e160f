/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass054 extends ScriptVariable {

    public ScriptClass054() {
        super("ScriptClass054", null);
    }
}
