/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass095 extends ScriptVariable {

    public ScriptClass095() {
        super("ScriptClass095", null);
    }
}
