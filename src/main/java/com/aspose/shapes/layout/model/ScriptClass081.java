/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass081 extends ScriptVariable {

    public ScriptClass081() {
        super("ScriptClass081", null);
    }
}
