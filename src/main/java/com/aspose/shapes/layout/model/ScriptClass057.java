/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass057 extends ScriptVariable {

    public ScriptClass057() {
        super("ScriptClass057", null);
    }
}
