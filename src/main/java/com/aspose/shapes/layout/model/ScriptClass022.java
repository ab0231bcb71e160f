/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass022 extends ScriptVariable {

    public ScriptClass022() {
        super("ScriptClass022", null);
    }
}
