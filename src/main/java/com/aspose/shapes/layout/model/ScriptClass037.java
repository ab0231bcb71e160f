/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass037 extends ScriptVariable {

    public ScriptClass037() {
        super("ScriptClass037", null);
    }
}
