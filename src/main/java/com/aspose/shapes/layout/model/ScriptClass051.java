/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass051 extends ScriptVariable {

    public ScriptClass051() {
        super("ScriptClass051", null);
    }
}
