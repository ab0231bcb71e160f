/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass026 extends ScriptVariable {

    public ScriptClass026() {
        super("ScriptClass026", null);
    }
}
