/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass091 extends ScriptVariable {

    public ScriptClass091() {
        super("ScriptClass091", null);
    }
}
