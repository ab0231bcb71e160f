/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass082 extends ScriptVariable {

    public ScriptClass082() {
        super("ScriptClass082", null);
    }
}
