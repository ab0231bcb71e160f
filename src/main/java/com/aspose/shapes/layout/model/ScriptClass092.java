/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass092 extends ScriptVariable {

    public ScriptClass092() {
        super("ScriptClass092", null);
    }
}
