/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass029 extends ScriptVariable {

    public ScriptClass029() {
        super("ScriptClass029", null);
    }
}
