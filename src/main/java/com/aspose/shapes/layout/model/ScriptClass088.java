/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass088 extends ScriptVariable {

    public ScriptClass088() {
        super("ScriptClass088", null);
    }
}
