/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass071 extends ScriptVariable {

    public ScriptClass071() {
        super("ScriptClass071", null);
    }
}
