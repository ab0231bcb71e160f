/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass032 extends ScriptVariable {

    public ScriptClass032() {
        super("ScriptClass032", null);
    }
}
