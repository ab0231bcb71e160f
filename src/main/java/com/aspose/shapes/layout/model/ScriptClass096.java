/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass096 extends ScriptVariable {

    public ScriptClass096() {
        super("ScriptClass096", null);
    }
}
