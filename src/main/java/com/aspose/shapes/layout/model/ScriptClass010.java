/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass010 extends ScriptVariable {

    public ScriptClass010() {
        super("ScriptClass010", null);
    }
}
