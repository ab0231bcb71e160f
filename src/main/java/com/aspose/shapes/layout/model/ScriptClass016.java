/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass016 extends ScriptVariable {

    public ScriptClass016() {
        super("ScriptClass016", null);
    }
}
