/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass014 extends ScriptVariable {

    public ScriptClass014() {
        super("ScriptClass014", null);
    }
}
