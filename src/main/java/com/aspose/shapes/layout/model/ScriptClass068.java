/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass068 extends ScriptVariable {

    public ScriptClass068() {
        super("ScriptClass068", null);
    }
}
