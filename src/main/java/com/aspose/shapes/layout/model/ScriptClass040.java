/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass040 extends ScriptVariable {

    public ScriptClass040() {
        super("ScriptClass040", null);
    }
}
