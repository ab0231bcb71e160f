/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass062 extends ScriptVariable {

    public ScriptClass062() {
        super("ScriptClass062", null);
    }
}
