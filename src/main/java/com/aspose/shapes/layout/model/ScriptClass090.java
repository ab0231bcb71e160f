/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass090 extends ScriptVariable {

    public ScriptClass090() {
        super("ScriptClass090", null);
    }
}
