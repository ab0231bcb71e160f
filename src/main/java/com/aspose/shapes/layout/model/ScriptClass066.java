/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass066 extends ScriptVariable {

    public ScriptClass066() {
        super("ScriptClass066", null);
    }
}
