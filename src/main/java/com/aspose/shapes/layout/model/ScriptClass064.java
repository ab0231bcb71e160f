/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass064 extends ScriptVariable {

    public ScriptClass064() {
        super("ScriptClass064", null);
    }
}
