/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass099 extends ScriptVariable {

    public ScriptClass099() {
        super("ScriptClass099", null);
    }
}
