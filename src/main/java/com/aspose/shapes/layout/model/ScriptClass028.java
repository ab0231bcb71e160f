/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass028 extends ScriptVariable {

    public ScriptClass028() {
        super("ScriptClass028", null);
    }
}
