/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass012 extends ScriptVariable {

    public ScriptClass012() {
        super("ScriptClass012", null);
    }
}
