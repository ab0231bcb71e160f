/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass053 extends ScriptVariable {

    public ScriptClass053() {
        super("ScriptClass053", null);
    }
}
