/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass070 extends ScriptVariable {

    public ScriptClass070() {
        super("ScriptClass070", null);
    }
}
